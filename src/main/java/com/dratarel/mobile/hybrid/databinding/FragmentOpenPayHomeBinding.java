/*
 * Holds typed references to the fragment_open_pay_home layout under a ConstraintLayout root: two
 * ListItemWithIconView entries and a logo. bind finds the three by id, throws naming the first one
 * missing, and otherwise creates the binding. The inflate overloads inflate the layout and call
 * bind.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.widget.ListItemWithIconView;

public final class FragmentOpenPayHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ListItemWithIconView widget, so the layout element under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final ListItemWithIconView manualEnterCodeItem;

  @NonNull
  public final ListItemWithIconView scanQrCodeItem;

  @NonNull
  public final ImageView openPayLogo;

  private FragmentOpenPayHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListItemWithIconView manualEnterCodeItem,
      @NonNull ListItemWithIconView scanQrCodeItem, @NonNull ImageView openPayLogo) {
    this.rootView = rootView;
    this.manualEnterCodeItem = manualEnterCodeItem;
    this.scanQrCodeItem = scanQrCodeItem;
    this.openPayLogo = openPayLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenPayHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenPayHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; a manual addView follows
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_open_pay_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenPayHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.list_item_openpay_manual_enter_code;
      // The result is cast to ListItemWithIconView at this assignment, so a view of another class
      // under this id throws ClassCastException rather than taking the missing-view path.
      ListItemWithIconView manualEnterCodeItem = ViewBindings.findChildViewById(rootView, id);
      if (manualEnterCodeItem == null) {
        break missingId;
      }

      id = R.id.list_item_openpay_scan_qr_code;
      ListItemWithIconView scanQrCodeItem = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeItem == null) {
        break missingId;
      }

      id = R.id.openpay_logo;
      ImageView openPayLogo = ViewBindings.findChildViewById(rootView, id);
      if (openPayLogo == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the root cast needs a
      // ConstraintLayout at the top of the layout.
      return new FragmentOpenPayHomeBinding((ConstraintLayout) rootView, manualEnterCodeItem,
          scanQrCodeItem, openPayLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
