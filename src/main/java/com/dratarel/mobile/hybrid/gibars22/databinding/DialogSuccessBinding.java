/*
 * Gives typed access to the views of the dialog_success layout: a RelativeLayout root with a
 * continue Button, a CardView, a LinearLayout and two TextViews. Both inflate overloads end in
 * bind. bind finds each required child by id in a fixed order and builds the holder only when
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first id it could
 * not find. All fields are final and set once in the private constructor, so a binding keeps
 * pointing at the same views.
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

public final class DialogSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final CardView cardViewDialog;

  @NonNull
  public final LinearLayout popupWarningLayout;

  /**
   * The same object as rootView, since bind casts the one root view for both, so the layout root
   * is reachable here as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textViewSuccessDialogHeader;

  @NonNull
  public final TextView textViewSuccessText;

  private DialogSuccessBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonContinue,
      @NonNull CardView cardViewDialog, @NonNull LinearLayout popupWarningLayout,
      @NonNull RelativeLayout root, @NonNull TextView textViewSuccessDialogHeader,
      @NonNull TextView textViewSuccessText) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.cardViewDialog = cardViewDialog;
    this.popupWarningLayout = popupWarningLayout;
    this.root = root;
    this.textViewSuccessDialogHeader = textViewSuccessDialogHeader;
    this.textViewSuccessText = textViewSuccessText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // Attaching is left to addView below, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_success, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first absent child. For example, with buttonContinue found but
    // cardViewDialog absent, id still holds cardViewDialog's id when the break leaves the block.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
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

      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.textViewSuccessDialogHeader;
      TextView textViewSuccessDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuccessDialogHeader == null) {
        break missingId;
      }

      id = R.id.textViewSuccessText;
      TextView textViewSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuccessText == null) {
        break missingId;
      }

      return new DialogSuccessBinding((RelativeLayout) rootView, buttonContinue, cardViewDialog,
          popupWarningLayout, root, textViewSuccessDialogHeader, textViewSuccessText);
    }
    // getResourceName gives the full package:type/entry name, so in the example above the message
    // ends in id/cardViewDialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
