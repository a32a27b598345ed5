/*
 * Builds a debug screen that shows build, device, network, log, token and property details. It
 * also lets a tester switch the runtime environment, pick or add a simulated user, delete OTP
 * tokens, clear logs and the web cache, and open sample dialogs. onViewCreated drives setup: it
 * looks up views, stores the preferences handle and the two radio groups in fields, and then calls
 * each init method. Each init method fills its views once, by appending text or adding child
 * views. Nothing is updated in place afterwards; actions that change shown data call refreshPage,
 * which launches a new instance of this page so every section is rebuilt.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.internal.LinkedTreeMap;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.dialog.interfaces.TwoButtonClickListener;
import com.dratarel.mobile.hybrid.otp.AuthToken;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DebugPageFragment extends BaseNativeFragment {
  public static final String PAGE_NAME = "debug_page";

  /**
   * Only looked up and wired when the settings flag read in initTrusteerButton is true; otherwise
   * it stays null.
   */
  FloatingActionButton trusteerButton;
  FloatingActionButton clearLogButton;
  Button clearCacheButton;
  Button addSimulationUserButton;
  RadioGroup runTimeConfigGroup;
  RadioGroup userSimulationGroup;
  /**
   * Assigned in onViewCreated before initSimulationUsers runs, because getSimulationUsers and the
   * add-user dialog read and write through it.
   */
  HalApplication.AppPreferences preferences;

  /**
   * Maps the id of each environment radio button to its property-file name, so the change listener
   * can turn a checked id back into the name to save.
   */
  Map<Integer, String> radioLabels = new HashMap<>();
  /**
   * Captured in setTitle and put back in useBackPressed, so leaving the page restores the title
   * that was shown before it.
   */
  String previousTitle = "";

  private void initTrusteerButton(final View fragmentView) {
    final AppSettings settings = getHalApplication().getSettings();
    // Defaults to false, so the button stays hidden unless the setting is present and true.
    final boolean trusteerEnabled = settings.getBooleanProperty("ibmTrusteer.enabled", false);

    if (trusteerEnabled) {
      trusteerButton = (FloatingActionButton) fragmentView.findViewById(R.id.app_log_trusteer);
      trusteerButton.setOnClickListener(new OnSafeClickListener() {
        @Override public void onSafeClick(View v) {
          activity.showTrusteerLog();
        }
      });
      trusteerButton.setVisibility(View.VISIBLE);
    }
  }

  private void initCustomModalTests(final View fragmentView) {
    Button errorButton = (Button) fragmentView.findViewById(R.id.custom_modal_test_error);
    Button successButton = (Button) fragmentView.findViewById(R.id.custom_modal_test_success);
    Button infoButton = (Button) fragmentView.findViewById(R.id.custom_modal_test_info);
    Button warningButton = (Button) fragmentView.findViewById(R.id.custom_modal_test_warning);
    Button infoInputTwoButton = (Button) fragmentView.findViewById(R.id.custom_modal_test_info_input_two_button);
    Button warningInputTwoButton = (Button) fragmentView.findViewById(R.id.custom_modal_test_warning_input_two_button);
    Button warningNoButton = (Button) fragmentView.findViewById(R.id.custom_modal_test_warning_no_button);
    Button checkAccountButton = (Button) fragmentView.findViewById(R.id.custom_modal_test_check_account);
    Button onlyInputButton = (Button) fragmentView.findViewById(R.id.custom_modal_test_only_input);

    // modalElements holds one mandatory input field and is shared by two wrappers,
    // inputTwoButtonWrapper and warningInputTwoButtonWrapper. The account list below holds four
    // labelled fields.
    List<LinkedTreeMap> modalElements = new ArrayList<>();
    List<LinkedTreeMap> checkAccountElements = new ArrayList<>();

    LinkedTreeMap inputSingleElement = new LinkedTreeMap();
    inputSingleElement.put("name", "input");
    inputSingleElement.put("value", "Input value");
    inputSingleElement.put("inputFieldPlaceholder", "Input label");
    inputSingleElement.put("mandatory", "true");
    modalElements.add(inputSingleElement);

    LinkedTreeMap inputElement1 = new LinkedTreeMap();
    inputElement1.put("inputFieldPlaceholder", "SI56 0000 0000 0000 0001");
    inputElement1.put("inputFieldLabel", "Account number");
    inputElement1.put("name", "CreditorAccount");

    LinkedTreeMap inputElement2 = new LinkedTreeMap();
    inputElement2.put("inputFieldPlaceholder", "Acme Payments Ltd.");
    inputElement2.put("inputFieldLabel", "Creditor name");
    inputElement2.put("name", "CreditorName");

    LinkedTreeMap inputElement3 = new LinkedTreeMap();
    inputElement3.put("inputFieldPlaceholder", "Example Street 1");
    inputElement3.put("inputFieldLabel", "Creditor address");
    inputElement3.put("name", "CreditorAddress");

    LinkedTreeMap inputElement4 = new LinkedTreeMap();
    inputElement4.put("inputFieldPlaceholder", "1234 Example City");
    inputElement4.put("inputFieldLabel", "Creditor city");
    inputElement4.put("name", "CreditorCity");
    // The list order is account number, creditor name, city and then address, which is not the
    // order in which the maps were declared.
    checkAccountElements.addAll(Arrays.asList(inputElement1, inputElement2, inputElement4, inputElement3));

    // Wrappers are built once per view creation and reused on every click. The empty listener
    // bodies mean pressing a dialog button runs no extra action.
    final DialogElementsWrapper errorWrapper = new DialogElementsWrapper(DialogType.Error, new OneButtonClickListener() {
      @Override public void onClick() {

      }
    });

    final DialogElementsWrapper successWrapper = new DialogElementsWrapper(DialogType.Success, new OneButtonClickListener() {
      @Override public void onClick() {

      }
    });

    final DialogElementsWrapper infoWrapper = new DialogElementsWrapper(DialogType.Info, new OneButtonClickListener() {
      @Override public void onClick() {

      }
    });

    final DialogElementsWrapper warningWrapper = new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
      @Override public void onClick() {

      }
    });

    final DialogElementsWrapper inputTwoButtonWrapper = new DialogElementsWrapper(DialogType.Info, new TwoButtonClickListener() {
      @Override public void onPositiveClick() {

      }

      @Override public void onNegativeClick() {

      }
    });
    inputTwoButtonWrapper.setElements(modalElements);

    final DialogElementsWrapper warningInputTwoButtonWrapper = new DialogElementsWrapper(DialogType.Warning, new TwoButtonClickListener() {
      @Override public void onPositiveClick() {

      }

      @Override public void onNegativeClick() {

      }
    });
    warningInputTwoButtonWrapper.setElements(modalElements);

    // The null is cast to OneButtonClickListener so the compiler can pick between the two
    // constructor overloads, one taking OneButtonClickListener and one taking
    // TwoButtonClickListener. Without the cast the call would be ambiguous.
    final DialogElementsWrapper warningNoButtonWrapper = new DialogElementsWrapper(DialogType.Warning, (OneButtonClickListener) null);

    final DialogElementsWrapper checkAccountWrapper = new DialogElementsWrapper(DialogType.CheckAccount, new TwoButtonClickListener() {
      @Override public void onPositiveClick() {

      }

      @Override public void onNegativeClick() {

      }
    });
    checkAccountWrapper.setElements(checkAccountElements);

    errorButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        // Each sample passes only a message and a wrapper; the wrapper's DialogType and element
        // list decide how the dialog looks.
        activity.showDialog(null, "Error modal message.", null, null, null, null, errorWrapper);
      }
    });

    successButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        activity.showDialog(null, "Success modal message.", null, null, null, null, successWrapper);
      }
    });

    infoButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        activity.showDialog(null, "Info modal message.", null, null, null, null, infoWrapper);
      }
    });

    warningButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        activity.showDialog(null, "Warning modal message.", null, null, null, null, warningWrapper);
      }
    });

    infoInputTwoButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        activity.showDialog(null, "Info with input and two buttons modal message.", null, null, null, null, inputTwoButtonWrapper);
      }
    });

    warningInputTwoButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        activity.showDialog(null, "Warning with input and two buttons modal message.", null, null, null, null, warningInputTwoButtonWrapper);
      }
    });

    warningNoButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        activity.showDialog(null, "Warning with no buttons modal message.", null, null, null, null, warningNoButtonWrapper);
      }
    });

    checkAccountButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        // A null message is passed here, so the dialog content comes only from the four account
        // fields in checkAccountWrapper.
        activity.showDialog(null, null, null, null, null, null, checkAccountWrapper);
      }
    });

    onlyInputButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        activity.showDialog(null, null, null, null, null, null, inputTwoButtonWrapper);
      }
    });
  }

  private void initCustomModal(final View fragmentView) {
    // A boolean resource decides whether the sample buttons are wired or their whole section is
    // removed with GONE. The session button below is wired in both cases.
    boolean shouldUseCustomModal = getResources().getBoolean(R.bool.should_use_custom_modal);
    if (shouldUseCustomModal) {
      initCustomModalTests(fragmentView);
    } else {
      fragmentView.findViewById(R.id.custom_modal_test).setVisibility(View.GONE);
    }
    Button sessionButton = (Button) fragmentView.findViewById(R.id.custom_modal_session);
    sessionButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        activity.showSessionModal(true);
      }
    });
  }

  /**
   * Filled asynchronously once the messaging token arrives. A null token leaves the label
   * untouched, and the text is made selectable so it can be copied.
   */
  private static void showToken(TextView textView, String token) {
    if (token != null) {
      textView.append("TOKEN:\n\n" + token);
      textView.setTextIsSelectable(true);
    }
  }

  /**
   * A static helper that anonymous listeners call with DebugPageFragment.this. Because every
   * section only appends to its views, reopening the page is how shown data gets refreshed.
   */
  static void refreshPage(DebugPageFragment page) {
    page.reopenPage();
  }

  private void showAddUserDialog(View v) {
    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
    dialogBuilder.setTitle("Add user");
    final EditText input = new EditText(activity);
    dialogBuilder.setView(input);
    dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // The typed name is appended to the stored list, and the list is saved back joined with
        // commas. For example, a stored "anna,bob" plus input "carl" becomes "anna,bob,carl".
        // Refreshing the page then adds a radio button for the new name.
        final String stringNew = input.getText().toString();
        List<String> list = getSimulationUsers();
        list.add(stringNew);
        // The key is suffixed with the saved property file name, so each environment keeps its own
        // list. For example, with file "test" the key is "mobile.simulation.userstest".
        preferences.putString("mobile.simulation.users" + getHalApplication().getRunTime().getSavedPropertyFile(), String.join(",", list));
        activity.hideKeyboard();
        refreshPage(DebugPageFragment.this);
      }
    });
    dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        activity.hideKeyboard();
        dialog.cancel();
      }
    });

    dialogBuilder.show();
  }

  /**
   * Splits the comma-separated value stored for the current environment. A missing or empty value
   * gives an empty list. The result is copied into an ArrayList because Arrays.asList is
   * fixed-size and callers add to the returned list.
   */
  public List<String> getSimulationUsers() {
    String users =
        preferences.getString("mobile.simulation.users" + getHalApplication().getRunTime().getSavedPropertyFile(), null);
    if (TextUtils.isEmpty(users)) {
      return new ArrayList<>();
    }
    String[] userList = users.split(",");
    return new ArrayList<>(Arrays.asList(userList));
  }

  private void initOtpTokens(final View fragmentView) {
    List<AuthToken.TokenInfo> tokenMaps = getHalApplication().getAuthToken().getTokenMap();
    TableLayout tableLayout = (TableLayout) fragmentView.findViewById(R.id.app_otp_tokens_table);
    // Lets column 0 shrink, so a long alias, label and serial line wraps instead of widening the
    // table.
    tableLayout.setColumnShrinkable(0, true);
    for (AuthToken.TokenInfo token : tokenMaps) {
      TableRow tableRow = new TableRow(activity);
      tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT));
      tableRow.setPadding(10, 20, 10, 20);
      tableLayout.addView(tableRow);
      final TextView textView = new TextView(activity);
      // The alias is stored as the view tag and read back inside the click listener, which gives
      // each row's listener its own token to delete.
      textView.setTag(token.getAlias());
      textView.setTextColor(activity.getResources().getColor(R.color.colorTextDebug));
      textView.append(token.getAlias() + " - " + token.getLabel() + " (" + token.getSerialNumber() + ")");
      textView.setOnClickListener(new OnSafeClickListener() {
        @Override public void onSafeClick(View view) {
          final String alias = (String) view.getTag();
          // The arguments are a title, a message ending in the alias, OK text with a listener,
          // Cancel text with an empty listener, and a Native dialog wrapper.
          activity.showDialog(getString(R.string.app_debug_label_are_you_sure),
              getString(R.string.app_debug_label_delete_token_on) + alias,
              // @formatter:off
        activity.getString(R.string.common_button_ok),
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            // The token is deleted before the page refresh, so the rebuilt table no longer lists
            // it.
            getHalApplication().getAuthToken().delete(alias);
            refreshPage(DebugPageFragment.this);
            activity.showToast(R.string.app_debug_label_token_deleted);
          }
        },
        activity.getString(R.string.common_button_cancel),
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
          }
        },
              // @formatter:on
              new DialogElementsWrapper(DialogType.Native));
        }
      });
      tableRow.addView(textView);
    }
  }

  private void initRuntimeConfigs(View fragmentView) {
    for (String label : getHalApplication().getRunTime().getPropertyFiles()) {
      RadioButton radioButton = new RadioButton(activity);
      radioButton.setText(label);
      radioButton.setTextColor(activity.getResources().getColor(R.color.colorTextDebug));
      // RadioGroup gives an id to a child added without one, so getId is read only after addView,
      // and that id becomes the key in radioLabels.
      runTimeConfigGroup.addView(radioButton);
      radioLabels.put(radioButton.getId(), label);
      if (getHalApplication().getRunTime().getSavedPropertyFile().equalsIgnoreCase(label)) {
        // The saved environment is checked before the listener is attached further down, so this
        // initial selection does not trigger an environment switch.
        runTimeConfigGroup.check(radioButton.getId());
      }
    }

    final AppSettings settings = getHalApplication().getSettings();
    // When this setting is false, the buttons are still listed but disabled, so the current
    // environment can be seen but not changed.
    final boolean runtimeEnabled = settings.getBooleanProperty(AppSettings.PropertiesKeys.ENVIRONMENT_CHANGE, true);

    if (runtimeEnabled) {
      final RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
          final String environment = radioLabels.get(checkedId);
          // The new file name is saved first, then the application is reinitialized, the session
          // is marked inactive, the activity is notified, the page is reopened and the auth token
          // is set up again for the new environment.
          getHalApplication().getRunTime().savePropertyFile(environment);
          getHalApplication().initialize();
          getHalApplication().setSessionActive(false);
          activity.onEnvironmentChanged();
          refreshPage(DebugPageFragment.this);
          getHalApplication().getAuthToken().init(getHalApplication());

          final String msg = getString(R.string.app_debug_label_runtime_environment_changed) + environment;
          AppLogger.logInfo(msg);

          activity.showToastMessage(msg);
        }
      };

      runTimeConfigGroup.setOnCheckedChangeListener(changeListener);
    } else {
      // Disables each child button; without this, the group would still accept taps, only without
      // a listener to act on them.
      for (int i = 0; i < runTimeConfigGroup.getChildCount(); i++) {
        runTimeConfigGroup.getChildAt(i).setEnabled(false);
      }
    }
  }

  private void initSimulationUsers(View fragmentView) {
    final String currentSimulationUser = activity.getApp().getStoredSetting();
    String users = getHalApplication().getSettings().getProperty("mobile.simulation.users");
    List<String> actualUsers = getSimulationUsers();
    // Names from the settings property come first, followed by names the tester added for the
    // current environment. A missing property contributes no names.
    final List<String> resources = new ArrayList<>(Arrays.asList(users == null ? new String[0] : users.split(",")));
    resources.addAll(actualUsers);
    RadioButton disableButton = new RadioButton(activity);
    disableButton.setText("Disable");
    disableButton.setTextColor(activity.getResources().getColor(R.color.colorTextDebug));
    userSimulationGroup.addView(disableButton);
    // Disable is checked by default; any listed name that matches the stored setting, ignoring
    // case, is checked instead. This happens before the listener is attached, so setup writes
    // nothing.
    userSimulationGroup.check(disableButton.getId());
    for (String resource : resources) {
      RadioButton resourceButton = new RadioButton(activity);
      resourceButton.setText(resource);
      resourceButton.setTextColor(activity.getResources().getColor(R.color.colorTextDebug));
      userSimulationGroup.addView(resourceButton);
      if (resource.equalsIgnoreCase(currentSimulationUser)) {
        userSimulationGroup.check(resourceButton.getId());
      }
    }
    final RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's label is the value saved. Choosing Disable, compared without regard
        // to case, stores null for the current environment's simulation username key.
        final RadioButton radioButton = (RadioButton) fragmentView.findViewById(checkedId);
        String resource = radioButton.getText().toString();
        if (resource.equalsIgnoreCase("DISABLE")) {
          resource = null;
        }
        activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.SIMULATION_USERNAME + getHalApplication().getRunTime().getSavedPropertyFile(),
            resource);
        final String msg = getString(R.string.app_debug_label_simulation_user_changed) + resource;
        AppLogger.logInfo(msg);

        activity.showToastMessage(msg);
      }
    };

    userSimulationGroup.setOnCheckedChangeListener(changeListener);
  }

  private void reopenPage() {
    // Launches a fresh instance of this class through the navigator, passing calleeFragment along.
    activity.getNavigator().launchScreen(DebugPageFragment.class, null, calleeFragment);
  }

  @Override public void onViewCreated(View fragmentView, Bundle savedInstanceState) {
    super.onViewCreated(fragmentView, savedInstanceState);

    initTrusteerButton(fragmentView);

    // Must run before initSimulationUsers, which reads stored users through this field.
    preferences = getHalApplication().getPreferences();

    clearLogButton = (FloatingActionButton) fragmentView.findViewById(R.id.app_log_clear_button);
    clearLogButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        // Both logs are emptied and the network counter baseline is reset, so the RX and TX
        // figures on the reopened page count from this point.
        AppLogger.getGeneralLog().clear();
        AppLogger.getNetworkLog().clear();
        getHalApplication().getNetworkStat().resetBaseline();
        refreshPage(DebugPageFragment.this);
      }
    });

    clearCacheButton = (Button) fragmentView.findViewById(R.id.net_clear_cache_button);
    clearCacheButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        clearNetCache(v);
      }
    });

    addSimulationUserButton = (Button) fragmentView.findViewById(R.id.add_simulation_user);
    addSimulationUserButton.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View v) {
        showAddUserDialog(v);
      }
    });

    // Both radio groups are stored in fields before initSimulationUsers and initRuntimeConfigs,
    // which add buttons to them.
    runTimeConfigGroup = (RadioGroup) fragmentView.findViewById(R.id.run_time_configs);
    userSimulationGroup = (RadioGroup) fragmentView.findViewById(R.id.user_simulation_list);

    initBuildInfo(fragmentView);

    initSimulationUsers(fragmentView);

    initRuntimeConfigs(fragmentView);

    initOtpTokens(fragmentView);

    initNetworkStatus(fragmentView);

    if (getHalApplication().getSettings().getBooleanProperty("mobile.pushnotifications.enabled", false)) {
      initFcmToken(fragmentView);
    }

    // Both log sections are filled only when this setting is true, which is also its default.
    if (getHalApplication().getSettings()
        .getBooleanProperty(AppSettings.PropertiesKeys.ENVIRONMENT_WRITE_TO_LOG, true)) {
      initAppLog(fragmentView);
      initNetLog(fragmentView);
    }

    initProperties(fragmentView);

    initCustomModal(fragmentView);
  }

  public void clearNetCache(View v) {
    // Passing true also clears disk-cached files, not only the in-memory cache.
    activity.getWebView().clearCache(true);
    activity.showToast(R.string.app_debug_label_cache_cleared);
  }

  @Override public String pageName() {
    return PAGE_NAME;
  }

  // Info: build and device details
  public void initBuildInfo(View fragmentView) {
    // Appends label and value pairs separated by blank lines to one TextView; each section is read
    // from the application object when the view is created.
    TextView debugLabel = (TextView) fragmentView.findViewById(R.id.app_build_info);

    debugLabel.append("Version name:\n");
    debugLabel.append(getHalApplication().getVersionName());
    debugLabel.append("\n\n");

    debugLabel.append("Version code:\n");
    debugLabel.append(getHalApplication().getVersionCode());
    debugLabel.append("\n\n");

    debugLabel.append("Build timestamp:\n");
    debugLabel.append(getHalApplication().getBuildTimestamp());
    debugLabel.append("\n\n");

    debugLabel.append("Debug mode:\n");
    debugLabel.append(String.valueOf(getHalApplication().isDebuggable()));
    debugLabel.append("\n\n");

    debugLabel.append("Device info:\n");
    debugLabel.append(getHalApplication().getDeviceDescription());
    debugLabel.append("\n\n");

    debugLabel.append("HID Device info:\n");
    debugLabel.append(getHalApplication().getAuthToken().getDeviceInfo());
    debugLabel.append("\n\n");

    String p =
        getHalApplication().getSettings().getProperties().getProperty(AppSettings.PropertiesKeys.SYSTEM_ID);
    debugLabel.append("System id:\n");
    debugLabel.append(p);
  }

  // Info: FCM token
  public void initFcmToken(View fragmentView) {
    final TextView debugLabel = (TextView) fragmentView.findViewById(R.id.fcm_token);

    // The token request is asynchronous: the label stays empty until the task succeeds, and
    // nothing is shown on failure.
    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
      showToken(debugLabel, token);
    });
  }

  // Info: app log data
  public void initAppLog(View fragmentView) {
    TextView debugLabel = (TextView) fragmentView.findViewById(R.id.app_log_data);

    LinkedList<String> list = AppLogger.getGeneralLog().getEntries();
    // The loop walks the list from its last entry to its first, so the last entry appears at the
    // top.
    for (int i = list.size() - 1; i >= 0; i--) {
      debugLabel.append(list.get(i));
      debugLabel.append("\n\n");
    }

    // The auth token log block is added only when that log exists, and it is placed between start
    // and end markers after the general entries.
    if (getHalApplication().getAuthToken().getLog() != null) {
      debugLabel.append("Start of AuthToken Logs\n");
      for (String des : getHalApplication().getAuthToken().getLog()) {
        debugLabel.append(des);
        debugLabel.append("\n\n");
      }

      debugLabel.append("End of AuthToken Logs.\n");
    }
  }

  @Override protected void setTitle() {
    // Saves the current title before replacing it with the debug title, so useBackPressed can put
    // it back.
    previousTitle = (String) activity.getTitle();
    activity.setTitle(R.string.common_title_debug);
  }

  // Info: network log
  public void initNetLog(View fragmentView) {
    TextView logTextView = (TextView) fragmentView.findViewById(R.id.net_log_data);

    LinkedList<String> netList = AppLogger.getNetworkLog().getEntries();
    // Same reverse order as the app log, so the last network entry appears at the top.
    for (int i = netList.size() - 1; i >= 0; i--) {
      logTextView.append(netList.get(i));
      logTextView.append("\n\n");
    }
  }

  // Info: network status
  public void initNetworkStatus(View fragmentView) {
    TextView status = (TextView) fragmentView.findViewById(R.id.html_page_info_network_status);

    status.append(getHalApplication().isNetworkAvailable() ? "NETWORK AVAILABLE" : "NO NETWORK");
    status.append("\n\n");

    // The received and sent texts come from the same counter whose baseline is reset by the clear
    // log button.
    status.append("RX: " + getHalApplication().getNetworkStat().getReceivedText());
    status.append("\n\n");

    status.append("TX: " + getHalApplication().getNetworkStat().getSentText());
  }

  @Override public boolean useBackPressed() {
    // With an active session, the saved title is restored and normal back handling runs. Without
    // one, the user is sent home and true is returned.
    if (getHalApplication().isSessionActive()) {
      activity.setTitle(previousTitle);
      return super.useBackPressed();
    } else {
      activity.getNavigator().openHome();
      return true;
    }
  }

  @Override
  public int useFragmentLayoutId() {
    return R.layout.fragment_debug_page;
  }

  @Override
  public int useTitleId() {
    return 0;
  }

  public void initProperties(View view) {
    final RecyclerView recyclerView = view.findViewById(R.id.app_properties_recycler_view);
    // Turns off the list's own nested scrolling, so it does not scroll independently inside the
    // page.
    recyclerView.setNestedScrollingEnabled(false);
    final LinearLayoutManager layoutManager =
        new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    final DefaultPropertiesRecyclerAdapter recyclerAdapter = new DefaultPropertiesRecyclerAdapter();
    recyclerAdapter.setHasStableIds(true);

    // The editable flag comes from the ENVIRONMENT_ENABLED setting, which defaults to true. It is
    // set before the adapter is attached and the properties are loaded.
    final boolean runtimeEnabled =
        getHalApplication().getSettings().getBooleanProperty(AppSettings.PropertiesKeys.ENVIRONMENT_ENABLED, true);
    recyclerAdapter.setEditable(runtimeEnabled);

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(recyclerAdapter);

    recyclerAdapter.loadProperties(getHalApplication().getSettings().getProperties());
  }
}
