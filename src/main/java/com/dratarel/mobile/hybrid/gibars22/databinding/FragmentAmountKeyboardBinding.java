/*
 * Binds the fragment_amount_keyboard layout, a ConstraintLayout root with a label, a secure
 * keyboard block, a confirm Button and three TextViews for the amount, its title and the currency.
 * bind finds each child by id in a fixed order. For the keyboard block it builds a nested
 * LayoutSecureKeyboardViewBinding from that block's root, so its keys are reached through
 * secureKeyboard. A missing id stops binding with a NullPointerException naming it.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentAmountKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountEnterLabel;

  /**
   * Nested binding built from the view with id amount_keyboard_id, not a direct view reference.
   */
  @NonNull
  public final LayoutSecureKeyboardViewBinding secureKeyboard;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView currencyText;

  private FragmentAmountKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountEnterLabel, @NonNull LayoutSecureKeyboardViewBinding secureKeyboard,
      @NonNull Button confirmButton, @NonNull TextView amountText,
      @NonNull TextView amountTitle, @NonNull TextView currencyText) {
    this.rootView = rootView;
    this.amountEnterLabel = amountEnterLabel;
    this.secureKeyboard = secureKeyboard;
    this.confirmButton = confirmButton;
    this.amountText = amountText;
    this.amountTitle = amountTitle;
    this.currencyText = currencyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmountKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmountKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_amount_keyboard, parent, false);
    if (attachToParent) {
      // A non-null parent is required here whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmountKeyboardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks follow field order. A layout lacking both amount_text and currency_text reports
    // amount_text, the earlier one.
    missingId: {
      id = R.id.amount_enter_label;
      TextView amountEnterLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountEnterLabel == null) {
        break missingId;
      }

      id = R.id.amount_keyboard_id;
      // Fetched as a plain View so the nested binding can resolve the keyboard's own children from
      // it.
      View secureKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (secureKeyboard == null) {
        break missingId;
      }
      // Runs before the confirm button and text views are checked, so a failure inside this nested
      // bind surfaces first and is not caught here.
      LayoutSecureKeyboardViewBinding binding_secureKeyboard = LayoutSecureKeyboardViewBinding.bind(secureKeyboard);

      // The confirm button is found under the id amount_keyborad_confirm, as it stands in the
      // layout.
      id = R.id.amount_keyborad_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.currency_text;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // lookups succeeded.
      return new FragmentAmountKeyboardBinding((ConstraintLayout) rootView, amountEnterLabel,
          binding_secureKeyboard, confirmButton, amountText, amountTitle, currencyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
