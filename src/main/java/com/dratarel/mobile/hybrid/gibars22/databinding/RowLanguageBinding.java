/*
 * Binds the language row layout, a ConstraintLayout root with a check box, a flag image and a name
 * text view, to typed fields. Both inflate methods funnel into bind, which finds the three
 * children by id in order and throws naming the first one absent, so a built instance never holds
 * a null view.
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

public final class RowLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox languageCheckbox;

  @NonNull
  public final ImageView languageFlagIcon;

  @NonNull
  public final TextView languageName;

  private RowLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox languageCheckbox, @NonNull ImageView languageFlagIcon,
      @NonNull TextView languageName) {
    this.rootView = rootView;
    this.languageCheckbox = languageCheckbox;
    this.languageFlagIcon = languageFlagIcon;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_language, parent, false);
    // Attaching here requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here, leaving id on that view so the message after
    // the block can name it.
    missingId: {
      id = R.id.language_checkbox;
      CheckBox languageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (languageCheckbox == null) {
        break missingId;
      }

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

      return new RowLanguageBinding((ConstraintLayout) rootView, languageCheckbox, languageFlagIcon,
          languageName);
    }
    // getResourceName converts the int id into its package:type/name string, so a missing flag
    // icon is reported under language_flag_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
