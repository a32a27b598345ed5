/*
 * Gives typed access to the ips_button_scan layout: a RelativeLayout root with an image child and
 * a text child. inflate delegates to bind, which finds both children by id and builds the binding.
 * If a child is missing, bind throws a NullPointerException naming the first id not found.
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

public final class IpsButtonScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final TextView scanText;

  private IpsButtonScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView scanImage,
      @NonNull TextView scanText) {
    this.rootView = rootView;
    this.scanImage = scanImage;
    this.scanText = scanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpsButtonScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpsButtonScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the layout params while inflate
    // still returns the layout root. Attaching happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.ips_button_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpsButtonScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The image is checked first. If it is missing, the text view is never searched and the
      // message names image_view_ips_scan.
      id = R.id.image_view_ips_scan;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.text_view_ips_scan;
      TextView scanText = ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new IpsButtonScanBinding((RelativeLayout) rootView, scanImage, scanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
