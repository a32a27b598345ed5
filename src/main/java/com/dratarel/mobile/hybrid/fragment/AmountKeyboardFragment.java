/*
 * Shows an on-screen amount keypad, reads its formatting rules from the first entry of the
 * fragment's JSON data, and hands the confirmed, formatted amount back. Each key press goes
 * through the keyboard listener: canSubmit checks the raw text against the digit limits, and
 * onSubmit turns the display separator back into a point and reformats the field. Formatting
 * always goes through a DecimalFormat with English symbols and then swaps in the configured group
 * and decimal separators. On confirm, the value is sent through DoSetAmount with the amount id, or
 * stored in preferences when the page came from a native form, and closeKeyboard picks the
 * matching way back.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.AppNavigator;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.hybrid.web.api.DoSetAmount;
import com.dratarel.mobile.hybrid.widget.HalKeyboardListener;
import com.dratarel.mobile.hybrid.widget.HalKeyboardView;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AmountKeyboardFragment extends BaseNativeFragment {

    public static final String PAGE_NAME = "amount_keyboard";

    HalKeyboardView keyboardView;
    protected TextView amountTextView;
    private Button confirmButton;
    /**
     * Built in onViewCreated, and every formatting and validation method below reads it, so none
     * of them may run before the view is created.
     */
    AmountFormatAttributes formatAttributes;
    /**
     * Raw amount with a point as decimal separator and no group separators, set by onSubmit. It
     * stays null until a key is submitted, and confirm treats null as zero.
     */
    private String amountText;
    /**
     * Separator used internally and by DecimalFormat with English symbols; displayed text uses
     * formatAttributes.decimalSeparator instead.
     */
    final String decimalPoint = ".";
    /**
     * Title saved by setTitle and put back by navigateBack.
     */
    String previousTitle = "";
    private boolean fromNativeForm = false;

    /**
     * Formatting rules parsed from the JSON data; each field keeps its default when its key is
     * missing.
     */
    class AmountFormatAttributes {

        public String decimalSeparator = "*";
        public Integer decimalDigits = 1;
        public String groupSeparator = "=";
        public Integer groupDigits = 1;
        public String amountValue = "";
        public int maxDigits = 13;
        public String amountId = "";
        public boolean hasAmountValue;
        public boolean supportNegative = false;

        public AmountFormatAttributes(JsonData jsonData) {
            String decSep = "";
            Integer decDig = 0;
            String groupSep = "";
            Integer groupDig = 0;
            String amountVal = "";
            String maxNumber = "";
            String amountValId = "";
            String supportNegativeStr = "";

            // Item 0 carries the settings. A second item, if present, maps currency names to
            // decimal digit counts.
            DataItem obj = jsonData.get(0);

            decSep = obj.getString("decimalSeperator");
            decDig = obj.getInteger("decimalDigits");
            groupSep = obj.getString("groupSeperator");
            groupDig = obj.getInteger("groupDigits");
            amountVal = obj.getString("amountValue");
            maxNumber = obj.getString("maxNumber");
            amountValId = obj.getString("amountId");
            supportNegativeStr = obj.getString("supportNegativeAmount");

            if(decSep != null)this.decimalSeparator = decSep;
            if(decDig != null)this.decimalDigits = decDig;
            if(groupSep != null)this.groupSeparator = groupSep;
            if(groupDig != null)this.groupDigits = groupDig;
            if(amountVal != null) {
                this.amountValue = amountVal;
                this.hasAmountValue = true;
            }
            if(amountValId != null)this.amountId = amountValId;
            // parseBoolean yields false for a null or non-"true" string, so a missing key disables
            // negative amounts.
            this.supportNegative = Boolean.parseBoolean(supportNegativeStr);

            // if amountCurrency is set get decimal digits count from selected currency
            String selectedCurrency = obj.getString("amountCurrency");

            // Runs before maxDigits is derived, so a currency's digit count also shapes the
            // integer limit.
            if(!TextUtils.isEmpty(selectedCurrency) && jsonData.size() > 1) {
                obj = jsonData.get(1);
                if(obj != null) {
                    Integer dd = obj.getInteger(selectedCurrency);
                    if(dd != null) {
                        this.decimalDigits = dd;
                    }
                }
            }

            // remove the dot in numbers including float point
            if(maxNumber != null) {
                // maxDigits becomes the limit on integer digits: for maxNumber "9999999.99" with
                // two decimal digits, 9 characters remain without the point, and 9 minus 2 gives
                // 7.
                this.maxDigits = maxNumber.replace(".", "").length();

                if(this.decimalDigits != null) {
                    this.maxDigits -= this.decimalDigits;
                }
            }

            // if decimal digits is 0 then the decimal separator is not to show
            if(this.decimalDigits == 0) {
                // An empty separator also makes unformatAmount leave text unchanged and makes
                // isValidAmount count every character as an integer digit.
                this.decimalSeparator = "";
            }
        }
    }

    protected void setupCancelButton(View ll) {
        Button button = ll.findViewById(R.id.amount_keyborad_cancel);
        button.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                closeKeyboard();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JsonData jsonData = getJsonData();

        formatAttributes = new AmountFormatAttributes(jsonData);

        // When true, confirm stores the value in preferences, and closing goes back through the
        // base class instead of the web page.
        fromNativeForm = Boolean.parseBoolean(getJsonData().get(0).getString("isFromNativeForm"));
        amountTextView = view.findViewById(R.id.amount_text);

        // With two decimal digits and a comma decimal separator the hint is "0,00"; with zero
        // digits it is "0".
        amountTextView.setHint(formatZeroAmount());
        amountTextView.setHintTextColor(getResources().getColor(R.color.colorTextHint));

        setupCancelButton(view);

        confirmButton = view.findViewById(R.id.amount_keyborad_confirm);
        confirmButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_keyboard_button);
                v.startAnimation(animation);
                // If nothing has been typed, amountText is null and the zero amount is sent. An
                // emptied field becomes "0" and is formatted the same way.
                String val = formatZeroAmount();
                if(amountText != null) {
                    if(amountText.isEmpty()) {
                        amountText = "0";
                    }
                    // includeDecimalsChange pads or rounds to decimalDigits: "1234.5" with two
                    // digits, group "." and decimal "," becomes "1.234,50".
                    val = formatFieldAmount(amountText, true);
                }
                if(!fromNativeForm) {
                   DoSetAmount doSetAmount = new DoSetAmount(activity);
                   doSetAmount.execute(DoSetAmount.toAmountJson(val, formatAttributes.amountId));
                   closeKeyboard();
                } else {
                    getHalApplication().getPreferences().putString("amountValue", val);
                    closeKeyboard();
                }
            }
        });

        keyboardView = view.findViewById(R.id.amount_keyboard_id);
        if(keyboardView != null)
            keyboardView.setSupportNegativeAmount(formatAttributes.supportNegative);
        applyKeyboardBgColor();
        HalKeyboardListener kbListener = new HalKeyboardListener() {

            // Starts as hasAmountValue through the onFocusChange call below and is reported to the
            // keyboard view through isSuppressed.
            boolean suppressed;
            @Override
            public boolean isSuppressed() {
                return suppressed;
            }
            @Override
            public boolean canSubmit(String keyName, String text) {
                // On rejection the field fades up from 40% opacity and back, in two 80 ms runs.
                boolean validAmount = isValidAmount(text);
                if(!validAmount) {
                    Animation animation = new AlphaAnimation(0.4f, 1.0f);
                    animation.setDuration(80);
                    animation.setStartOffset(20);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(1);
                    amountTextView.startAnimation(animation);
                }
                return validAmount;
            }

            @Override
            public void onSubmit(String keyName, String value) {
                // The display separator becomes a point so the text can be parsed. Formatting
                // without includeDecimalsChange keeps exactly the decimals typed so far.
                amountText = unformatAmount(value);
                String text = formatFieldAmount(amountText, false);
                amountTextView.setText(text);
            }

            @Override
            public void onFocusChange(boolean hasFocus) {
                suppressed = hasFocus;
            }
        };
        // Called directly so the suppressed state matches whether an initial amount was supplied.
        kbListener.onFocusChange(formatAttributes.hasAmountValue);
        // initial value without group separators
        String amountValue = !TextUtils.isEmpty(formatAttributes.amountValue)
                ? formatAttributes.amountValue.replace(formatAttributes.groupSeparator, "") : null;

        // The initial amount is passed with group separators removed by a literal replace, so
        // "1.234,50" with group "." becomes "1234,50". An empty value is passed as null.
        keyboardView.setup(keyboardView, kbListener, formatAttributes.decimalSeparator, amountValue);
    }

    @Override
    public String pageName() {
        return PAGE_NAME;
    }

    private String buildPatternWithDecimals() {
        String pattern = integerPattern() + decimalPattern();
        return pattern;
    }

    /**
     * Formats "0" plus the decimal zeros with full decimals; the result is both the hint and the
     * default confirmed value.
     */
    private String formatZeroAmount() {
        return formatFieldAmount("0" + decimalPattern(), true);
    }

    private String decimalPattern() {
        // Zero decimal digits map to null, so decimalZeros returns an empty pattern rather than a
        // bare point.
        Integer dd = formatAttributes.decimalDigits != 0 ? formatAttributes.decimalDigits : null;
        return decimalZeros(dd);
    }

    /**
     * Returns "" for null, otherwise the point followed by that many zeros: 3 gives ".000" and 0
     * gives the point alone.
     */
    private String decimalZeros(Integer decimalDigitsCount) {
        // start with the decimal point, followed by one zero per digit
        String pattern = "";
        if(decimalDigitsCount != null) {
            pattern = decimalPoint;
            for(int i=0; i<decimalDigitsCount; i++) {
                pattern += "0";
           }
        }
        return pattern;
    }

    private String integerPattern() {
        // Groups by three with the English comma; the commas are swapped for the configured group
        // separator after formatting.
        String pattern = "###,###,##0";//TODO: add support for groupDigits
        return pattern;
    }

    public static int countChar(String string, char c) {
        int count = 0;
        for (int i=0; i < string.length(); i++) {
            if (string.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    /**
     * includeDecimalsChange true forces exactly decimalDigits fraction digits; false keeps as many
     * as the input has.
     */
    private String formatFieldAmount(String amount, boolean includeDecimalsChange) {
        if(TextUtils.isEmpty(amount)) return "";
        String pattern = includeDecimalsChange ? buildPatternWithDecimals() : integerPattern();
        int idx = amount.lastIndexOf(decimalPoint);
        // When the point is past the first character, one zero is appended per trailing digit:
        // "12.3" gets "###,###,##0.0", and "12." gets a pattern ending in the bare point.
        if(idx > 0 && !includeDecimalsChange) {
            int dd = amount.length() - amount.lastIndexOf(decimalPoint) - 1;
            pattern += decimalZeros(dd);
        }
        String result = "";
        try {
            // English symbols make the formatter output comma grouping and point decimals whatever
            // the device locale, which the swap below relies on.
            DecimalFormat decimalFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(new Locale("en")));
            result = decimalFormat.format(Double.valueOf(amount));
            // The position of the point is found before the group swap, and only the part before
            // it is swapped, which keeps it correct whatever the length of the group separator.
            int p = result.lastIndexOf(decimalPoint);
            String dispSeparator = formatAttributes.decimalSeparator;
            if(p != -1) {
                result = result.substring(0, p).replaceAll("\\,", formatAttributes.groupSeparator) + dispSeparator + result.substring(p+1);
            } else {
                result = result.replaceAll("\\,", formatAttributes.groupSeparator);
            }
        } catch (Exception ex) {
            // A non-numeric amount makes Double.valueOf throw before result is assigned, so an
            // empty string is returned.
            AppLogger.logException(ex);
        }
        return result;
    }

    private String unformatAmount(String value) {
        if(!TextUtils.isEmpty(formatAttributes.decimalSeparator)) {
            // The backslash escapes the separator's first character so it matches literally in the
            // regex: "," in "12,5" gives "12.5".
            value = value.replaceAll("\\" + formatAttributes.decimalSeparator, decimalPoint);
        }
        return value;
    }

    private boolean isValidAmount(String value) {
        // A lone separator or minus sign is rejected before any counting.
        if(value.equals(",") || value.equals("-") || value.equals(".")) return false;
        int decimalCount = 0;
        boolean ret = true;

        if(!TextUtils.isEmpty(formatAttributes.decimalSeparator))
            decimalCount = countChar(value, formatAttributes.decimalSeparator.charAt(0));
         if(decimalCount > 1){
            ret = false;
        } else {
            int idx = -1;
            int decDigitsCount = 0;
            if(!TextUtils.isEmpty(formatAttributes.decimalSeparator))
                idx = value.indexOf(formatAttributes.decimalSeparator);
            if(idx != -1) {
                decDigitsCount = value.length()-idx-1;
            }
            // Integer digits are what remains after dropping minus signs, the separator and the
            // decimals. With maxDigits 7, "12345678,5" has 8 and is rejected.
            int intDigitsCount = value.replace("-", "").length() - decimalCount - decDigitsCount;
            if(intDigitsCount > formatAttributes.maxDigits) {
                ret = false;
            } else {
                // Too many decimals also fail: "123,456" with two decimal digits has 3.
                if(decDigitsCount > 0 && decDigitsCount > formatAttributes.decimalDigits) {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * Native-form pages go back through the base class, which shows the callee fragment if one is
     * set. Calling super skips the override below, which calls back into this method.
     */
    public void closeKeyboard() {
        if(fromNativeForm) {
            super.useBackPressed();
        } else {
            navigateBack();
        }
    }

    @Override
    protected void setTitle() {
        // Saves the current title before replacing it so navigateBack can restore it.
        previousTitle = (String) activity.getTitle();
        activity.setTitle(R.string.common_title_enter_amount);
    }

    @Override
    public MainActivity.ActionBarState useActionBarState(String location) {
        return MainActivity.ActionBarState.Blank;
    }

    @Override
    public int useTitleId() {
        return 0;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_amount_keyboard;
    }

    @Override
    public boolean useBackPressed() {
        closeKeyboard();
        // Always reports the back press as handled.
        return true;
    }

    protected void navigateBack() {
        activity.setTitle(previousTitle);
        // Hands control back to the navigator with WebOpenOnly and no page argument.
        activity.getNavigator().openPage(null, AppNavigator.OpenAction.WebOpenOnly);
    }

    protected void applyKeyboardBgColor() {
        keyboardView.setBgColor(activity.getKeyboardBackgroundColor());
    }
}
