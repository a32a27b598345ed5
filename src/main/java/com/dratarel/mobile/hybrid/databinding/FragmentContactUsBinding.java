/*
 * Binds the contact screen. inflate loads R.layout.fragment_contact_us, and bind requires one
 * ListView, R.id.contact_us_list_view, under a LinearLayout root. Both inflate overloads end in
 * bind, so a layout edit that drops or renames that id surfaces as a NullPointerException whose
 * message names it.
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

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView contactUsListView;

  private FragmentContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView contactUsListView) {
    this.rootView = rootView;
    this.contactUsListView = contactUsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation; attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contact_us_list_view;
      ListView contactUsListView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsListView == null) {
        break missingId;
      }

      // The LinearLayout cast ties the binding to a layout that keeps that root type. A different
      // root class fails here with ClassCastException after the list lookup succeeds.
      return new FragmentContactUsBinding((LinearLayout) rootView, contactUsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
