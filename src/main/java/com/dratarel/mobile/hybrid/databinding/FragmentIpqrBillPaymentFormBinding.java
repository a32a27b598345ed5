/*
 * Wraps the fragment_ipqr_bill_payment_form layout in a typed holder exposing its LinearLayout
 * root and thirty-three required child views. These include most text inputs with a label
 * TextView, the debtor TextViews, a purpose Spinner with its icon, the next Button and its layout,
 * a ScrollView and a success message area. inflate builds the tree and passes its root to bind.
 * bind looks every child up by id in a fixed order, stops at the first missing one and throws with
 * its resource name. Only bind can construct the holder, so every field refers to a view that was
 * found.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dratarel.mobile.hybrid.R;

public final class FragmentIpqrBillPaymentFormBinding implements ViewBinding {
  /**
   * The layout root itself; getRoot returns it, and bind only accepts a root that is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Header TextView; like every public field below, it is final and set once from a lookup in
   * bind.
   */
  @NonNull
  public final TextView formAccSelectorHeaderText;

  /**
   * Creditor inputs are material TextInputEditText views, each followed by its plain TextView
   * label field.
   */
  @NonNull
  public final TextInputEditText formCreditorAccNumber;

  @NonNull
  public final TextView formCreditorAccNumberLabel;

  @NonNull
  public final TextInputEditText formCreditorAddress;

  @NonNull
  public final TextView formCreditorAddressLabel;

  @NonNull
  public final TextInputEditText formCreditorCity;

  @NonNull
  public final TextView formCreditorCityLabel;

  @NonNull
  public final TextInputEditText formCreditorName;

  @NonNull
  public final TextView formCreditorNameLabel;

  /**
   * The three debtor fields are plain TextViews rather than TextInputEditText, unlike the creditor
   * fields above.
   */
  @NonNull
  public final TextView formDebtorAccount;

  @NonNull
  public final TextView formDebtorBalance;

  @NonNull
  public final TextView formDebtorName;

  /**
   * Amount, currency, date and details inputs are each paired with a TextView label field right
   * after them.
   */
  @NonNull
  public final TextInputEditText formPaymentAmount;

  @NonNull
  public final TextView formPaymentAmountLabel;

  /**
   * The next Button, followed by a LinearLayout bound under its own id, separate from rootView.
   */
  @NonNull
  public final Button formPaymentButtonNext;

  @NonNull
  public final LinearLayout formPaymentButtonNextLayout;

  @NonNull
  public final TextInputEditText formPaymentCreditorReference;

  @NonNull
  public final TextView formPaymentCreditorReferenceLabel;

  /**
   * This reference input has no matching label field, unlike its neighbours.
   */
  @NonNull
  public final TextInputEditText formPaymentCreditorReferenceModel;

  @NonNull
  public final TextInputEditText formPaymentCurrency;

  @NonNull
  public final TextView formPaymentCurrencyLabel;

  @NonNull
  public final TextInputEditText formPaymentDate;

  @NonNull
  public final TextView formPaymentDateLabel;

  @NonNull
  public final TextInputEditText formPaymentDetails;

  @NonNull
  public final TextView formPaymentDetailsLabel;

  /**
   * Held only as View, so callers get View methods and must cast for anything more specific.
   */
  @NonNull
  public final View formPaymentPurposeTransfer;

  @NonNull
  public final TextView formPaymentPurposeTransferLabel;

  /**
   * Spinner for the purpose choice; this holder sets no adapter or selection on it and only keeps
   * the reference.
   */
  @NonNull
  public final Spinner formPaymentPurposeTransferSpinner;

  @NonNull
  public final ImageView formPaymentPurposeTransferSpinnerIcon;

  /**
   * ScrollView found under the root, distinct from the LinearLayout root itself.
   */
  @NonNull
  public final ScrollView formScrollView;

  @NonNull
  public final TextView formSuccessMessage;

  /**
   * RelativeLayout found by its own id, kept apart from the success message TextView above so each
   * can be reached directly.
   */
  @NonNull
  public final RelativeLayout formSuccessMessageLayout;

  @NonNull
  public final TextView oathOtpProvisionFormTitle;

  /**
   * Private, so bind is the only way to build an instance. The constructor stores each argument in
   * the field of the same name with no checks and relies on bind to pass only found views.
   */
  private FragmentIpqrBillPaymentFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formAccSelectorHeaderText,
      @NonNull TextInputEditText formCreditorAccNumber,
      @NonNull TextView formCreditorAccNumberLabel,
      @NonNull TextInputEditText formCreditorAddress, @NonNull TextView formCreditorAddressLabel,
      @NonNull TextInputEditText formCreditorCity, @NonNull TextView formCreditorCityLabel,
      @NonNull TextInputEditText formCreditorName, @NonNull TextView formCreditorNameLabel,
      @NonNull TextView formDebtorAccount, @NonNull TextView formDebtorBalance,
      @NonNull TextView formDebtorName, @NonNull TextInputEditText formPaymentAmount,
      @NonNull TextView formPaymentAmountLabel, @NonNull Button formPaymentButtonNext,
      @NonNull LinearLayout formPaymentButtonNextLayout,
      @NonNull TextInputEditText formPaymentCreditorReference,
      @NonNull TextView formPaymentCreditorReferenceLabel,
      @NonNull TextInputEditText formPaymentCreditorReferenceModel,
      @NonNull TextInputEditText formPaymentCurrency,
      @NonNull TextView formPaymentCurrencyLabel,
      @NonNull TextInputEditText formPaymentDate, @NonNull TextView formPaymentDateLabel,
      @NonNull TextInputEditText formPaymentDetails,
      @NonNull TextView formPaymentDetailsLabel, @NonNull View formPaymentPurposeTransfer,
      @NonNull TextView formPaymentPurposeTransferLabel,
      @NonNull Spinner formPaymentPurposeTransferSpinner,
      @NonNull ImageView formPaymentPurposeTransferSpinnerIcon, @NonNull ScrollView formScrollView,
      @NonNull TextView formSuccessMessage, @NonNull RelativeLayout formSuccessMessageLayout,
      @NonNull TextView oathOtpProvisionFormTitle) {
    this.rootView = rootView;
    this.formAccSelectorHeaderText = formAccSelectorHeaderText;
    this.formCreditorAccNumber = formCreditorAccNumber;
    this.formCreditorAccNumberLabel = formCreditorAccNumberLabel;
    this.formCreditorAddress = formCreditorAddress;
    this.formCreditorAddressLabel = formCreditorAddressLabel;
    this.formCreditorCity = formCreditorCity;
    this.formCreditorCityLabel = formCreditorCityLabel;
    this.formCreditorName = formCreditorName;
    this.formCreditorNameLabel = formCreditorNameLabel;
    this.formDebtorAccount = formDebtorAccount;
    this.formDebtorBalance = formDebtorBalance;
    this.formDebtorName = formDebtorName;
    this.formPaymentAmount = formPaymentAmount;
    this.formPaymentAmountLabel = formPaymentAmountLabel;
    this.formPaymentButtonNext = formPaymentButtonNext;
    this.formPaymentButtonNextLayout = formPaymentButtonNextLayout;
    this.formPaymentCreditorReference = formPaymentCreditorReference;
    this.formPaymentCreditorReferenceLabel = formPaymentCreditorReferenceLabel;
    this.formPaymentCreditorReferenceModel = formPaymentCreditorReferenceModel;
    this.formPaymentCurrency = formPaymentCurrency;
    this.formPaymentCurrencyLabel = formPaymentCurrencyLabel;
    this.formPaymentDate = formPaymentDate;
    this.formPaymentDateLabel = formPaymentDateLabel;
    this.formPaymentDetails = formPaymentDetails;
    this.formPaymentDetailsLabel = formPaymentDetailsLabel;
    this.formPaymentPurposeTransfer = formPaymentPurposeTransfer;
    this.formPaymentPurposeTransferLabel = formPaymentPurposeTransferLabel;
    this.formPaymentPurposeTransferSpinner = formPaymentPurposeTransferSpinner;
    this.formPaymentPurposeTransferSpinnerIcon = formPaymentPurposeTransferSpinnerIcon;
    this.formScrollView = formScrollView;
    this.formSuccessMessage = formSuccessMessage;
    this.formSuccessMessageLayout = formSuccessMessageLayout;
    this.oathOtpProvisionFormTitle = oathOtpProvisionFormTitle;
  }

  /**
   * Returns the LinearLayout that bind was given, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpqrBillPaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpqrBillPaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root. Attaching
    // always happens in the check below, so attachToParent set to true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_ipqr_bill_payment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // sit in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentIpqrBillPaymentFormBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way. Each step sets it before looking, so the code after
    // the labeled block knows which view was absent.
    int id;
    // Every break leaves this labeled block and skips the return. The label shares the name of the
    // String below, which Java allows because labels and variables live apart.
    missingId: {
      // Each step follows one shape: set id, look up, break on null. Adding a view means a new
      // step here, a field, a constructor parameter and a matching argument in the return.
      id = R.id.form_acc_selector_header_text;
      // findChildViewById searches under rootView, and its generic result is cast to TextView on
      // assignment. A view of the wrong type with this id throws ClassCastException instead of
      // reaching the null check.
      TextView formAccSelectorHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (formAccSelectorHeaderText == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, and if several views are missing, the first
      // in this order is the one named. For example, with both creditor account views gone, only
      // form_creditor_acc_number is reported.
      id = R.id.form_creditor_acc_number;
      TextInputEditText formCreditorAccNumber = ViewBindings.findChildViewById(rootView, id);
      if (formCreditorAccNumber == null) {
        break missingId;
      }

      id = R.id.form_creditor_acc_number_label;
      TextView formCreditorAccNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (formCreditorAccNumberLabel == null) {
        break missingId;
      }

      id = R.id.form_creditor_address;
      TextInputEditText formCreditorAddress = ViewBindings.findChildViewById(rootView, id);
      if (formCreditorAddress == null) {
        break missingId;
      }

      id = R.id.form_creditor_address_label;
      TextView formCreditorAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (formCreditorAddressLabel == null) {
        break missingId;
      }

      id = R.id.form_creditor_city;
      TextInputEditText formCreditorCity = ViewBindings.findChildViewById(rootView, id);
      if (formCreditorCity == null) {
        break missingId;
      }

      id = R.id.form_creditor_city_label;
      TextView formCreditorCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (formCreditorCityLabel == null) {
        break missingId;
      }

      id = R.id.form_creditor_name;
      TextInputEditText formCreditorName = ViewBindings.findChildViewById(rootView, id);
      if (formCreditorName == null) {
        break missingId;
      }

      id = R.id.form_creditor_name_label;
      TextView formCreditorNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (formCreditorNameLabel == null) {
        break missingId;
      }

      id = R.id.form_debtor_account;
      TextView formDebtorAccount = ViewBindings.findChildViewById(rootView, id);
      if (formDebtorAccount == null) {
        break missingId;
      }

      id = R.id.form_debtor_balance;
      TextView formDebtorBalance = ViewBindings.findChildViewById(rootView, id);
      if (formDebtorBalance == null) {
        break missingId;
      }

      id = R.id.form_debtor_name;
      TextView formDebtorName = ViewBindings.findChildViewById(rootView, id);
      if (formDebtorName == null) {
        break missingId;
      }

      id = R.id.form_payment_amount;
      TextInputEditText formPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentAmount == null) {
        break missingId;
      }

      id = R.id.form_payment_amount_label;
      TextView formPaymentAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentAmountLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_button_next;
      Button formPaymentButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentButtonNext == null) {
        break missingId;
      }

      id = R.id.form_payment_button_next_layout;
      LinearLayout formPaymentButtonNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentButtonNextLayout == null) {
        break missingId;
      }

      id = R.id.form_payment_creditor_reference;
      TextInputEditText formPaymentCreditorReference = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentCreditorReference == null) {
        break missingId;
      }

      id = R.id.form_payment_creditor_reference_label;
      TextView formPaymentCreditorReferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentCreditorReferenceLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_creditor_reference_model;
      TextInputEditText formPaymentCreditorReferenceModel = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentCreditorReferenceModel == null) {
        break missingId;
      }

      id = R.id.form_payment_currency;
      TextInputEditText formPaymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentCurrency == null) {
        break missingId;
      }

      id = R.id.form_payment_currency_label;
      TextView formPaymentCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_date;
      TextInputEditText formPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentDate == null) {
        break missingId;
      }

      id = R.id.form_payment_date_label;
      TextView formPaymentDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentDateLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_details;
      TextInputEditText formPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentDetails == null) {
        break missingId;
      }

      id = R.id.form_payment_details_label;
      TextView formPaymentDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentDetailsLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_purpose_transfer;
      // Looked up as plain View, so any widget type with this id passes.
      View formPaymentPurposeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentPurposeTransfer == null) {
        break missingId;
      }

      id = R.id.form_payment_purpose_transfer_label;
      TextView formPaymentPurposeTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentPurposeTransferLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_purpose_transfer_spinner;
      Spinner formPaymentPurposeTransferSpinner = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentPurposeTransferSpinner == null) {
        break missingId;
      }

      id = R.id.form_payment_purpose_transfer_spinner_icon;
      ImageView formPaymentPurposeTransferSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (formPaymentPurposeTransferSpinnerIcon == null) {
        break missingId;
      }

      id = R.id.form_scroll_view;
      ScrollView formScrollView = ViewBindings.findChildViewById(rootView, id);
      if (formScrollView == null) {
        break missingId;
      }

      // The success message and its RelativeLayout are required like every other view, so a layout
      // variant without them fails here.
      id = R.id.form_success_message;
      TextView formSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (formSuccessMessage == null) {
        break missingId;
      }

      id = R.id.form_success_message_layout;
      RelativeLayout formSuccessMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (formSuccessMessageLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-three children were found.
      id = R.id.oath_otp_provision_form_title;
      TextView oathOtpProvisionFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionFormTitle == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two TextViews or two
      // TextInputEditTexts would still compile but bind each field to the wrong view. The order
      // must match the constructor, and the cast needs the root to be a LinearLayout.
      return new FragmentIpqrBillPaymentFormBinding((LinearLayout) rootView,
          formAccSelectorHeaderText, formCreditorAccNumber, formCreditorAccNumberLabel,
          formCreditorAddress, formCreditorAddressLabel, formCreditorCity, formCreditorCityLabel,
          formCreditorName, formCreditorNameLabel, formDebtorAccount, formDebtorBalance,
          formDebtorName, formPaymentAmount, formPaymentAmountLabel, formPaymentButtonNext,
          formPaymentButtonNextLayout, formPaymentCreditorReference,
          formPaymentCreditorReferenceLabel, formPaymentCreditorReferenceModel,
          formPaymentCurrency, formPaymentCurrencyLabel, formPaymentDate, formPaymentDateLabel,
          formPaymentDetails, formPaymentDetailsLabel, formPaymentPurposeTransfer,
          formPaymentPurposeTransferLabel, formPaymentPurposeTransferSpinner,
          formPaymentPurposeTransferSpinnerIcon, formScrollView, formSuccessMessage,
          formSuccessMessageLayout, oathOtpProvisionFormTitle);
    }
    // Only reached by a break. getResourceName turns the stored int id into its full
    // package:id/entry name, so the message ends, for instance, in id/form_payment_amount when
    // that input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the message above; no holder is
    // returned for a partial layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
