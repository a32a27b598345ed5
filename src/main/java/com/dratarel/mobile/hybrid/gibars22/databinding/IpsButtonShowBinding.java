/*
 * Gives typed access to the ips_button_show layout: a RelativeLayout root with an image child and
 * a text child, bound through bind after either inflate overload. A missing child stops binding
 * with a NullPointerException that names its id.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class IpsButtonShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named scanImage and looked up by R.id.image_view_ips_scan, the same id IpsButtonScanBinding
   * uses. Both layouts must therefore declare that id for their images.
   */
  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final TextView showText;

  private IpsButtonShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView scanImage,
      @NonNull TextView showText) {
    this.rootView = rootView;
    this.scanImage = scanImage;
    this.showText = showText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpsButtonShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpsButtonShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. Passing attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.ips_button_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpsButtonShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_view_ips_scan;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      // Reached only once the image is found. If this text view is absent, the message names
      // text_view_ips_show.
      id = R.id.text_view_ips_show;
      TextView showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a RelativeLayout.
      return new IpsButtonShowBinding((RelativeLayout) rootView, scanImage, showText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
