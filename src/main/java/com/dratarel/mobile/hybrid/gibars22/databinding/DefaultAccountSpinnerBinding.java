/*
 * Binds the default_account_spinner layout, a LinearLayout row holding three text views, a checked
 * text view and a divider, to typed fields. Callers either inflate through the inflate overloads,
 * which call bind, or hand an already inflated row to bind. bind checks the five children in a
 * fixed order and throws on the first one that is absent, so a returned binding has every field
 * set.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class DefaultAccountSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defaultAccountAccNumber;

  @NonNull
  public final TextView defaultAccountBallance;

  @NonNull
  public final TextView defaultAccountBank;

  @NonNull
  public final CheckedTextView defaultAccountChecked;

  /**
   * Typed as plain View, so the layout may use any view class for this divider, and callers get
   * only View methods through it.
   */
  @NonNull
  public final View dividerDefaultAccountSpinner;

  private DefaultAccountSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultAccountAccNumber, @NonNull TextView defaultAccountBallance,
      @NonNull TextView defaultAccountBank, @NonNull CheckedTextView defaultAccountChecked,
      @NonNull View dividerDefaultAccountSpinner) {
    this.rootView = rootView;
    this.defaultAccountAccNumber = defaultAccountAccNumber;
    this.defaultAccountBallance = defaultAccountBallance;
    this.defaultAccountBank = defaultAccountBank;
    this.defaultAccountChecked = defaultAccountChecked;
    this.dividerDefaultAccountSpinner = dividerDefaultAccountSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultAccountSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultAccountSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the
    // attachToParent flag, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.default_account_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultAccountSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is stored before each lookup so that a break leaves it naming the failing child; if
      // defaultAccountBank is missing, the exception names defaultAccountBank and the checks after
      // it never run.
      id = R.id.defaultAccountAccNumber;
      TextView defaultAccountAccNumber = ViewBindings.findChildViewById(rootView, id);
      if (defaultAccountAccNumber == null) {
        break missingId;
      }

      id = R.id.defaultAccountBallance;
      TextView defaultAccountBallance = ViewBindings.findChildViewById(rootView, id);
      if (defaultAccountBallance == null) {
        break missingId;
      }

      id = R.id.defaultAccountBank;
      TextView defaultAccountBank = ViewBindings.findChildViewById(rootView, id);
      if (defaultAccountBank == null) {
        break missingId;
      }

      id = R.id.defaultAccountChecked;
      CheckedTextView defaultAccountChecked = ViewBindings.findChildViewById(rootView, id);
      if (defaultAccountChecked == null) {
        break missingId;
      }

      id = R.id.dividerDefaultAccountSpinner;
      View dividerDefaultAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dividerDefaultAccountSpinner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found; a root of another type
      // throws ClassCastException here.
      return new DefaultAccountSpinnerBinding((LinearLayout) rootView, defaultAccountAccNumber,
          defaultAccountBallance, defaultAccountBank, defaultAccountChecked,
          dividerDefaultAccountSpinner);
    }
    // getResourceName gives the package:type/entry form of the failing id, and an id the resources
    // do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
