/*
 * Binds the fragment_otp_generator_select layout, whose LinearLayout root must contain a ListView
 * under generator_list_view; inflate always ends in bind, and bind throws if that list is absent.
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

public final class FragmentOtpGeneratorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView generatorListView;

  private FragmentOtpGeneratorSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ListView generatorListView) {
    this.rootView = rootView;
    this.generatorListView = generatorListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpGeneratorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpGeneratorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching happens
    // explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_otp_generator_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpGeneratorSelectBinding bind(@NonNull View rootView) {
    // There is only one required view, so no labelled block is needed: the check and the throw sit
    // together.
    int id = R.id.generator_list_view;
    ListView generatorListView = ViewBindings.findChildViewById(rootView, id);
    if (generatorListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new FragmentOtpGeneratorSelectBinding((LinearLayout) rootView, generatorListView);
  }
}
