/*
 * Binds the row_quick_balance_action layout: a RelativeLayout root containing actionLayout, a
 * LinearLayout, the actionText TextView and a ProgressBar. The inflate overloads create the tree
 * and hand it to bind. bind resolves the three children in a fixed order and either returns a
 * holder with all of them or throws, naming the first one missing. Callers drive the row, for
 * example text versus progress, through these fields after binding.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowQuickBalanceActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ProgressBar progressBar;

  private RowQuickBalanceActionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView actionText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuickBalanceActionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form always inflates detached. Use the three-argument form to get layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuickBalanceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_quick_balance_action, parent, false);
    if (attachToParent) {
      // Attaching only after inflating keeps root bound to the row. A true flag with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuickBalanceActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is layout, then text, then progress bar. With text and progress bar both
      // missing, id stays at quick_balance_action_text when the block is left, and the progress
      // bar is never searched.
      id = R.id.layout_quick_balance_action;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.quick_balance_action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.quick_balance_progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new RowQuickBalanceActionBinding((RelativeLayout) rootView, actionLayout, actionText,
          progressBar);
    }
    // Builds a message such as "Missing required view with ID:
    // <package>:id/quick_balance_progressbar" from the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
