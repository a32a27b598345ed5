/*
 * Binds the dialog_error layout, a RelativeLayout containing a card view, a warning layout, two
 * text views and an OK button, to typed fields. Callers inflate through either inflate overload or
 * pass an already inflated view to bind. bind finds five children by id in a fixed order and takes
 * rootLayout from the root itself; a missing child aborts with an exception naming it.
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

public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final CardView cardViewDialog;

  @NonNull
  public final LinearLayout popupWarningLayout;

  /**
   * Refers to the same object as the private root, because bind supplies the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textViewErrorDialogHeader;

  @NonNull
  public final TextView textViewErrorText;

  private DialogErrorBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonOk,
      @NonNull CardView cardViewDialog, @NonNull LinearLayout popupWarningLayout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView textViewErrorDialogHeader,
      @NonNull TextView textViewErrorText) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.cardViewDialog = cardViewDialog;
    this.popupWarningLayout = popupWarningLayout;
    this.rootLayout = rootLayout;
    this.textViewErrorDialogHeader = textViewErrorDialogHeader;
    this.textViewErrorText = textViewErrorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; it is attached separately below
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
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

      // The root is used directly because findChildViewById searches only below the root; the cast
      // throws ClassCastException when the layout's root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // If textViewErrorDialogHeader is missing, id holds its value when the break fires, so the
      // message names it and textViewErrorText is never looked up.
      id = R.id.textViewErrorDialogHeader;
      TextView textViewErrorDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorDialogHeader == null) {
        break missingId;
      }

      id = R.id.textViewErrorText;
      TextView textViewErrorText = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorText == null) {
        break missingId;
      }

      return new DialogErrorBinding((RelativeLayout) rootView, buttonOk, cardViewDialog,
          popupWarningLayout, rootLayout, textViewErrorDialogHeader, textViewErrorText);
    }
    // getResourceName yields the package:id/entry form of the failing id; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
