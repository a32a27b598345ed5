/*
 * Connects the views of the fragment_geo_locator_marker layout to typed fields so callers can read
 * them without their own findViewById calls. Callers enter through one of the two inflate methods
 * or call bind directly. Both inflate paths build the view tree and then hand it to bind. Bind
 * looks up each required child and calls the private constructor only when all are present. A
 * layout that lacks any listed id fails in bind with a NullPointerException naming that id,
 * instead of producing an object with null fields.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentGeoLocatorMarkerBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and returned by getRoot; its RelativeLayout type comes
   * from the cast in bind, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from the lookups in bind, and none
   * is null, because bind refuses to construct when any lookup fails.
   */
  @NonNull
  public final CardView aboutAppContainer;

  @NonNull
  public final LinearLayout geoLocatorGroupContent;

  @NonNull
  public final TextView geoMarkerAddress;

  @NonNull
  public final TextView geoMarkerDescription;

  @NonNull
  public final TextView geoMarkerDistanceText;

  @NonNull
  public final TextView geoMarkerEmail;

  /**
   * The three divider fields are typed as plain View, so bind takes them without a cast and any
   * view class under these ids is accepted.
   */
  @NonNull
  public final View geoMarkerEmailDivider;

  @NonNull
  public final RelativeLayout geoMarkerEmailLayout;

  @NonNull
  public final Button geoMarkerGetDirectionsButton;

  @NonNull
  public final LinearLayout geoMarkerGetDirectionsButtonLayout;

  @NonNull
  public final ImageView geoMarkerListIconResource;

  @NonNull
  public final TextView geoMarkerName;

  @NonNull
  public final TextView geoMarkerOpenTime;

  @NonNull
  public final TextView geoMarkerPhone;

  @NonNull
  public final View geoMarkerPhoneDivider;

  @NonNull
  public final RelativeLayout geoMarkerPhoneLayout;

  @NonNull
  public final ImageView geoMarkerPictureImageview;

  @NonNull
  public final LinearLayout geoMarkerPictureLayout;

  @NonNull
  public final TextView geoMarkerWeb;

  @NonNull
  public final View geoMarkerWebDivider;

  @NonNull
  public final RelativeLayout geoMarkerWebLayout;

  /**
   * Private so that every instance comes from bind, where each argument has already been found, is
   * non-null and has passed its cast.
   */
  private FragmentGeoLocatorMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView aboutAppContainer, @NonNull LinearLayout geoLocatorGroupContent,
      @NonNull TextView geoMarkerAddress, @NonNull TextView geoMarkerDescription,
      @NonNull TextView geoMarkerDistanceText, @NonNull TextView geoMarkerEmail,
      @NonNull View geoMarkerEmailDivider, @NonNull RelativeLayout geoMarkerEmailLayout,
      @NonNull Button geoMarkerGetDirectionsButton,
      @NonNull LinearLayout geoMarkerGetDirectionsButtonLayout,
      @NonNull ImageView geoMarkerListIconResource, @NonNull TextView geoMarkerName,
      @NonNull TextView geoMarkerOpenTime, @NonNull TextView geoMarkerPhone,
      @NonNull View geoMarkerPhoneDivider, @NonNull RelativeLayout geoMarkerPhoneLayout,
      @NonNull ImageView geoMarkerPictureImageview, @NonNull LinearLayout geoMarkerPictureLayout,
      @NonNull TextView geoMarkerWeb, @NonNull View geoMarkerWebDivider,
      @NonNull RelativeLayout geoMarkerWebLayout) {
    this.rootView = rootView;
    this.aboutAppContainer = aboutAppContainer;
    this.geoLocatorGroupContent = geoLocatorGroupContent;
    this.geoMarkerAddress = geoMarkerAddress;
    this.geoMarkerDescription = geoMarkerDescription;
    this.geoMarkerDistanceText = geoMarkerDistanceText;
    this.geoMarkerEmail = geoMarkerEmail;
    this.geoMarkerEmailDivider = geoMarkerEmailDivider;
    this.geoMarkerEmailLayout = geoMarkerEmailLayout;
    this.geoMarkerGetDirectionsButton = geoMarkerGetDirectionsButton;
    this.geoMarkerGetDirectionsButtonLayout = geoMarkerGetDirectionsButtonLayout;
    this.geoMarkerListIconResource = geoMarkerListIconResource;
    this.geoMarkerName = geoMarkerName;
    this.geoMarkerOpenTime = geoMarkerOpenTime;
    this.geoMarkerPhone = geoMarkerPhone;
    this.geoMarkerPhoneDivider = geoMarkerPhoneDivider;
    this.geoMarkerPhoneLayout = geoMarkerPhoneLayout;
    this.geoMarkerPictureImageview = geoMarkerPictureImageview;
    this.geoMarkerPictureLayout = geoMarkerPictureLayout;
    this.geoMarkerWeb = geoMarkerWeb;
    this.geoMarkerWebDivider = geoMarkerWebDivider;
    this.geoMarkerWebLayout = geoMarkerWebLayout;
  }

  /**
   * Returns the view handed to bind; every field is a descendant of it, so this is the view to put
   * on screen or return from a fragment.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-based layout parameters and is
   * not attached anywhere; the caller must add it.
   */
  @NonNull
  public static FragmentGeoLocatorMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeoLocatorMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attaching lets the inflater build layout parameters that match
    // the parent's type, while the add is left to the check below, so the view is added at most
    // once.
    View root = inflater.inflate(R.layout.fragment_geo_locator_marker, parent, false);
    // When attachToParent is true the view is added as the parent's last child before binding;
    // this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate methods end here, so freshly inflated trees and trees supplied by callers pass
    // the same checks.
    return bind(root);
  }

  @NonNull
  public static FragmentGeoLocatorMarkerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error code
    // below; id always holds the id being tried, so after a break it names the missing view.
    missingId: {
      id = R.id.about_app_container;
      // A view found under this id but of another class makes the cast throw ClassCastException
      // rather than reach the missing-id path.
      CardView aboutAppContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAppContainer == null) {
        break missingId;
      }

      id = R.id.geo_locator_group_content;
      LinearLayout geoLocatorGroupContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorGroupContent == null) {
        break missingId;
      }

      id = R.id.geo_marker_address;
      TextView geoMarkerAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerAddress == null) {
        break missingId;
      }

      id = R.id.geo_marker_description;
      TextView geoMarkerDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerDescription == null) {
        break missingId;
      }

      id = R.id.geo_marker_distance_text;
      TextView geoMarkerDistanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerDistanceText == null) {
        break missingId;
      }

      // If the layout lacks geo_marker_email, the five lookups above succeed, this one returns
      // null, the block is left with id set to R.id.geo_marker_email, and the remaining fifteen
      // lookups never run.
      id = R.id.geo_marker_email;
      TextView geoMarkerEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerEmail == null) {
        break missingId;
      }

      id = R.id.geo_marker_email_divider;
      // Dividers need no cast, so only a missing id can fail here.
      View geoMarkerEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerEmailDivider == null) {
        break missingId;
      }

      id = R.id.geo_marker_email_layout;
      RelativeLayout geoMarkerEmailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerEmailLayout == null) {
        break missingId;
      }

      id = R.id.geo_marker_get_directions_button;
      Button geoMarkerGetDirectionsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerGetDirectionsButton == null) {
        break missingId;
      }

      id = R.id.geo_marker_get_directions_button_layout;
      LinearLayout geoMarkerGetDirectionsButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerGetDirectionsButtonLayout == null) {
        break missingId;
      }

      id = R.id.geo_marker_list_icon_resource;
      ImageView geoMarkerListIconResource = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerListIconResource == null) {
        break missingId;
      }

      id = R.id.geo_marker_name;
      TextView geoMarkerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerName == null) {
        break missingId;
      }

      id = R.id.geo_marker_open_time;
      TextView geoMarkerOpenTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerOpenTime == null) {
        break missingId;
      }

      id = R.id.geo_marker_phone;
      TextView geoMarkerPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerPhone == null) {
        break missingId;
      }

      id = R.id.geo_marker_phone_divider;
      View geoMarkerPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerPhoneDivider == null) {
        break missingId;
      }

      id = R.id.geo_marker_phone_layout;
      RelativeLayout geoMarkerPhoneLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerPhoneLayout == null) {
        break missingId;
      }

      id = R.id.geo_marker_picture_imageview;
      ImageView geoMarkerPictureImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerPictureImageview == null) {
        break missingId;
      }

      id = R.id.geo_marker_picture_layout;
      LinearLayout geoMarkerPictureLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerPictureLayout == null) {
        break missingId;
      }

      id = R.id.geo_marker_web;
      TextView geoMarkerWeb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerWeb == null) {
        break missingId;
      }

      id = R.id.geo_marker_web_divider;
      View geoMarkerWebDivider = ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerWebDivider == null) {
        break missingId;
      }

      id = R.id.geo_marker_web_layout;
      RelativeLayout geoMarkerWebLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerWebLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the root cast comes last, so a wrong
      // root type shows up only for a layout whose children are all present.
      return new FragmentGeoLocatorMarkerBinding((RelativeLayout) rootView, aboutAppContainer,
          geoLocatorGroupContent, geoMarkerAddress, geoMarkerDescription, geoMarkerDistanceText,
          geoMarkerEmail, geoMarkerEmailDivider, geoMarkerEmailLayout, geoMarkerGetDirectionsButton,
          geoMarkerGetDirectionsButtonLayout, geoMarkerListIconResource, geoMarkerName,
          geoMarkerOpenTime, geoMarkerPhone, geoMarkerPhoneDivider, geoMarkerPhoneLayout,
          geoMarkerPictureImageview, geoMarkerPictureLayout, geoMarkerWeb, geoMarkerWebDivider,
          geoMarkerWebLayout);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, ending in
    // id/geo_marker_email in the example above, so the message points at the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so only one id is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
