/*
 * Binds the fragment_first_language_select layout, whose ConstraintLayout root must contain a
 * ListView with ID language_list_view. inflate passes the root to bind, which creates the binding
 * only when that list is found and otherwise throws a NullPointerException naming the ID.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentFirstLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView languageListView;

  /**
   * Private, so a binding always holds a non-null languageListView.
   */
  private FragmentFirstLanguageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView languageListView) {
    this.rootView = rootView;
    this.languageListView = languageListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches below, so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_first_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstLanguageSelectBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and its resource name is reported.
    int id;
    missingId: {
      // findChildViewById searches only beneath rootView, so the root cannot itself be the list.
      id = R.id.language_list_view;
      ListView languageListView = ViewBindings.findChildViewById(rootView, id);
      if (languageListView == null) {
        break missingId;
      }

      // The root cast happens after the list is found, and a non-ConstraintLayout root throws
      // ClassCastException.
      return new FragmentFirstLanguageSelectBinding((ConstraintLayout) rootView, languageListView);
    }
    // With one lookup, id here is always R.id.language_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
