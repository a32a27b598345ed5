/*
 * Holds typed references to the root ScrollView and nine child views of the fragment_contact_us
 * layout, so callers can reach them without their own findViewById calls. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves every child by ID and only then
 * builds an instance through the private constructor. A binding therefore exists only when all
 * nine children were found, and each public field keeps the same view for the binding's whole
 * life.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentContactUsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ScrollView return type narrows the plain View
   * declared by ViewBinding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView basicInfoContainer;

  @NonNull
  public final CardView contactAddDataContainer;

  @NonNull
  public final RecyclerView contactAddDataListView;

  @NonNull
  public final TextView contactAddDataTitle;

  @NonNull
  public final CardView contactCenterContainer;

  @NonNull
  public final TextView contactCenterTitle;

  /**
   * Bound to R.id.contact_us_basic_info_list_view. Some fields drop the contact_us prefix of their
   * ID; for example, basicInfoContainer is R.id.basic_info_container.
   */
  @NonNull
  public final RecyclerView contactUsBasicInfoListView;

  @NonNull
  public final RecyclerView contactUsContactCenterListView;

  @NonNull
  public final TextView contactUsTitle;

  /**
   * Private, so bind is the only way to create an instance, and every argument has been checked
   * non-null before it is stored.
   */
  private FragmentContactUsBinding(@NonNull ScrollView rootView,
      @NonNull CardView basicInfoContainer, @NonNull CardView contactAddDataContainer,
      @NonNull RecyclerView contactAddDataListView, @NonNull TextView contactAddDataTitle,
      @NonNull CardView contactCenterContainer, @NonNull TextView contactCenterTitle,
      @NonNull RecyclerView contactUsBasicInfoListView,
      @NonNull RecyclerView contactUsContactCenterListView, @NonNull TextView contactUsTitle) {
    this.rootView = rootView;
    this.basicInfoContainer = basicInfoContainer;
    this.contactAddDataContainer = contactAddDataContainer;
    this.contactAddDataListView = contactAddDataListView;
    this.contactAddDataTitle = contactAddDataTitle;
    this.contactCenterContainer = contactCenterContainer;
    this.contactCenterTitle = contactCenterTitle;
    this.contactUsBasicInfoListView = contactUsBasicInfoListView;
    this.contactUsContactCenterListView = contactUsContactCenterListView;
    this.contactUsTitle = contactUsTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent LayoutParams to be
   * applied to, and the root comes back detached.
   */
  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams. LayoutInflater
    // returns the parent itself when attaching, so attaching is done by hand below, which lets
    // bind receive the inflated root.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.basic_info_container;
      // findChildViewById searches the views beneath rootView, so rootView itself cannot satisfy a
      // lookup.
      CardView basicInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoContainer == null) {
        break missingId;
      }

      id = R.id.contact_add_data_container;
      CardView contactAddDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactAddDataContainer == null) {
        break missingId;
      }

      id = R.id.contact_add_data_list_view;
      RecyclerView contactAddDataListView = ViewBindings.findChildViewById(rootView, id);
      if (contactAddDataListView == null) {
        break missingId;
      }

      id = R.id.contact_add_data_title;
      TextView contactAddDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactAddDataTitle == null) {
        break missingId;
      }

      id = R.id.contact_center_container;
      CardView contactCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactCenterContainer == null) {
        break missingId;
      }

      // Worked case: if only contact_center_title is absent, the five lookups before it succeed
      // and the break leaves id at R.id.contact_center_title. The three later lookups never run.
      id = R.id.contact_center_title;
      TextView contactCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactCenterTitle == null) {
        break missingId;
      }

      id = R.id.contact_us_basic_info_list_view;
      RecyclerView contactUsBasicInfoListView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsBasicInfoListView == null) {
        break missingId;
      }

      id = R.id.contact_us_contact_center_list_view;
      RecyclerView contactUsContactCenterListView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsContactCenterListView == null) {
        break missingId;
      }

      id = R.id.contact_us_title;
      TextView contactUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTitle == null) {
        break missingId;
      }

      // The cast runs only after all nine children are found, so a root that is not a ScrollView
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentContactUsBinding((ScrollView) rootView, basicInfoContainer,
          contactAddDataContainer, contactAddDataListView, contactAddDataTitle,
          contactCenterContainer, contactCenterTitle, contactUsBasicInfoListView,
          contactUsContactCenterListView, contactUsTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message names an entry such
    // as id/contact_us_title together with its package.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that want
    // to handle a layout missing a required child must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
