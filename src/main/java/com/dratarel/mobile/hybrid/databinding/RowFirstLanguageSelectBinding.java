/*
 * Wraps the row_first_language_select layout: inflate builds the view tree and hands it to bind,
 * which finds the flag ImageView and the name TextView under the root. bind stores them with the
 * root in a new instance, or throws instead of returning a half-filled object when either id is
 * absent.
 */
package com.dratarel.mobile.hybrid.databinding;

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

import com.dratarel.mobile.hybrid.R;

public final class RowFirstLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageFlagIcon;

  @NonNull
  public final TextView languageName;

  /**
   * Private, so every instance comes from bind after both children were found, and the fields
   * never change afterwards.
   */
  private RowFirstLanguageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageFlagIcon, @NonNull TextView languageName) {
    this.rootView = rootView;
    this.languageFlagIcon = languageFlagIcon;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFirstLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFirstLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; attachment happens below
    // only when asked, so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.row_first_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFirstLanguageSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.language_flag_icon;
      ImageView languageFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageFlagIcon == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RowFirstLanguageSelectBinding((ConstraintLayout) rootView, languageFlagIcon,
          languageName);
    }
    // If only language_name is absent, id still holds R.id.language_name when the block exits, and
    // getResourceName turns it into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
