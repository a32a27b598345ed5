/*
 * Shows a bill-payment form prefilled from the shared DataHolder singleton, with the debtor's
 * default account and the scanned QR merchant data, and leaves only the amount and payment details
 * editable. onViewCreated reads a "successfullySent" flag from the first JSON data item, then
 * binds and fills the views and loads purpose codes from the mobile interface's codebooks into the
 * spinner. When the flag is set, it shows a success message and clears the scanned QR data;
 * otherwise it wires the listeners. Tapping the amount opens a separate amount keyboard screen,
 * and onResume applies an "amountValue" preference when one is present. The next button validates
 * the amount against the payment limit and writes amount, details and payment code back into
 * DataHolder and into the first data item's "dataToSign" JSON, then launches one of two
 * confirmation screens depending on a settings flag.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.fragment.otp.OathOtpCheckOrSignForIpqr;
import com.dratarel.mobile.hybrid.instantpayment.IPQRMobileInterface;
import com.dratarel.mobile.hybrid.instantpayment.InstantPaymentChoseAction;
import com.dratarel.mobile.hybrid.instantpayment.PaymentsArrayAdapter;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IPQRBillPaymentFormFragment extends BaseNativeFragment {
    public static final String PAGE_NAME = "ipqr_bill_payment_form";
    /**
     * Holds no comma, so loadPurposeItems splits it into a single codebook key, which is also the
     * only switch case there.
     */
    public static final String STATISTIC_CODES_KEY = "REG_BANK_STATISTIC_CODES";

    private TextView debtorName;
    private TextView debtorBalance;
    private TextView debtorAccount;
    private TextInputEditText creditorName;
    private TextInputEditText creditorAccount;
    private TextInputEditText creditorAddress;
    private TextInputEditText creditorCity;
    protected Spinner purposeSpinner;
    private TextInputEditText amountInput;
    private TextInputEditText currencyInput;
    private TextInputEditText creditorReference;
    private TextInputEditText creditorReferenceModel;
    private TextInputEditText paymentDetailsInput;
    private TextInputEditText paymentDate;
    private Button nextButton;
    /**
     * Set once in onViewCreated; when true, the amount and details inputs are disabled, the next
     * button is hidden and no listeners are attached.
     */
    private boolean successfullySent;
    private ScrollView scrollView;

    IPQRMobileInterface mobileInterface;

    /**
     * Backs the spinner adapter, with entries in "code - label" form; setupPurposeSpinner and the
     * next button both rely on the first two characters being the code.
     */
    List<String> purposeItems = new ArrayList<>();

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_ipqr_bill_payment_form;
    }

    @Override
    public int useTitleId() {
        return R.string.common_instantpayment_label;
    }

    @Override
    public String pageName() {
        return PAGE_NAME;
    }

    /**
     * Back goes to the instant payment action choice while the session is active, otherwise home,
     * and reports true in both cases.
     */
    @Override
    public boolean useBackPressed() {
        if (activity.getApp().isSessionActive()) {
            activity.getNavigator().openScreen(InstantPaymentChoseAction.class);
        } else {
            activity.getNavigator().openHome();
        }
        return true;
    }

    /**
     * Converts to minor units by multiplying by 100 and truncating, e.g. 1234.56 -> 123456, and
     * compares that with getPaymentLimit() as is; 0.004 gives 0 and hits the minimum error.
     * Returns 0 when the amount is acceptable.
     */
    private int getAmountErrorResId(Double amount) {
        long amountLong = (Double.valueOf(amount * 100)).longValue();
        if (amountLong > DataHolder.getInstance().getPaymentLimit()) {
            return R.string.payments_form_invalid_form_payment_amount_max;
        }

        if (amountLong <= 0) {
            return R.string.payments_form_invalid_form_payment_amount_min;
        }

        return 0;
    }

    /**
     * The sr-RS locale groups with a dot and uses a decimal comma, and the pattern forces two
     * decimals, so 1234.5 becomes "1.234,50"; validateAmount and the next button undo exactly this
     * format.
     */
    private static String formatAmount(Double value) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("sr", "RS"));
        df.applyPattern("###,##0.00");
        return df.format(value);
    }

    private void loadPurposeItems() {
        String[] codebooks = STATISTIC_CODES_KEY.split(",");

        for (String codeBook : codebooks) {
            if (mobileInterface.getCodebooks().containsKey(codeBook)) {
                Object o = mobileInterface.getCodebooks().get(codeBook);
                switch (codeBook) {
                    case STATISTIC_CODES_KEY:
                        // Unchecked cast: the codebook entry must be a Gson-built string map, and
                        // its insertion order becomes the spinner order.
                        LinkedTreeMap<String, String> items = (LinkedTreeMap) o;
                        for (Map.Entry<String, String> item : items.entrySet()) {
                            purposeItems.add(String.format("%s - %s", item.getKey(), item.getValue()));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Must run after successfullySent is read, since the enabled state of the amount and details
     * inputs depends on it.
     */
    private void bindViews(View view) {
        // populate view
        scrollView = view.findViewById(R.id.form_scroll_view);
        debtorName = view.findViewById(R.id.form_debtor_name);
        debtorBalance = view.findViewById(R.id.form_debtor_balance);
        debtorAccount = view.findViewById(R.id.form_debtor_account);
        creditorName = view.findViewById(R.id.form_creditor_name);
        creditorAccount = view.findViewById(R.id.form_creditor_acc_number);
        creditorAddress = view.findViewById(R.id.form_creditor_address);
        creditorCity = view.findViewById(R.id.form_creditor_city);
        purposeSpinner = view.findViewById(R.id.form_payment_purpose_transfer_spinner);
        amountInput = view.findViewById(R.id.form_payment_amount);
        currencyInput = view.findViewById(R.id.form_payment_currency);
        creditorReference = view.findViewById(R.id.form_payment_creditor_reference);
        creditorReferenceModel = view.findViewById(R.id.form_payment_creditor_reference_model);
        paymentDetailsInput = view.findViewById(R.id.form_payment_details);
        paymentDate = view.findViewById(R.id.form_payment_date);
        nextButton = view.findViewById(R.id.form_payment_button_next);

        DataHolder dataHolder = DataHolder.getInstance();
        debtorName.setText(dataHolder.getClientName());
        String amountString = dataHolder.getDefaultAccount().getBalance();
        String currencyString = dataHolder.getDefaultAccount().getCurrency();
        // Cleared first so the balance stays blank unless the session is active and a non-empty
        // balance exists; the balance string must be dot-decimal, e.g. "1234.5" shows as
        // "1.234,50" followed by the currency, or nothing when the currency is null.
        debtorBalance.setText("");
        if (activity.getApp().isSessionActive() && amountString != null && !amountString.isEmpty()) {
            debtorBalance.setText(String.format("%s %s", formatAmount(Double.parseDouble(amountString)), currencyString == null ? "" : currencyString));
        }
        debtorAccount.setText(PaymentsArrayAdapter.formatAccountNumber(dataHolder.getDefaultAccount().getAccountNumber()));

        creditorName.setText(dataHolder.getQrMerchantName());
        creditorAccount.setText(PaymentsArrayAdapter.formatAccountNumber(dataHolder.getQrAccountNo()));
        creditorAddress.setText(dataHolder.getQrMerchantAddress());
        creditorCity.setText(dataHolder.getQrMerchantCity());
        // The QR amount must parse as a dot-decimal number; e.g. "1500" is shown as "1.500,00".
        amountInput.setText(formatAmount(Double.parseDouble(dataHolder.getQrAmount())));
        currencyInput.setText(dataHolder.getQrCurrency());
        setReference(dataHolder);
        creditorReferenceModel.setText(dataHolder.getQrModel());
        paymentDetailsInput.setText(dataHolder.getQrPaymentDetails());
        // Shows today's date as day.month.year in the default locale; the field is display only.
        paymentDate.setText(new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
        // Caps typed payment details at 35 characters.
        paymentDetailsInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
        creditorName.setEnabled(false);
        creditorAccount.setEnabled(false);
        creditorAddress.setEnabled(false);
        creditorCity.setEnabled(false);
        purposeSpinner.setEnabled(false);
        amountInput.setEnabled((!successfullySent));
        currencyInput.setEnabled(false);
        creditorReference.setEnabled(false);
        creditorReferenceModel.setEnabled(false);
        paymentDetailsInput.setEnabled((!successfullySent));
        paymentDate.setEnabled(false);
    }

    /**
     * Only overwrites the field when the QR data carries a reference, otherwise the layout's own
     * text stays.
     */
    private void setReference(DataHolder dataHolder) {
        if (dataHolder.getQrReference() != null) {
            creditorReference.setText(dataHolder.getQrReference());
        }
    }

    /**
     * Reverses formatAmount by dropping grouping dots and turning the comma into a dot, e.g.
     * "1.234,50" -> "1234.50" -> 1234.5.
     */
    private boolean validateAmount() {
        Double amount = Double.parseDouble(
                amountInput.getText().toString()
                        .replace(".", "")
                        .replace(",", ".")
        );

        int errorResId = getAmountErrorResId(amount);

        if (errorResId != 0) {
            // The error goes on the TextInputLayout two parents up, because Material's
            // TextInputLayout wraps its edit text in an inner frame.
            TextInputLayout parent = (TextInputLayout) amountInput.getParent().getParent();
            parent.setErrorEnabled(true);
            parent.setError(getString(errorResId));
            return false;
        }
        return true;
    }

    /**
     * Closed-spinner text is sized from a dimension in pixels, and dropdown rows use
     * spinner_default_row; subclasses override this to restyle the spinner.
     */
    @NonNull
    protected ArrayAdapter<String> createPurposeAdapter() {
        ArrayAdapter<String> purposeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, purposeItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sizeTextNormal));
                return view;
            }
        };
        purposeAdapter.setDropDownViewResource(R.layout.spinner_default_row);
        return purposeAdapter;
    }

    /**
     * Only called when the payment has not been sent yet.
     */
    void setListeners() {
        amountInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the finger-up event opens the amount keyboard; other actions return false
                // and keep default touch handling.
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    JsonData jsonDataOld = new JsonData();

                    // Keyboard parameters mirror formatAmount (two decimals, comma decimal, dot
                    // grouping), with the current text as the start value and the payment limit as
                    // the maximum.
                    jsonDataOld.setString("amountCurrency", "RSD");
                    jsonDataOld.setString("amountValue", amountInput.getText().toString());
                    jsonDataOld.setString("decimalDigits", "2");
                    jsonDataOld.setString("decimalSeperator", ",");
                    jsonDataOld.setString("groupSeperator", ".");
                    jsonDataOld.setString("groupDigits", "3.0");
                    jsonDataOld.setString("maxNumber", Long.toString(DataHolder.getInstance().getPaymentLimit()));
                    jsonDataOld.setString("supportNegativeAmount", "false");
                    jsonDataOld.setString("isFromNativeForm", "true");

                    activity.getNavigator().launchScreen(AmountKeyboardFragment.class, jsonDataOld, activity.getNavigator().getCurrentFragment());

                    return true; //set to true, we want overwrite clicked event
                }

                return false;
            }
        });

        nextButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // On failure the error is already shown on the amount field, so nothing is saved
                // or launched.
                if (!validateAmount()) {
                    return;
                }

                // Same normalization as validateAmount, so the amount is stored as a dot-decimal
                // string such as "1234.50".
                String amount = amountInput.getText()
                        .toString()
                        .replace(".", "")
                        .replace(",", ".");
                DataHolder.getInstance().setQrAmount(amount);

                // The first data item is changed in place, so the later getJsonData() passed to
                // the next screen carries these values.
                DataItem jsonDataOld = getJsonData().get(0);
                jsonDataOld.setString("amount", amount);

                Gson gson = new Gson();
                // dataToSign is parsed into a map, only its amount is replaced with a number, and
                // the map is serialized again, keeping the other keys.
                Map<String, Object> dataToSignMap = gson.fromJson(jsonDataOld.getString("dataToSign"), LinkedTreeMap.class);
                dataToSignMap.put("amount", Double.parseDouble(amount));
                jsonDataOld.setString("dataToSign", gson.toJson(dataToSignMap));

                jsonDataOld.setString("paymentDetails", paymentDetailsInput.getText().toString());
                DataHolder.getInstance().setQrPaymentDetails(paymentDetailsInput.getText().toString());
                // The code is "2" plus the selected item's first two characters, e.g. "12 - label"
                // -> "212"; setupPurposeSpinner reads characters 1-2 back from it.
                DataHolder.getInstance().setQrPaymentCode("2" + purposeSpinner.getSelectedItem().toString().substring(0, 2));
                jsonDataOld.setString("fromBillPaymentForm", "true");

                //provera da li je DRATAREL ONE aplikacija aktivirana
                if (activity.getApp().getSettings().getBoolean(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)) {
                    activity.getNavigator().launchScreen(IPQRDratarelOneDisplayAmountFragment.class, getJsonData(), activity.getNavigator().getCurrentFragment());
                } else {
                    activity.getNavigator().launchScreen(OathOtpCheckOrSignForIpqr.class, getJsonData(), activity.getNavigator().getCurrentFragment());
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key is removed right after reading, so a returned amount replaces the field once and
        // not on every resume.
        if (getHalApplication().getPreferences().hasKey("amountValue")) {
            String amountValue = getHalApplication().getPreferences().getString("amountValue", "");
            getHalApplication().getPreferences().removeKey("amountValue");

            amountInput.setText(amountValue);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before loadPurposeItems reads the codebooks.
        mobileInterface = activity.getApp().getQrMobileInterface();

        successfullySent = Boolean.parseBoolean(
                getJsonData().get(0).getString("successfullySent")
        );

        bindViews(view);

        // Items must be loaded before setupPurposeSpinner, because its selection loop searches
        // purposeItems.
        loadPurposeItems();
        setupPurposeSpinner(view, successfullySent);

        if (successfullySent) {
            view.findViewById(R.id.form_success_message_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.form_payment_button_next_layout).setVisibility(View.GONE);

            // Cleared only after bindViews has copied the QR values into the fields, so the form
            // still shows them.
            DataHolder.getInstance().clearQRScannedData();
        } else {
            setListeners();
        }
    }

    protected void setupPurposeSpinner(View view, boolean successfullySent) {
        ArrayAdapter<String> purposeAdapter = createPurposeAdapter();
        purposeSpinner.setAdapter(purposeAdapter);

        // Skips the leading character, e.g. "212" -> "12", and selects the item that starts with
        // it; the loop does not break, so if several items match, the last one wins.
        String code = DataHolder.getInstance().getQrPaymentCode().substring(1, 3);
        for (int i = 0; i < purposeItems.size(); i++) {
            if (purposeItems.get(i).startsWith(code)) {
                purposeSpinner.setSelection(i);
            }
        }

        if (successfullySent) {
            view.findViewById(R.id.form_payment_purpose_transfer_spinner_icon).setVisibility(View.GONE);
        }
    }
}
