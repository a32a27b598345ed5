/*
 * Binds the fragment_quick_balance_empty_state layout, whose LinearLayout root holds one required
 * Button. Both inflate overloads end in bind. bind finds the button beneath the root and reuses
 * the root itself as layoutContainer. If the button is absent, it throws a NullPointerException
 * naming the button's id.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentQuickBalanceEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dashQuickBalanceEnable;

  @NonNull
  public final LinearLayout layoutContainer;

  private FragmentQuickBalanceEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull Button dashQuickBalanceEnable, @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.dashQuickBalanceEnable = dashQuickBalanceEnable;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickBalanceEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickBalanceEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching is
    // left to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quick_balance_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickBalanceEmptyStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dash_quick_balance_enable;
      Button dashQuickBalanceEnable = ViewBindings.findChildViewById(rootView, id);
      if (dashQuickBalanceEnable == null) {
        break missingId;
      }

      // layoutContainer is the root itself, taken by cast, so it and getRoot() return one object;
      // a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      return new FragmentQuickBalanceEmptyStateBinding((LinearLayout) rootView,
          dashQuickBalanceEnable, layoutContainer);
    }
    // Only the button lookup can break out, so id is always dash_quick_balance_enable here and the
    // message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
