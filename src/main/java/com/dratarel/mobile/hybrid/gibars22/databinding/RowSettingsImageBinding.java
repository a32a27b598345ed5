/*
 * Binds the row_settings_image layout: inflate builds the tree from the layout resource and passes
 * its root to bind, which resolves the checkbox, icon and name children and keeps them with the
 * root as final fields. The checks run in a fixed order (checkbox, icon, name), so when several
 * views are absent the error names only the first of them in that order.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class RowSettingsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox settingCheckbox;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingNameWithImage;

  private RowSettingsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox settingCheckbox, @NonNull ImageView settingIcon,
      @NonNull TextView settingNameWithImage) {
    this.rootView = rootView;
    this.settingCheckbox = settingCheckbox;
    this.settingIcon = settingIcon;
    this.settingNameWithImage = settingNameWithImage;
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
    View root = inflater.inflate(R.layout.row_settings_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed,
    // and getResourceName turns it into a readable package:type/entry name for the message.
    missingId: {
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

      // The root is cast to ConstraintLayout, so binding a view whose root is some other type
      // throws ClassCastException rather than the missing-view error.
      return new RowSettingsImageBinding((ConstraintLayout) rootView, settingCheckbox, settingIcon,
          settingNameWithImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
