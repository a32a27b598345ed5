/*
 * Binds a settings row layout with an icon, a name label, a checkmark image, a checkbox, a switch
 * and an action container, all under a ConstraintLayout root. inflate inflates the layout and
 * passes the root to bind. bind looks up the six child views by ID in a fixed order and builds an
 * immutable holder whose public fields expose them. If any one is missing, bind throws a
 * NullPointerException whose message carries the resource name of the first ID not found, so all
 * six must be present in the inflated layout.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowSettingsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final LinearLayout settingActionContainer;

  @NonNull
  public final CheckBox settingCheckbox;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingNameWithImage;

  @NonNull
  public final Switch settingSwitch;

  private RowSettingsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkmark, @NonNull LinearLayout settingActionContainer,
      @NonNull CheckBox settingCheckbox, @NonNull ImageView settingIcon,
      @NonNull TextView settingNameWithImage, @NonNull Switch settingSwitch) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.settingActionContainer = settingActionContainer;
    this.settingCheckbox = settingCheckbox;
    this.settingIcon = settingIcon;
    this.settingNameWithImage = settingNameWithImage;
    this.settingSwitch = settingSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout parameters; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.row_settings_image, parent, false);
    // Calling with attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the ID
    // that failed. For example, if only setting_icon is absent, the first three lookups pass and
    // the message names setting_icon.
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.setting_action_container;
      LinearLayout settingActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingActionContainer == null) {
        break missingId;
      }

      id = R.id.setting_checkbox;
      CheckBox settingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingCheckbox == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.setting_name_with_image;
      TextView settingNameWithImage = ViewBindings.findChildViewById(rootView, id);
      if (settingNameWithImage == null) {
        break missingId;
      }

      id = R.id.setting_switch;
      Switch settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RowSettingsImageBinding((ConstraintLayout) rootView, checkmark,
          settingActionContainer, settingCheckbox, settingIcon, settingNameWithImage,
          settingSwitch);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
