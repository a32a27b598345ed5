/*
 * Binds the amount-entry keyboard screen. inflate loads R.layout.fragment_amount_keyboard, and
 * bind collects two buttons, an AutoResizeTextView, a LinearLayout row and an included keyboard
 * view from under a LinearLayout root. The keyboard view is not stored as a plain view; it is
 * wrapped in its own LayoutSecureKeyboardViewBinding, so its inner views are reached through the
 * keyboard field. If any of the five ids is absent, bind throws a NullPointerException naming it.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.widget.AutoResizeTextView;

public final class FragmentAmountKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LayoutSecureKeyboardViewBinding keyboard;

  @NonNull
  public final LinearLayout keyboardButtonsLine;

  @NonNull
  public final AutoResizeTextView amountText;

  /**
   * The parameter order differs from the field order: keyboard comes right after the root, then
   * the two buttons, the text and the button row. The call at the end of bind must match these
   * positions, and because cancel and confirm share a type, swapping them would still compile.
   */
  private FragmentAmountKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSecureKeyboardViewBinding keyboard, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull AutoResizeTextView amountText,
      @NonNull LinearLayout keyboardButtonsLine) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.keyboard = keyboard;
    this.keyboardButtonsLine = keyboardButtonsLine;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmountKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmountKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_amount_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmountKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow the alphabetical order of the ids, from amount_keyboard_id to
    // keyboard_buttons_line. If amount_text and keyboard_buttons_line are both absent, the error
    // names amount_text.
    missingId: {
      id = R.id.amount_keyboard_id;
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }
      // The found view is passed to LayoutSecureKeyboardViewBinding.bind at once, before the
      // cancel, confirm, text and row lookups. That nested bind therefore runs even in a call that
      // later fails on a missing id.
      LayoutSecureKeyboardViewBinding binding_keyboard = LayoutSecureKeyboardViewBinding.bind(keyboard);

      id = R.id.amount_keyborad_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.amount_keyborad_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.amount_text;
      AutoResizeTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.keyboard_buttons_line;
      LinearLayout keyboardButtonsLine = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonsLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout to match getRoot's return type; any other root class fails
      // this cast.
      return new FragmentAmountKeyboardBinding((LinearLayout) rootView, binding_keyboard,
          cancelButton, confirmButton, amountText, keyboardButtonsLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
