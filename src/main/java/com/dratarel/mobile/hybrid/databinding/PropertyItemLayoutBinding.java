/*
 * Wraps an inflated property row in one object with typed fields: a LinearLayout root holding a
 * key TextView and a value TextView. Both inflate overloads lead into bind, and bind is the only
 * caller of the private constructor, so every instance holds all of its views. bind looks up each
 * child by id in a fixed order and throws on the first one it cannot find. A layout that drops or
 * renames an id therefore fails at bind time rather than later, when the view is used.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class PropertyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Is the same object as rootView, because bind casts the root itself into this field. A change
   * made through either reference affects one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView propertyKeyTv;

  @NonNull
  public final TextView propertyValueTv;

  private PropertyItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView propertyKeyTv,
      @NonNull TextView propertyValueTv) {
    this.rootView = rootView;
    this.container = container;
    this.propertyKeyTv = propertyKeyTv;
    this.propertyValueTv = propertyValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params can be built for it, but never attaches here.
    // Attaching is done below with addView, so bind always receives the inflated root.
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.property_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.property_key_tv;
      TextView propertyKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (propertyKeyTv == null) {
        break missingId;
      }

      id = R.id.property_value_tv;
      TextView propertyValueTv = ViewBindings.findChildViewById(rootView, id);
      if (propertyValueTv == null) {
        break missingId;
      }

      return new PropertyItemLayoutBinding((LinearLayout) rootView, container, propertyKeyTv,
          propertyValueTv);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view. For example, a layout lacking property_value_tv reports that id's full name, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
