/*
 * Wraps the row_language layout: a LinearLayout root holding the languageChecked ImageView and the
 * languageName TextView. inflate creates the tree and delegates to bind. bind finds each child in
 * turn and builds the holder only once both are found, so neither public field is ever null on a
 * returned instance.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView languageChecked;

  @NonNull
  public final TextView languageName;

  private RowLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView languageChecked,
      @NonNull TextView languageName) {
    this.rootView = rootView;
    this.languageChecked = languageChecked;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLanguageBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and breaks out, id still holds
    // the view that was not found. For example, if language_checked exists but language_name does
    // not, the break on the second check leaves id equal to R.id.language_name, and the exception
    // names that id.
    int id;
    missingId: {
      id = R.id.language_checked;
      ImageView languageChecked = ViewBindings.findChildViewById(rootView, id);
      if (languageChecked == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The two children were already
      // checked, but the root type is not.
      return new RowLanguageBinding((LinearLayout) rootView, languageChecked, languageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
