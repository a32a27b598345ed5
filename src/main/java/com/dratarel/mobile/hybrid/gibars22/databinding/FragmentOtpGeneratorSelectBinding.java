/*
 * Binds the two views of the fragment_otp_generator_select layout, a title text and a list, to
 * typed fields. inflate builds the tree from that layout and passes its root to bind. bind looks
 * up both children in order and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentOtpGeneratorSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactUsTitle;

  /**
   * Filled from id generator_list_view, which differs from the field name, so search the layout by
   * that id when renaming.
   */
  @NonNull
  public final ListView generatorList;

  private FragmentOtpGeneratorSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactUsTitle, @NonNull ListView generatorList) {
    this.rootView = rootView;
    this.contactUsTitle = contactUsTitle;
    this.generatorList = generatorList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpGeneratorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpGeneratorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, so the root is added to the parent only below, and only when
    // attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_otp_generator_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpGeneratorSelectBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block; the code after it runs only when a view is missing.
    missingId: {
      id = R.id.contact_us_title;
      TextView contactUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTitle == null) {
        break missingId;
      }

      id = R.id.generator_list_view;
      ListView generatorList = ViewBindings.findChildViewById(rootView, id);
      if (generatorList == null) {
        break missingId;
      }

      return new FragmentOtpGeneratorSelectBinding((ConstraintLayout) rootView, contactUsTitle,
          generatorList);
    }
    // id holds the last id tried, so if contact_us_title is present but generator_list_view is
    // not, the message names generator_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
