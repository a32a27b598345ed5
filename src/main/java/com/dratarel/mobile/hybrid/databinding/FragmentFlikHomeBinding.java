/*
 * Gives typed access to the views of the fragment_flik_home layout so callers use fields instead
 * of repeated findViewById calls. Both inflate overloads inflate the layout, optionally add it to
 * a parent, and pass the root to bind. bind looks up each of the eleven child ids and builds the
 * instance through the private constructor only when every lookup succeeds. When a view is
 * missing, bind throws an exception that names its id, so a returned binding never holds a null
 * field.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.widget.BadgeTextView;
import com.dratarel.mobile.hybrid.widget.ListItemWithIconView;

public final class FragmentFlikHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView archiveButtonImage;

  @NonNull
  public final ConstraintLayout archiveRequests;

  @NonNull
  public final BadgeTextView badge;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final TextView buttonLabelArchive;

  @NonNull
  public final TextView buttonReceivedLabel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout newReceivedRequests;

  @NonNull
  public final ListItemWithIconView qrPayment;

  @NonNull
  public final ListItemWithIconView requestPayment;

  @NonNull
  public final ListItemWithIconView sendPayment;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * each final field is assigned exactly once here.
   */
  private FragmentFlikHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView archiveButtonImage, @NonNull ConstraintLayout archiveRequests,
      @NonNull BadgeTextView badge, @NonNull View buttonDivider,
      @NonNull TextView buttonLabelArchive, @NonNull TextView buttonReceivedLabel,
      @NonNull ImageView logo, @NonNull ConstraintLayout newReceivedRequests,
      @NonNull ListItemWithIconView qrPayment, @NonNull ListItemWithIconView requestPayment,
      @NonNull ListItemWithIconView sendPayment) {
    this.rootView = rootView;
    this.archiveButtonImage = archiveButtonImage;
    this.archiveRequests = archiveRequests;
    this.badge = badge;
    this.buttonDivider = buttonDivider;
    this.buttonLabelArchive = buttonLabelArchive;
    this.buttonReceivedLabel = buttonReceivedLabel;
    this.logo = logo;
    this.newReceivedRequests = newReceivedRequests;
    this.qrPayment = qrPayment;
    this.requestPayment = requestPayment;
    this.sendPayment = sendPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlikHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlikHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // rather than the parent; a non-null parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_flik_home, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlikHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every failed check breaks out of this labeled block and skips the return at its end, which
    // is the only way execution reaches the exception below.
    missingId: {
      // Lookups run in this order, not the constructor's order, and only the first missing view is
      // reported: with both flik_badge and flik_logo absent, the message names flik_badge because
      // it is checked third.
      id = R.id.flik_archive_buton_image;
      // findChildViewById searches only below rootView, and its generic result is cast to the
      // declared type, so a view with this id but a different class fails with a
      // ClassCastException.
      ImageView archiveButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (archiveButtonImage == null) {
        break missingId;
      }

      id = R.id.flik_archive_requests;
      ConstraintLayout archiveRequests = ViewBindings.findChildViewById(rootView, id);
      if (archiveRequests == null) {
        break missingId;
      }

      id = R.id.flik_badge;
      BadgeTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.flik_button_divider;
      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.flik_button_label_archive;
      TextView buttonLabelArchive = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabelArchive == null) {
        break missingId;
      }

      id = R.id.flik_button_received_label;
      TextView buttonReceivedLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceivedLabel == null) {
        break missingId;
      }

      id = R.id.flik_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.flik_new_received_requests;
      ConstraintLayout newReceivedRequests = ViewBindings.findChildViewById(rootView, id);
      if (newReceivedRequests == null) {
        break missingId;
      }

      id = R.id.flik_qr_payment;
      ListItemWithIconView qrPayment = ViewBindings.findChildViewById(rootView, id);
      if (qrPayment == null) {
        break missingId;
      }

      id = R.id.flik_request_payment;
      ListItemWithIconView requestPayment = ViewBindings.findChildViewById(rootView, id);
      if (requestPayment == null) {
        break missingId;
      }

      id = R.id.flik_send_payment;
      ListItemWithIconView sendPayment = ViewBindings.findChildViewById(rootView, id);
      if (sendPayment == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null; the cast requires the layout root
      // itself to be a ConstraintLayout.
      return new FragmentFlikHomeBinding((ConstraintLayout) rootView, archiveButtonImage,
          archiveRequests, badge, buttonDivider, buttonLabelArchive, buttonReceivedLabel, logo,
          newReceivedRequests, qrPayment, requestPayment, sendPayment);
    }
    // Converts the numeric id into its full resource name, so the message shows a readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
