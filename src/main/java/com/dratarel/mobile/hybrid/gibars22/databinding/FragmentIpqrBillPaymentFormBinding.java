/*
 * Wraps the form layout for a bill payment screen so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and hands it to bind. bind looks up every required child by id in a fixed order and,
 * only if all are found, passes them to the private constructor. A single missing child stops the
 * lookup and surfaces as a NullPointerException naming that id. The object holds no state beyond
 * the view references set once at construction.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dratarel.mobile.hybrid.gibars22.R;

/**
 * Instances exist only through bind, because the constructor is private, so every public field is
 * non-null once an instance is returned.
 */
public final class FragmentIpqrBillPaymentFormBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind reaches the cast to LinearLayout only after every child lookup
   * succeeds, and a root of any other class then fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accSelectorHeaderText;

  @NonNull
  public final TextInputEditText creditorAccNumber;

  @NonNull
  public final TextView creditorAccNumberLabel;

  @NonNull
  public final TextInputEditText creditorAddress;

  @NonNull
  public final TextView creditorAddressLabel;

  @NonNull
  public final TextInputEditText creditorCity;

  @NonNull
  public final TextView creditorCityLabel;

  @NonNull
  public final TextInputEditText creditorName;

  @NonNull
  public final TextView creditorNameLabel;

  @NonNull
  public final TextView debtorAccount;

  @NonNull
  public final TextView debtorBalance;

  @NonNull
  public final TextView debtorName;

  @NonNull
  public final TextInputEditText paymentAmount;

  @NonNull
  public final TextView paymentAmountLabel;

  @NonNull
  public final Button paymentButtonNext;

  @NonNull
  public final LinearLayout paymentButtonNextLayout;

  @NonNull
  public final TextInputEditText paymentCreditorReference;

  @NonNull
  public final TextView paymentCreditorReferenceLabel;

  @NonNull
  public final TextInputEditText paymentCreditorReferenceModel;

  @NonNull
  public final TextInputEditText paymentCurrency;

  @NonNull
  public final TextView paymentCurrencyLabel;

  @NonNull
  public final TextInputEditText paymentDate;

  @NonNull
  public final TextView paymentDateLabel;

  @NonNull
  public final TextInputEditText paymentDetails;

  @NonNull
  public final TextView paymentDetailsLabel;

  /**
   * Declared as plain View, so bind accepts any view class under this id; callers needing a more
   * specific type must cast it themselves.
   */
  @NonNull
  public final View paymentPurposeTransfer;

  @NonNull
  public final TextView paymentPurposeTransferLabel;

  @NonNull
  public final Spinner paymentPurposeTransferSpinner;

  @NonNull
  public final ImageView paymentPurposeTransferSpinnerIcon;

  @NonNull
  public final TextView successMessage;

  @NonNull
  public final RelativeLayout successMessageLayout;

  /**
   * Looked up last in bind, so it is reported as missing only when every earlier lookup has
   * succeeded.
   */
  @NonNull
  public final TextView oathOtpProvisionFormTitle;

  /**
   * Takes the already resolved views in the same order bind finds them; it does no lookup or
   * checking of its own and relies on bind to pass only non-null references.
   */
  private FragmentIpqrBillPaymentFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accSelectorHeaderText, @NonNull TextInputEditText creditorAccNumber,
      @NonNull TextView creditorAccNumberLabel, @NonNull TextInputEditText creditorAddress,
      @NonNull TextView creditorAddressLabel, @NonNull TextInputEditText creditorCity,
      @NonNull TextView creditorCityLabel, @NonNull TextInputEditText creditorName,
      @NonNull TextView creditorNameLabel, @NonNull TextView debtorAccount,
      @NonNull TextView debtorBalance, @NonNull TextView debtorName,
      @NonNull TextInputEditText paymentAmount, @NonNull TextView paymentAmountLabel,
      @NonNull Button paymentButtonNext, @NonNull LinearLayout paymentButtonNextLayout,
      @NonNull TextInputEditText paymentCreditorReference,
      @NonNull TextView paymentCreditorReferenceLabel,
      @NonNull TextInputEditText paymentCreditorReferenceModel,
      @NonNull TextInputEditText paymentCurrency, @NonNull TextView paymentCurrencyLabel,
      @NonNull TextInputEditText paymentDate, @NonNull TextView paymentDateLabel,
      @NonNull TextInputEditText paymentDetails, @NonNull TextView paymentDetailsLabel,
      @NonNull View paymentPurposeTransfer, @NonNull TextView paymentPurposeTransferLabel,
      @NonNull Spinner paymentPurposeTransferSpinner,
      @NonNull ImageView paymentPurposeTransferSpinnerIcon, @NonNull TextView successMessage,
      @NonNull RelativeLayout successMessageLayout, @NonNull TextView oathOtpProvisionFormTitle) {
    // Because every field is final, these references stay fixed for the life of the object,
    // whatever later happens to the view tree.
    this.rootView = rootView;
    this.accSelectorHeaderText = accSelectorHeaderText;
    this.creditorAccNumber = creditorAccNumber;
    this.creditorAccNumberLabel = creditorAccNumberLabel;
    this.creditorAddress = creditorAddress;
    this.creditorAddressLabel = creditorAddressLabel;
    this.creditorCity = creditorCity;
    this.creditorCityLabel = creditorCityLabel;
    this.creditorName = creditorName;
    this.creditorNameLabel = creditorNameLabel;
    this.debtorAccount = debtorAccount;
    this.debtorBalance = debtorBalance;
    this.debtorName = debtorName;
    this.paymentAmount = paymentAmount;
    this.paymentAmountLabel = paymentAmountLabel;
    this.paymentButtonNext = paymentButtonNext;
    this.paymentButtonNextLayout = paymentButtonNextLayout;
    this.paymentCreditorReference = paymentCreditorReference;
    this.paymentCreditorReferenceLabel = paymentCreditorReferenceLabel;
    this.paymentCreditorReferenceModel = paymentCreditorReferenceModel;
    this.paymentCurrency = paymentCurrency;
    this.paymentCurrencyLabel = paymentCurrencyLabel;
    this.paymentDate = paymentDate;
    this.paymentDateLabel = paymentDateLabel;
    this.paymentDetails = paymentDetails;
    this.paymentDetailsLabel = paymentDetailsLabel;
    this.paymentPurposeTransfer = paymentPurposeTransfer;
    this.paymentPurposeTransferLabel = paymentPurposeTransferLabel;
    this.paymentPurposeTransferSpinner = paymentPurposeTransferSpinner;
    this.paymentPurposeTransferSpinnerIcon = paymentPurposeTransferSpinnerIcon;
    this.successMessage = successMessage;
    this.successMessageLayout = successMessageLayout;
    this.oathOtpProvisionFormTitle = oathOtpProvisionFormTitle;
  }

  /**
   * Returns the same LinearLayout passed to bind, with a narrowed return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the result is detached, and layout parameters on the
   * root element are not resolved against any container.
   */
  @NonNull
  public static FragmentIpqrBillPaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root from that container,
   * even when attachToParent is false.
   */
  @NonNull
  public static FragmentIpqrBillPaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view separately below, so the view
    // returned here is the layout's own root rather than the parent, which bind needs in order to
    // find the children.
    View root = inflater.inflate(R.layout.fragment_ipqr_bill_payment_form, parent, false);
    // With attachToParent true the parent must be non-null; a null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing, the inflated tree stays added to
    // the parent while the exception propagates.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate, as long as every required id
   * exists below rootView and rootView is a LinearLayout.
   */
  @NonNull
  public static FragmentIpqrBillPaymentFormBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is assigned before each lookup so that, when the
    // block is left early, it still names the view that was not found.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out to the error path after
    // the block, while full success returns from inside it and never reaches that path.
    missingId: {
      // Lookups run in this fixed order and the first absent id is the one reported; for example,
      // if both form_creditor_city and form_debtor_name are missing, the error names only
      // form_creditor_city.
      id = R.id.form_acc_selector_header_text;
      // findChildViewById returns null when no view below rootView carries the id; because its
      // return type is generic, a view of the wrong class under this id throws ClassCastException
      // at this assignment instead of yielding null.
      TextView accSelectorHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (accSelectorHeaderText == null) {
        // Skips every remaining lookup; the views found so far are discarded and no binding object
        // is created.
        break missingId;
      }

      id = R.id.form_creditor_acc_number;
      TextInputEditText creditorAccNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditorAccNumber == null) {
        break missingId;
      }

      id = R.id.form_creditor_acc_number_label;
      TextView creditorAccNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditorAccNumberLabel == null) {
        break missingId;
      }

      id = R.id.form_creditor_address;
      TextInputEditText creditorAddress = ViewBindings.findChildViewById(rootView, id);
      if (creditorAddress == null) {
        break missingId;
      }

      id = R.id.form_creditor_address_label;
      TextView creditorAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditorAddressLabel == null) {
        break missingId;
      }

      id = R.id.form_creditor_city;
      TextInputEditText creditorCity = ViewBindings.findChildViewById(rootView, id);
      if (creditorCity == null) {
        break missingId;
      }

      id = R.id.form_creditor_city_label;
      TextView creditorCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditorCityLabel == null) {
        break missingId;
      }

      id = R.id.form_creditor_name;
      TextInputEditText creditorName = ViewBindings.findChildViewById(rootView, id);
      if (creditorName == null) {
        break missingId;
      }

      id = R.id.form_creditor_name_label;
      TextView creditorNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditorNameLabel == null) {
        break missingId;
      }

      id = R.id.form_debtor_account;
      TextView debtorAccount = ViewBindings.findChildViewById(rootView, id);
      if (debtorAccount == null) {
        break missingId;
      }

      id = R.id.form_debtor_balance;
      TextView debtorBalance = ViewBindings.findChildViewById(rootView, id);
      if (debtorBalance == null) {
        break missingId;
      }

      id = R.id.form_debtor_name;
      TextView debtorName = ViewBindings.findChildViewById(rootView, id);
      if (debtorName == null) {
        break missingId;
      }

      id = R.id.form_payment_amount;
      TextInputEditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.form_payment_amount_label;
      TextView paymentAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_button_next;
      Button paymentButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (paymentButtonNext == null) {
        break missingId;
      }

      id = R.id.form_payment_button_next_layout;
      LinearLayout paymentButtonNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentButtonNextLayout == null) {
        break missingId;
      }

      id = R.id.form_payment_creditor_reference;
      TextInputEditText paymentCreditorReference = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditorReference == null) {
        break missingId;
      }

      id = R.id.form_payment_creditor_reference_label;
      TextView paymentCreditorReferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditorReferenceLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_creditor_reference_model;
      TextInputEditText paymentCreditorReferenceModel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditorReferenceModel == null) {
        break missingId;
      }

      id = R.id.form_payment_currency;
      TextInputEditText paymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentCurrency == null) {
        break missingId;
      }

      id = R.id.form_payment_currency_label;
      TextView paymentCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_date;
      TextInputEditText paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.form_payment_date_label;
      TextView paymentDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_details;
      TextInputEditText paymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetails == null) {
        break missingId;
      }

      id = R.id.form_payment_details_label;
      TextView paymentDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_purpose_transfer;
      View paymentPurposeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (paymentPurposeTransfer == null) {
        break missingId;
      }

      id = R.id.form_payment_purpose_transfer_label;
      TextView paymentPurposeTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentPurposeTransferLabel == null) {
        break missingId;
      }

      id = R.id.form_payment_purpose_transfer_spinner;
      Spinner paymentPurposeTransferSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentPurposeTransferSpinner == null) {
        break missingId;
      }

      id = R.id.form_payment_purpose_transfer_spinner_icon;
      ImageView paymentPurposeTransferSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentPurposeTransferSpinnerIcon == null) {
        break missingId;
      }

      id = R.id.form_success_message;
      TextView successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.form_success_message_layout;
      RelativeLayout successMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (successMessageLayout == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_form_title;
      TextView oathOtpProvisionFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionFormTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed, and the root cast happens here.
      return new FragmentIpqrBillPaymentFormBinding((LinearLayout) rootView, accSelectorHeaderText,
          creditorAccNumber, creditorAccNumberLabel, creditorAddress, creditorAddressLabel,
          creditorCity, creditorCityLabel, creditorName, creditorNameLabel, debtorAccount,
          debtorBalance, debtorName, paymentAmount, paymentAmountLabel, paymentButtonNext,
          paymentButtonNextLayout, paymentCreditorReference, paymentCreditorReferenceLabel,
          paymentCreditorReferenceModel, paymentCurrency, paymentCurrencyLabel, paymentDate,
          paymentDateLabel, paymentDetails, paymentDetailsLabel, paymentPurposeTransfer,
          paymentPurposeTransferLabel, paymentPurposeTransferSpinner,
          paymentPurposeTransferSpinnerIcon, successMessage, successMessageLayout,
          oathOtpProvisionFormTitle);
    }
    // Resolves the numeric id to its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no name in the current resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers need no try
    // block and the failure surfaces wherever bind or inflate is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
