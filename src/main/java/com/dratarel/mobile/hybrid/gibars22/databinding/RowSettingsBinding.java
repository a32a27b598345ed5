/*
 * Wraps the row_settings layout in typed references: both inflate methods build the view tree and
 * hand its root to bind, which looks up the icon and name children and stores them with the root
 * in a new instance. Callers that already hold an inflated view can call bind directly. Either
 * path fails with a NullPointerException naming the first child id it could not find.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class RowSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingName;

  private RowSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView settingIcon,
      @NonNull TextView settingName) {
    this.rootView = rootView;
    this.settingIcon = settingIcon;
    this.settingName = settingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params while still
    // returning the inflated root rather than the parent, which bind needs. Attaching is then done
    // by hand, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.row_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.setting_name;
      TextView settingName = ViewBindings.findChildViewById(rootView, id);
      if (settingName == null) {
        break missingId;
      }

      return new RowSettingsBinding((ConstraintLayout) rootView, settingIcon, settingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
