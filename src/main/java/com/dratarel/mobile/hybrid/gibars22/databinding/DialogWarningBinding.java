/*
 * Holds typed references to the views of the dialog_warning layout: a RelativeLayout root with a
 * positive Button, a CardView, a LinearLayout and header and message TextViews. The inflate
 * overloads create the view tree and pass its root to bind. bind checks each child id in turn and
 * either returns a complete holder or throws a NullPointerException carrying the resource name of
 * the first missing id. The view references are final and fixed at construction.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final CardView cardViewDialog;

  @NonNull
  public final LinearLayout popupWarningLayout;

  /**
   * Points at the same RelativeLayout as rootView, because both come from the one cast root view
   * in bind.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textViewWarningDialogHeader;

  @NonNull
  public final TextView textViewWarningDialogMessage;

  private DialogWarningBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonPositive,
      @NonNull CardView cardViewDialog, @NonNull LinearLayout popupWarningLayout,
      @NonNull RelativeLayout root, @NonNull TextView textViewWarningDialogHeader,
      @NonNull TextView textViewWarningDialogMessage) {
    this.rootView = rootView;
    this.buttonPositive = buttonPositive;
    this.cardViewDialog = cardViewDialog;
    this.popupWarningLayout = popupWarningLayout;
    this.root = root;
    this.textViewWarningDialogHeader = textViewWarningDialogHeader;
    this.textViewWarningDialogMessage = textViewWarningDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no container layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root itself, which bind
    // needs. The optional addView below does the attaching instead.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order matters only for the error. If both the header and message views are absent, the
    // header's id is the one reported, because its check comes first.
    missingId: {
      id = R.id.buttonPositive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.cardViewDialog;
      CardView cardViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDialog == null) {
        break missingId;
      }

      id = R.id.popupWarningLayout;
      LinearLayout popupWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupWarningLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a RelativeLayout, before the two
      // text views are looked up.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.textViewWarningDialogHeader;
      TextView textViewWarningDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarningDialogHeader == null) {
        break missingId;
      }

      id = R.id.textViewWarningDialogMessage;
      TextView textViewWarningDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarningDialogMessage == null) {
        break missingId;
      }

      return new DialogWarningBinding((RelativeLayout) rootView, buttonPositive, cardViewDialog,
          popupWarningLayout, root, textViewWarningDialogHeader, textViewWarningDialogMessage);
    }
    // id holds whichever lookup last failed, and its full resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
