/*
 * Binds the dialog_custom_modal layout, a LinearLayout with a header (icon and text), a message,
 * an input section (label, error label and a HalInputEditText) and both a one-button and a
 * two-button row, to typed fields. Both inflate overloads end in bind, which can also take a view
 * inflated elsewhere. bind resolves fifteen children by id in a fixed order and returns a binding
 * only when all of them exist; the first missing child stops the lookups and is named in the
 * exception. The binding sets no visibility or text, leaving both to its callers.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.widget.HalInputEditText;

public final class DialogCustomModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, separate from the root returned by getRoot, even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout customDialog;

  @NonNull
  public final LinearLayout customDialogButtonRow;

  @NonNull
  public final ImageView customDialogHeaderIcon;

  @NonNull
  public final LinearLayout customDialogHeaderLayout;

  @NonNull
  public final TextView customDialogHeaderText;

  @NonNull
  public final HalInputEditText customDialogInput;

  @NonNull
  public final TextView customDialogInputErrorLabel;

  @NonNull
  public final TextView customDialogInputLabel;

  @NonNull
  public final LinearLayout customDialogInputLayout;

  @NonNull
  public final Button customDialogLeftButton;

  @NonNull
  public final TextView customDialogMessage;

  /**
   * Both the one-button and the two-button containers are required, so a layout that drops either
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout customDialogOneButtonLayout;

  @NonNull
  public final Button customDialogRightButton;

  @NonNull
  public final Button customDialogSingleButton;

  @NonNull
  public final LinearLayout customDialogTwoButtonLayout;

  private DialogCustomModalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customDialog, @NonNull LinearLayout customDialogButtonRow,
      @NonNull ImageView customDialogHeaderIcon, @NonNull LinearLayout customDialogHeaderLayout,
      @NonNull TextView customDialogHeaderText, @NonNull HalInputEditText customDialogInput,
      @NonNull TextView customDialogInputErrorLabel, @NonNull TextView customDialogInputLabel,
      @NonNull LinearLayout customDialogInputLayout, @NonNull Button customDialogLeftButton,
      @NonNull TextView customDialogMessage, @NonNull LinearLayout customDialogOneButtonLayout,
      @NonNull Button customDialogRightButton, @NonNull Button customDialogSingleButton,
      @NonNull LinearLayout customDialogTwoButtonLayout) {
    this.rootView = rootView;
    this.customDialog = customDialog;
    this.customDialogButtonRow = customDialogButtonRow;
    this.customDialogHeaderIcon = customDialogHeaderIcon;
    this.customDialogHeaderLayout = customDialogHeaderLayout;
    this.customDialogHeaderText = customDialogHeaderText;
    this.customDialogInput = customDialogInput;
    this.customDialogInputErrorLabel = customDialogInputErrorLabel;
    this.customDialogInputLabel = customDialogInputLabel;
    this.customDialogInputLayout = customDialogInputLayout;
    this.customDialogLeftButton = customDialogLeftButton;
    this.customDialogMessage = customDialogMessage;
    this.customDialogOneButtonLayout = customDialogOneButtonLayout;
    this.customDialogRightButton = customDialogRightButton;
    this.customDialogSingleButton = customDialogSingleButton;
    this.customDialogTwoButtonLayout = customDialogTwoButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here only lets the inflater derive the root's layout params; the root is
    // added below at most once, and only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_custom_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomModalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that it points at the child being sought; if
      // customDialogInput and customDialogMessage are both absent, the break happens at
      // customDialogInput, the sixth lookup, and only that name reaches the message.
      id = R.id.customDialog;
      LinearLayout customDialog = ViewBindings.findChildViewById(rootView, id);
      if (customDialog == null) {
        break missingId;
      }

      id = R.id.customDialogButtonRow;
      LinearLayout customDialogButtonRow = ViewBindings.findChildViewById(rootView, id);
      if (customDialogButtonRow == null) {
        break missingId;
      }

      id = R.id.customDialogHeaderIcon;
      ImageView customDialogHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (customDialogHeaderIcon == null) {
        break missingId;
      }

      id = R.id.customDialogHeaderLayout;
      LinearLayout customDialogHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (customDialogHeaderLayout == null) {
        break missingId;
      }

      id = R.id.customDialogHeaderText;
      TextView customDialogHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (customDialogHeaderText == null) {
        break missingId;
      }

      id = R.id.customDialogInput;
      // The generic lookup is assigned to HalInputEditText, so a view with this id of any other
      // class fails with ClassCastException instead of the missing-view message.
      HalInputEditText customDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (customDialogInput == null) {
        break missingId;
      }

      id = R.id.customDialogInputErrorLabel;
      TextView customDialogInputErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (customDialogInputErrorLabel == null) {
        break missingId;
      }

      id = R.id.customDialogInputLabel;
      TextView customDialogInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (customDialogInputLabel == null) {
        break missingId;
      }

      id = R.id.customDialogInputLayout;
      LinearLayout customDialogInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (customDialogInputLayout == null) {
        break missingId;
      }

      id = R.id.customDialogLeftButton;
      Button customDialogLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (customDialogLeftButton == null) {
        break missingId;
      }

      id = R.id.customDialogMessage;
      TextView customDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (customDialogMessage == null) {
        break missingId;
      }

      id = R.id.customDialogOneButtonLayout;
      LinearLayout customDialogOneButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (customDialogOneButtonLayout == null) {
        break missingId;
      }

      id = R.id.customDialogRightButton;
      Button customDialogRightButton = ViewBindings.findChildViewById(rootView, id);
      if (customDialogRightButton == null) {
        break missingId;
      }

      id = R.id.customDialogSingleButton;
      Button customDialogSingleButton = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSingleButton == null) {
        break missingId;
      }

      id = R.id.customDialogTwoButtonLayout;
      LinearLayout customDialogTwoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTwoButtonLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new DialogCustomModalBinding((LinearLayout) rootView, customDialog,
          customDialogButtonRow, customDialogHeaderIcon, customDialogHeaderLayout,
          customDialogHeaderText, customDialogInput, customDialogInputErrorLabel,
          customDialogInputLabel, customDialogInputLayout, customDialogLeftButton,
          customDialogMessage, customDialogOneButtonLayout, customDialogRightButton,
          customDialogSingleButton, customDialogTwoButtonLayout);
    }
    // The resource name has the package:id/entry form, which tells which child was absent; an id
    // unknown to the resources throws Resources.NotFoundException before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
