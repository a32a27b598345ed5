/*
 * Reformats an EditText as a two-decimal amount while the user types. Each edit strips the
 * grouping and decimal separators and treats the last two digits as the fraction. The result is
 * written back through a DecimalFormat built for the sr-RS locale.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class AmountWithNullTextWatcher implements TextWatcher {

    private EditText editText;
    private DecimalFormat df;

    /**
     * A null or empty pattern falls back to the default. The format keeps the locale's separator
     * symbols, and afterTextChanged strips those same symbols.
     */
    public AmountWithNullTextWatcher(EditText editText, String pattern) {
        Locale defaultLocale = new Locale("sr", "RS");
        if (pattern == null || pattern.isEmpty()) {
            pattern = "###,###.00";
        }

        df = (DecimalFormat) NumberFormat.getNumberInstance(defaultLocale);
        df.applyPattern(pattern);
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Detaching first stops the setText below from re-entering this method. The listener is
        // re-added at the end even when a NumberFormatException leaves the text as typed.
        editText.removeTextChangedListener(this);


        try {
            int inilen, endlen;
            inilen = editText.getText().length();

            String v = editable.toString().replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), "");
            v = v.replace(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()), "");

            int len = v.length();
            StringBuilder sb = new StringBuilder(v);
            // Padding on the left to three digits means the split always leaves an integer part:
            // typing 5 gives 005, which becomes 0.05.
            while (len < 3) {
                sb.insert(0, "0");
                len = sb.length();
            }

            sb.insert(len - 2, ".");

            BigDecimal n = new BigDecimal(sb.toString());
            int cp = editText.getSelectionStart();
            n.setScale(2);

            editText.setText(df.format(n));
            endlen = editText.getText().length();
            // Moves the cursor from where it was before reformatting by the change in text length,
            // so it stays next to the digit just typed.
            int sel = (cp + (endlen - inilen));
            if (sel > 0 && sel <= editText.getText().length()) {
                editText.setSelection(sel);
            } else if (endlen > 0) {
                //put cursor at end
                editText.setSelection(editText.getText().length() - 1);
            } else {
                //zero
                editText.setSelection(0);
            }
        } catch (NumberFormatException nfe) {

        }

        editText.addTextChangedListener(this);
    }
}
