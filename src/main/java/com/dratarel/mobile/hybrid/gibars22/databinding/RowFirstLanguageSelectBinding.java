/*
 * Inflates or wraps the row_first_language_select layout and holds its RelativeLayout root, an
 * image and a text view. bind resolves language_flag_icon and then language_name. The first absent
 * view stops the search and its resource name goes into a NullPointerException; otherwise the
 * holder is built from both views and the cast root.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class RowFirstLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView languageName;

  private RowFirstLanguageSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView languageName) {
    this.rootView = rootView;
    this.icon = icon;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFirstLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFirstLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the addView below does it on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_first_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFirstLanguageSelectBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // If both children are missing, the message names language_flag_icon, since it is searched
    // first and the break happens before id moves on.
    missingId: {
      id = R.id.language_flag_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException.
      return new RowFirstLanguageSelectBinding((RelativeLayout) rootView, icon, languageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
