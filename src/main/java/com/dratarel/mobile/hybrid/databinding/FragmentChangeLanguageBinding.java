/*
 * Binds the language selection screen. inflate loads R.layout.fragment_change_language under a
 * LinearLayout root, and bind requires one ListView, R.id.language_list_view, which it keeps in
 * languageListView. If that view is absent, bind throws a NullPointerException naming the id, so a
 * built binding always holds the list.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only locates the list; it sets no adapter or listener on it.
   */
  @NonNull
  public final ListView languageListView;

  private FragmentChangeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ListView languageListView) {
    this.rootView = rootView;
    this.languageListView = languageListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single lookup, the labeled block either returns the binding or falls through to the
    // error with id equal to R.id.language_list_view. The message then ends in the form
    // :id/language_list_view, since getResourceName returns package:type/entry.
    missingId: {
      id = R.id.language_list_view;
      ListView languageListView = ViewBindings.findChildViewById(rootView, id);
      if (languageListView == null) {
        break missingId;
      }

      return new FragmentChangeLanguageBinding((LinearLayout) rootView, languageListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
