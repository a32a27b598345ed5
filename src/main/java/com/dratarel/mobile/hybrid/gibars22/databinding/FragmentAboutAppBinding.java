/*
 * Gives typed access to the fragment_about_app layout. A ConstraintLayout root holds a CardView,
 * four link rows, an information TextView and three plain dividers. bind finds each child by id,
 * and for each of the four rows it also builds a nested RowAboutsUsLinkBinding from the row's own
 * root view. The holder therefore exposes row contents through those nested bindings rather than
 * as raw views. Any missing top-level id ends the lookup with a NullPointerException naming it.
 * The inflate overloads only create the tree and defer to bind.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView aboutAppContainer;

  /**
   * A nested binding over the view with id aboutapp_developer. The other three rows come from
   * aboutapp_retail_terms, aboutapp_user_manual and aboutapp_version.
   */
  @NonNull
  public final RowAboutsUsLinkBinding developerRow;

  @NonNull
  public final RowAboutsUsLinkBinding retailTermsRow;

  @NonNull
  public final RowAboutsUsLinkBinding userManualRow;

  @NonNull
  public final RowAboutsUsLinkBinding versionRow;

  @NonNull
  public final TextView appInformationText;

  /**
   * Typed as plain View, so whatever view type carries devider_1 in the layout is accepted, and
   * likewise for the other two.
   */
  @NonNull
  public final View devider1;

  @NonNull
  public final View devider2;

  @NonNull
  public final View devider3;

  private FragmentAboutAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView aboutAppContainer, @NonNull RowAboutsUsLinkBinding developerRow,
      @NonNull RowAboutsUsLinkBinding retailTermsRow,
      @NonNull RowAboutsUsLinkBinding userManualRow, @NonNull RowAboutsUsLinkBinding versionRow,
      @NonNull TextView appInformationText, @NonNull View devider1, @NonNull View devider2,
      @NonNull View devider3) {
    this.rootView = rootView;
    this.aboutAppContainer = aboutAppContainer;
    this.developerRow = developerRow;
    this.retailTermsRow = retailTermsRow;
    this.userManualRow = userManualRow;
    this.versionRow = versionRow;
    this.appInformationText = appInformationText;
    this.devider1 = devider1;
    this.devider2 = devider2;
    this.devider3 = devider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // unchecked.
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in declaration order. With about_app_container and aboutapp_developer present
    // but aboutapp_retail_terms absent, id holds aboutapp_retail_terms's id at the break, and
    // later ids are never checked.
    missingId: {
      id = R.id.about_app_container;
      CardView aboutAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppContainer == null) {
        break missingId;
      }

      id = R.id.aboutapp_developer;
      // Looked up as a plain View because only its root is needed here; the row's children are
      // resolved by the nested bind call below.
      View developerRow = ViewBindings.findChildViewById(rootView, id);
      if (developerRow == null) {
        break missingId;
      }
      // Runs before any later id is checked. An exception thrown inside this nested bind passes
      // out uncaught, ahead of any missing-id error further down.
      RowAboutsUsLinkBinding binding_developerRow = RowAboutsUsLinkBinding.bind(developerRow);

      id = R.id.aboutapp_retail_terms;
      View retailTermsRow = ViewBindings.findChildViewById(rootView, id);
      if (retailTermsRow == null) {
        break missingId;
      }
      RowAboutsUsLinkBinding binding_retailTermsRow = RowAboutsUsLinkBinding.bind(retailTermsRow);

      id = R.id.aboutapp_user_manual;
      View userManualRow = ViewBindings.findChildViewById(rootView, id);
      if (userManualRow == null) {
        break missingId;
      }
      RowAboutsUsLinkBinding binding_userManualRow = RowAboutsUsLinkBinding.bind(userManualRow);

      id = R.id.aboutapp_version;
      View versionRow = ViewBindings.findChildViewById(rootView, id);
      if (versionRow == null) {
        break missingId;
      }
      RowAboutsUsLinkBinding binding_versionRow = RowAboutsUsLinkBinding.bind(versionRow);

      // The view with id contact_us_app_information becomes appInformationText.
      id = R.id.contact_us_app_information;
      TextView appInformationText = ViewBindings.findChildViewById(rootView, id);
      if (appInformationText == null) {
        break missingId;
      }

      id = R.id.devider_1;
      View devider1 = ViewBindings.findChildViewById(rootView, id);
      if (devider1 == null) {
        break missingId;
      }

      id = R.id.devider_2;
      View devider2 = ViewBindings.findChildViewById(rootView, id);
      if (devider2 == null) {
        break missingId;
      }

      id = R.id.devider_3;
      View devider3 = ViewBindings.findChildViewById(rootView, id);
      if (devider3 == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child and nested binding resolved.
      return new FragmentAboutAppBinding((ConstraintLayout) rootView, aboutAppContainer,
          binding_developerRow, binding_retailTermsRow, binding_userManualRow, binding_versionRow,
          appInformationText, devider1, devider2, devider3);
    }
    // Turns the stored id into its full package:type/entry name, for example one ending in
    // id/aboutapp_retail_terms for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
