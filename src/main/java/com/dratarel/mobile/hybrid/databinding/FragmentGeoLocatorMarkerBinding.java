/*
 * Gives typed access to twenty-two child views of fragment_geo_locator_marker, whose root is a
 * RelativeLayout. The children are eight TextViews, five LinearLayouts, three RelativeLayouts,
 * three plain Views, two ImageViews and a Button. The inflate overloads inflate the layout,
 * optionally add it to a parent and pass the root to bind. bind looks up every id in turn and
 * calls the private constructor only when all are found. The first missing id ends the lookup with
 * an exception naming it, so every field of a returned binding is non-null.
 */
package com.dratarel.mobile.hybrid.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentGeoLocatorMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView email;

  /**
   * Typed as plain View, like the phone and web dividers, so any view class with this id passes
   * the lookup.
   */
  @NonNull
  public final View emailDivider;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final LinearLayout getDirectionsLayout;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openTime;

  @NonNull
  public final TextView phone;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final LinearLayout pictureLayout;

  @NonNull
  public final TextView web;

  @NonNull
  public final View webDivider;

  @NonNull
  public final RelativeLayout webLayout;

  @NonNull
  public final LinearLayout groupContent;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button getDirectionsButton;

  /**
   * Private, so only bind creates instances; groupContent, description and getDirectionsButton
   * come last here although bind looks up groupContent first.
   */
  private FragmentGeoLocatorMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView address, @NonNull LinearLayout descriptionLayout,
      @NonNull LinearLayout distanceLayout, @NonNull TextView distanceText,
      @NonNull TextView email, @NonNull View emailDivider, @NonNull RelativeLayout emailLayout,
      @NonNull LinearLayout getDirectionsLayout, @NonNull ImageView listIcon,
      @NonNull TextView name, @NonNull TextView openTime, @NonNull TextView phone,
      @NonNull View phoneDivider, @NonNull RelativeLayout phoneLayout,
      @NonNull ImageView pictureImage, @NonNull LinearLayout pictureLayout, @NonNull TextView web,
      @NonNull View webDivider, @NonNull RelativeLayout webLayout,
      @NonNull LinearLayout groupContent, @NonNull TextView description,
      @NonNull Button getDirectionsButton) {
    this.rootView = rootView;
    this.address = address;
    this.descriptionLayout = descriptionLayout;
    this.distanceLayout = distanceLayout;
    this.distanceText = distanceText;
    this.email = email;
    this.emailDivider = emailDivider;
    this.emailLayout = emailLayout;
    this.getDirectionsLayout = getDirectionsLayout;
    this.listIcon = listIcon;
    this.name = name;
    this.openTime = openTime;
    this.phone = phone;
    this.phoneDivider = phoneDivider;
    this.phoneLayout = phoneLayout;
    this.pictureImage = pictureImage;
    this.pictureLayout = pictureLayout;
    this.web = web;
    this.webDivider = webDivider;
    this.webLayout = webLayout;
    this.groupContent = groupContent;
    this.description = description;
    this.getDirectionsButton = getDirectionsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeoLocatorMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeoLocatorMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself is returned; a non-null parent supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_geo_locator_marker, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeoLocatorMarkerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view.
    int id;
    // Each failed check breaks out of this block, skipping the return; the exception after the
    // block is reached only that way.
    missingId: {
      // Ids are checked in the order of their names, so with several views missing only the
      // earliest-named is reported: if geo_marker_email and geo_marker_web are both absent, the
      // message names geo_marker_email.
      id = R.id.geo_locator_group_content;
      // findChildViewById searches only below rootView, and its result is cast to the declared
      // type, so a view with this id of another class fails with a ClassCastException.
      LinearLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.geo_marker_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.geo_marker_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.geo_marker_description_layout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.geo_marker_distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.geo_marker_distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.geo_marker_email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.geo_marker_email_divider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.geo_marker_email_layout;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The button and the LinearLayout checked next have separate ids, and both are required, so
      // a layout holding only one of them fails to bind.
      id = R.id.geo_marker_get_directions_button;
      Button getDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (getDirectionsButton == null) {
        break missingId;
      }

      id = R.id.geo_marker_get_directions_button_layout;
      LinearLayout getDirectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (getDirectionsLayout == null) {
        break missingId;
      }

      // The id geo_marker_list_icon_resource must resolve to an ImageView for the cast to succeed.
      id = R.id.geo_marker_list_icon_resource;
      ImageView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      id = R.id.geo_marker_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.geo_marker_open_time;
      TextView openTime = ViewBindings.findChildViewById(rootView, id);
      if (openTime == null) {
        break missingId;
      }

      id = R.id.geo_marker_phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.geo_marker_phone_divider;
      // Each of the three rows for phone, email and web needs its text, divider and layout ids
      // present; losing any one fails the whole bind.
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.geo_marker_phone_layout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The picture lookup requires an ImageView, while its container checked next must be a
      // LinearLayout.
      id = R.id.geo_marker_picture_imageview;
      ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.geo_marker_picture_layout;
      LinearLayout pictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.geo_marker_web;
      TextView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      id = R.id.geo_marker_web_divider;
      View webDivider = ViewBindings.findChildViewById(rootView, id);
      if (webDivider == null) {
        break missingId;
      }

      id = R.id.geo_marker_web_layout;
      RelativeLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the cast requires the layout root to be
      // a RelativeLayout. Arguments match the constructor by position, and eight of them are
      // TextViews, so a misplaced one among those still compiles but binds to the wrong field.
      return new FragmentGeoLocatorMarkerBinding((RelativeLayout) rootView, address,
          descriptionLayout, distanceLayout, distanceText, email, emailDivider, emailLayout,
          getDirectionsLayout, listIcon, name, openTime, phone, phoneDivider, phoneLayout,
          pictureImage, pictureLayout, web, webDivider, webLayout, groupContent, description,
          getDirectionsButton);
    }
    // Converts the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
