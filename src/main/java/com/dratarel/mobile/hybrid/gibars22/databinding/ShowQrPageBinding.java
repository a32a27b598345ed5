/*
 * Holds typed references to the views of the show_qr_page layout: a cancel button, a card, an
 * image and two text views, resolved once in bind and then read through public final fields. Both
 * inflate overloads end in bind, and so does any caller that inflated the layout elsewhere. Five
 * lookups run in order, and the first that returns null ends the search and raises a
 * NullPointerException carrying that view's resource name.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class ShowQrPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancelQRShow;

  @NonNull
  public final CardView cardViewIpqr;

  @NonNull
  public final ImageView showqrImage;

  @NonNull
  public final TextView textViewIps;

  @NonNull
  public final TextView textViewTime;

  private ShowQrPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancelQRShow, @NonNull CardView cardViewIpqr,
      @NonNull ImageView showqrImage, @NonNull TextView textViewIps, @NonNull TextView textViewTime
      ) {
    this.rootView = rootView;
    this.buttonCancelQRShow = buttonCancelQRShow;
    this.cardViewIpqr = cardViewIpqr;
    this.showqrImage = showqrImage;
    this.textViewIps = textViewIps;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowQrPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowQrPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root even when a parent is given, because attachToRoot is
    // false. The parent only supplies layout params here, and addView below attaches the root if
    // asked.
    View root = inflater.inflate(R.layout.show_qr_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowQrPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.buttonCancelQRShow;
      Button buttonCancelQRShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelQRShow == null) {
        break missingId;
      }

      id = R.id.cardViewIpqr;
      CardView cardViewIpqr = ViewBindings.findChildViewById(rootView, id);
      if (cardViewIpqr == null) {
        break missingId;
      }

      id = R.id.showqr_image;
      ImageView showqrImage = ViewBindings.findChildViewById(rootView, id);
      if (showqrImage == null) {
        break missingId;
      }

      // The lookup uses the id text_view_ips_show while the field is textViewIps, so the layout
      // id, not the field name, decides which view is found.
      id = R.id.text_view_ips_show;
      TextView textViewIps = ViewBindings.findChildViewById(rootView, id);
      if (textViewIps == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. Two arguments share the TextView type, so the
      // argument order must match the constructor's parameters, since a swap would still compile.
      return new ShowQrPageBinding((ConstraintLayout) rootView, buttonCancelQRShow, cardViewIpqr,
          showqrImage, textViewIps, textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
