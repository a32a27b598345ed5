/*
 * Binds the debug screen. inflate loads R.layout.fragment_debug_page, and bind collects
 * twenty-seven required views from under a RelativeLayout root: twelve buttons, five text views,
 * two floating action buttons, two radio groups, a table, a RecyclerView and four LinearLayout
 * containers. Each lookup must succeed in turn; the first absent id stops the search and becomes
 * the message of a NullPointerException, and later ids are never tried. The fields are final and
 * public, so callers set text, listeners and adapters directly on them; this class sets none.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dratarel.mobile.hybrid.R;

/**
 * The private constructor leaves bind as the only way to build an instance, so every field of an
 * instance refers to a view found under the same root.
 */
public final class FragmentDebugPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addSimulationUser;

  @NonNull
  public final TextView appBuildInfo;

  /**
   * This is a FloatingActionButton from the Material components library, found the same way as the
   * plain widgets. The view at this id must be that class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton appLogClearButton;

  @NonNull
  public final TextView appLogData;

  @NonNull
  public final FloatingActionButton appLogTrusteer;

  /**
   * Because this field is typed as TableLayout, its rows can be read or added through that API
   * without another cast.
   */
  @NonNull
  public final TableLayout appOtpTokensTable;

  @NonNull
  public final LinearLayout appPropertiesDataHeader;

  /**
   * This class sets neither an adapter nor a layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView appPropertiesRecyclerView;

  @NonNull
  public final Button customModalSession;

  /**
   * customModalTest is the LinearLayout at R.id.custom_modal_test. It is separate from the nine
   * Button fields whose names share that prefix.
   */
  @NonNull
  public final LinearLayout customModalTest;

  @NonNull
  public final Button customModalTestCheckAccount;

  @NonNull
  public final Button customModalTestError;

  @NonNull
  public final Button customModalTestInfo;

  @NonNull
  public final Button customModalTestInfoInputTwoButton;

  @NonNull
  public final Button customModalTestOnlyInput;

  @NonNull
  public final Button customModalTestSuccess;

  @NonNull
  public final Button customModalTestWarning;

  @NonNull
  public final Button customModalTestWarningInputTwoButton;

  @NonNull
  public final Button customModalTestWarningNoButton;

  @NonNull
  public final TextView fcmToken;

  @NonNull
  public final TextView htmlPageInfoNetworkStatus;

  @NonNull
  public final Button netClearCacheButton;

  @NonNull
  public final TextView netLogData;

  /**
   * This is a RadioGroup. Its getCheckedRadioButtonId returns the id of the checked child, or -1
   * when none is checked.
   */
  @NonNull
  public final RadioGroup runTimeConfigs;

  @NonNull
  public final LinearLayout userSimulationHeader;

  @NonNull
  public final RadioGroup userSimulationList;

  /**
   * A LinearLayout at its own id. The lookups do not require it to contain userSimulationList;
   * both only need to lie somewhere under the root.
   */
  @NonNull
  public final LinearLayout userSimulationListLayout;

  /**
   * Takes the root plus all twenty-seven views in the same order as the field declarations and the
   * lookups in bind. A new view needs a parameter here and an argument at the same position in the
   * call at the end of bind. Many neighbours share a type, such as the Buttons, so a swapped
   * argument would compile and quietly bind the wrong view to a field.
   */
  private FragmentDebugPageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addSimulationUser, @NonNull TextView appBuildInfo,
      @NonNull FloatingActionButton appLogClearButton, @NonNull TextView appLogData,
      @NonNull FloatingActionButton appLogTrusteer, @NonNull TableLayout appOtpTokensTable,
      @NonNull LinearLayout appPropertiesDataHeader, @NonNull RecyclerView appPropertiesRecyclerView,
      @NonNull Button customModalSession, @NonNull LinearLayout customModalTest,
      @NonNull Button customModalTestCheckAccount, @NonNull Button customModalTestError,
      @NonNull Button customModalTestInfo, @NonNull Button customModalTestInfoInputTwoButton,
      @NonNull Button customModalTestOnlyInput, @NonNull Button customModalTestSuccess,
      @NonNull Button customModalTestWarning, @NonNull Button customModalTestWarningInputTwoButton,
      @NonNull Button customModalTestWarningNoButton, @NonNull TextView fcmToken,
      @NonNull TextView htmlPageInfoNetworkStatus, @NonNull Button netClearCacheButton,
      @NonNull TextView netLogData, @NonNull RadioGroup runTimeConfigs,
      @NonNull LinearLayout userSimulationHeader, @NonNull RadioGroup userSimulationList,
      @NonNull LinearLayout userSimulationListLayout) {
    this.rootView = rootView;
    this.addSimulationUser = addSimulationUser;
    this.appBuildInfo = appBuildInfo;
    this.appLogClearButton = appLogClearButton;
    this.appLogData = appLogData;
    this.appLogTrusteer = appLogTrusteer;
    this.appOtpTokensTable = appOtpTokensTable;
    this.appPropertiesDataHeader = appPropertiesDataHeader;
    this.appPropertiesRecyclerView = appPropertiesRecyclerView;
    this.customModalSession = customModalSession;
    this.customModalTest = customModalTest;
    this.customModalTestCheckAccount = customModalTestCheckAccount;
    this.customModalTestError = customModalTestError;
    this.customModalTestInfo = customModalTestInfo;
    this.customModalTestInfoInputTwoButton = customModalTestInfoInputTwoButton;
    this.customModalTestOnlyInput = customModalTestOnlyInput;
    this.customModalTestSuccess = customModalTestSuccess;
    this.customModalTestWarning = customModalTestWarning;
    this.customModalTestWarningInputTwoButton = customModalTestWarningInputTwoButton;
    this.customModalTestWarningNoButton = customModalTestWarningNoButton;
    this.fcmToken = fcmToken;
    this.htmlPageInfoNetworkStatus = htmlPageInfoNetworkStatus;
    this.netClearCacheButton = netClearCacheButton;
    this.netLogData = netLogData;
    this.runTimeConfigs = runTimeConfigs;
    this.userSimulationHeader = userSimulationHeader;
    this.userSimulationList = userSimulationList;
    this.userSimulationListLayout = userSimulationListLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own RelativeLayout root, which is what
    // the cast in bind expects. With true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_debug_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The twenty-seven lookups run in alphabetical order of their ids, from add_simulation_user to
    // user_simulation_list_layout. For example, if app_log_data and fcm_token are both absent, the
    // block breaks at app_log_data with id set to it, and fcm_token is never checked.
    missingId: {
      id = R.id.add_simulation_user;
      // Each result is cast to the declared type on assignment. A view of another class at the id
      // therefore throws ClassCastException rather than reaching the break.
      Button addSimulationUser = ViewBindings.findChildViewById(rootView, id);
      if (addSimulationUser == null) {
        break missingId;
      }

      id = R.id.app_build_info;
      TextView appBuildInfo = ViewBindings.findChildViewById(rootView, id);
      if (appBuildInfo == null) {
        break missingId;
      }

      id = R.id.app_log_clear_button;
      FloatingActionButton appLogClearButton = ViewBindings.findChildViewById(rootView, id);
      if (appLogClearButton == null) {
        break missingId;
      }

      id = R.id.app_log_data;
      TextView appLogData = ViewBindings.findChildViewById(rootView, id);
      if (appLogData == null) {
        break missingId;
      }

      id = R.id.app_log_trusteer;
      FloatingActionButton appLogTrusteer = ViewBindings.findChildViewById(rootView, id);
      if (appLogTrusteer == null) {
        break missingId;
      }

      id = R.id.app_otp_tokens_table;
      TableLayout appOtpTokensTable = ViewBindings.findChildViewById(rootView, id);
      if (appOtpTokensTable == null) {
        break missingId;
      }

      id = R.id.app_properties_data_header;
      LinearLayout appPropertiesDataHeader = ViewBindings.findChildViewById(rootView, id);
      if (appPropertiesDataHeader == null) {
        break missingId;
      }

      id = R.id.app_properties_recycler_view;
      RecyclerView appPropertiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appPropertiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.custom_modal_session;
      Button customModalSession = ViewBindings.findChildViewById(rootView, id);
      if (customModalSession == null) {
        break missingId;
      }

      // The container at custom_modal_test is looked up between customModalSession and the nine
      // custom_modal_test buttons only because of alphabetical order. The buttons are found under
      // the root and need not sit inside this container.
      id = R.id.custom_modal_test;
      LinearLayout customModalTest = ViewBindings.findChildViewById(rootView, id);
      if (customModalTest == null) {
        break missingId;
      }

      id = R.id.custom_modal_test_check_account;
      Button customModalTestCheckAccount = ViewBindings.findChildViewById(rootView, id);
      if (customModalTestCheckAccount == null) {
        break missingId;
      }

      id = R.id.custom_modal_test_error;
      Button customModalTestError = ViewBindings.findChildViewById(rootView, id);
      if (customModalTestError == null) {
        break missingId;
      }

      id = R.id.custom_modal_test_info;
      Button customModalTestInfo = ViewBindings.findChildViewById(rootView, id);
      if (customModalTestInfo == null) {
        break missingId;
      }

      id = R.id.custom_modal_test_info_input_two_button;
      Button customModalTestInfoInputTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (customModalTestInfoInputTwoButton == null) {
        break missingId;
      }

      id = R.id.custom_modal_test_only_input;
      Button customModalTestOnlyInput = ViewBindings.findChildViewById(rootView, id);
      if (customModalTestOnlyInput == null) {
        break missingId;
      }

      id = R.id.custom_modal_test_success;
      Button customModalTestSuccess = ViewBindings.findChildViewById(rootView, id);
      if (customModalTestSuccess == null) {
        break missingId;
      }

      id = R.id.custom_modal_test_warning;
      Button customModalTestWarning = ViewBindings.findChildViewById(rootView, id);
      if (customModalTestWarning == null) {
        break missingId;
      }

      id = R.id.custom_modal_test_warning_input_two_button;
      Button customModalTestWarningInputTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (customModalTestWarningInputTwoButton == null) {
        break missingId;
      }

      id = R.id.custom_modal_test_warning_no_button;
      Button customModalTestWarningNoButton = ViewBindings.findChildViewById(rootView, id);
      if (customModalTestWarningNoButton == null) {
        break missingId;
      }

      id = R.id.fcm_token;
      TextView fcmToken = ViewBindings.findChildViewById(rootView, id);
      if (fcmToken == null) {
        break missingId;
      }

      id = R.id.html_page_info_network_status;
      TextView htmlPageInfoNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (htmlPageInfoNetworkStatus == null) {
        break missingId;
      }

      id = R.id.net_clear_cache_button;
      Button netClearCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (netClearCacheButton == null) {
        break missingId;
      }

      id = R.id.net_log_data;
      TextView netLogData = ViewBindings.findChildViewById(rootView, id);
      if (netLogData == null) {
        break missingId;
      }

      id = R.id.run_time_configs;
      // runTimeConfigs and userSimulationList are both RadioGroup lookups. Neither is checked for
      // children, so an empty group still binds.
      RadioGroup runTimeConfigs = ViewBindings.findChildViewById(rootView, id);
      if (runTimeConfigs == null) {
        break missingId;
      }

      id = R.id.user_simulation_header;
      LinearLayout userSimulationHeader = ViewBindings.findChildViewById(rootView, id);
      if (userSimulationHeader == null) {
        break missingId;
      }

      id = R.id.user_simulation_list;
      RadioGroup userSimulationList = ViewBindings.findChildViewById(rootView, id);
      if (userSimulationList == null) {
        break missingId;
      }

      id = R.id.user_simulation_list_layout;
      LinearLayout userSimulationListLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSimulationListLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup has passed. A layout that is missing a
      // view reports that id before any root type mismatch can show.
      return new FragmentDebugPageBinding((RelativeLayout) rootView, addSimulationUser,
          appBuildInfo, appLogClearButton, appLogData, appLogTrusteer, appOtpTokensTable,
          appPropertiesDataHeader, appPropertiesRecyclerView, customModalSession, customModalTest,
          customModalTestCheckAccount, customModalTestError, customModalTestInfo,
          customModalTestInfoInputTwoButton, customModalTestOnlyInput, customModalTestSuccess,
          customModalTestWarning, customModalTestWarningInputTwoButton,
          customModalTestWarningNoButton, fcmToken, htmlPageInfoNetworkStatus, netClearCacheButton,
          netLogData, runTimeConfigs, userSimulationHeader, userSimulationList,
          userSimulationListLayout);
    }
    // getResourceName returns the package:type/entry form, so a missing fcm_token view gives a
    // message ending in :id/fcm_token.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
