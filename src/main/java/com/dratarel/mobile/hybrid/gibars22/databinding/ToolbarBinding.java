/*
 * Binds the toolbar layout, whose root view is an androidx Toolbar holding a back-icon container,
 * a back icon, a logo and a title. inflate creates the tree and forwards its root to bind, which
 * looks up the four children in that order, casts the root, and returns a binding whose toolbar
 * field and getRoot both yield the same Toolbar instance. A missing child ends the lookup and
 * raises a NullPointerException with its resource name.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FrameLayout backIconContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * The parameters put title before toolbar, unlike the field order, so the call in bind passes
   * them in this order. Because the two types differ, swapping them would not compile.
   */
  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull FrameLayout backIconContainer,
      @NonNull ImageView backIcon, @NonNull ImageView logoImage, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backIconContainer = backIconContainer;
    this.backIcon = backIcon;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.frameLayoutBackIconContainer;
      FrameLayout backIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (backIconContainer == null) {
        break missingId;
      }

      id = R.id.imageViewBackIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.toolbarLogoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root doubles as the toolbar field, so this cast throws ClassCastException if the
      // layout's root is not an androidx Toolbar, even after all four children were found.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarBinding((Toolbar) rootView, backIconContainer, backIcon, logoImage, title,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
