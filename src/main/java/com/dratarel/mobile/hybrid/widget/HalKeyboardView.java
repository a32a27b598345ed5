package com.dratarel.mobile.hybrid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.databinding.RowSecureKeyboardBackspaceBinding;
import com.dratarel.mobile.hybrid.databinding.RowSecureKeyboardEmptyKeyBinding;
import com.dratarel.mobile.hybrid.databinding.RowSecureKeyboardFingerprintBinding;
import com.dratarel.mobile.hybrid.databinding.RowSecureKeyboardKeyBinding;
import com.dratarel.mobile.hybrid.databinding.RowSecureKeyboardMinusWithDecimalBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's own number keyboard (PIN and amount entry), so typed digits never pass through the
 * system keyboard. It keeps the entered text; each key asks the listener whether the new text may
 * be taken (canSubmit) and then reports it (onSubmit with the key and the whole text). The fourth
 * key of the last row is the fingerprint key for PINs, or the decimal separator (and minus) for
 * amounts.
 */
public class HalKeyboardView extends LinearLayout {

    public static final String BACKSPACE_KEY = "BACKSPACE";
    public static final String FINGERPRINT_KEY = "FINGERPRINT";
    public static final String MINUS_KEY = "-";
    /**
     * Marks the cell that holds the decimal and minus keys. That cell handles its own clicks, so a
     * grid click on it does nothing.
     */
    private static final String SPECIAL_KEY = "SPECIAL";

    /**
     * Static, so one setting serves every keyboard. It is read when the keys are built, so set it
     * before setup.
     */
    private static boolean fingerprintKeyEnabled;

    private HalKeyboardListener listener;
    private final StringBuilder text = new StringBuilder();
    private String decimalSeparator;
    private boolean supportNegativeAmount;

    public HalKeyboardView(Context context) {
        super(context);
    }

    public HalKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** For the PIN keyboards: whether the last row offers the fingerprint key. */
    public static void setFingerprintKeyEnabled(boolean enabled) {
        fingerprintKeyEnabled = enabled;
    }

    /**
     * Configures the given keyboard, which need not be this view. The null separator and value
     * make a PIN keyboard with empty text.
     */
    public void setKeyboardListener(HalKeyboardView keyboard, HalKeyboardListener listener) {
        setup(keyboard, listener, null, null);
    }

    /** A decimal separator makes it an amount keyboard; the initial value is the text to edit. */
    public void setup(HalKeyboardView keyboard, HalKeyboardListener listener, String decimalSeparator, String initialValue) {
        // Replaces the listener and the text and rebuilds the grid. supportNegativeAmount is read
        // when the cells are built, so set it first.
        keyboard.listener = listener;
        keyboard.decimalSeparator = decimalSeparator;
        keyboard.text.setLength(0);
        if (initialValue != null)
            keyboard.text.append(initialValue);
        keyboard.showKeys();
    }

    public void setSupportNegativeAmount(boolean supportNegativeAmount) {
        this.supportNegativeAmount = supportNegativeAmount;
    }

    /** Clears the entered text, after a PIN was used or failed. */
    public void reset(MainActivity activity) {
        // Only the text is cleared; the listener is not told.
        text.setLength(0);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    private void showKeys() {
        // The tenth cell is the decimal cell for amounts, the fingerprint key for PINs when
        // enabled, and otherwise null, which shows a blank cell.
        String special = decimalSeparator != null ? SPECIAL_KEY : fingerprintKeyEnabled ? FINGERPRINT_KEY : null;
        final List<String> keys = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", special, "0", BACKSPACE_KEY));
        GridView grid = findViewById(R.id.secure_keyboard_grid_view);
        grid.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return keys.size(); }
            @Override public Object getItem(int position) { return keys.get(position); }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return keyView(keys.get(position), LayoutInflater.from(parent.getContext()), parent);
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String key = keys.get(position);
            // Blank cells ignore clicks.
            if (key != null && !SPECIAL_KEY.equals(key))
                press(key);
        });
    }

    private View keyView(String key, LayoutInflater inflater, ViewGroup parent) {
        if (key == null)
            return RowSecureKeyboardEmptyKeyBinding.inflate(inflater, parent, false).getRoot();
        if (BACKSPACE_KEY.equals(key))
            return RowSecureKeyboardBackspaceBinding.inflate(inflater, parent, false).getRoot();
        if (FINGERPRINT_KEY.equals(key))
            return RowSecureKeyboardFingerprintBinding.inflate(inflater, parent, false).getRoot();
        if (SPECIAL_KEY.equals(key)) {
            RowSecureKeyboardMinusWithDecimalBinding row = RowSecureKeyboardMinusWithDecimalBinding.inflate(inflater, parent, false);
            row.secureKeyboardKeyDecimalSeparator.setText(decimalSeparator);
            row.secureKeyboardKeyDecimalSeparator.setOnClickListener(v -> press(decimalSeparator));
            row.secureKeyboardKeyMinus.setVisibility(supportNegativeAmount ? View.VISIBLE : View.GONE);
            row.secureKeyboardKeyMinus.setOnClickListener(v -> press(MINUS_KEY));
            return row.getRoot();
        }
        RowSecureKeyboardKeyBinding row = RowSecureKeyboardKeyBinding.inflate(inflater, parent, false);
        row.keyText.setText(key);
        return row.getRoot();
    }

    /**
     * A suppressed listener (a preset value is shown) has its text replaced by the first key
     * instead of extended. The fingerprint key changes no text.
     */
    void press(String key) {
        if (listener == null)
            return;
        if (FINGERPRINT_KEY.equals(key)) {
            // Reports the current text without asking canSubmit.
            listener.onSubmit(key, text.toString());
            return;
        }
        // Suppressed text is cleared before any edit, so even backspace starts from empty. The
        // listener hears the focus change first.
        if (listener.isSuppressed()) {
            text.setLength(0);
            listener.onFocusChange(false);
        }
        String current = text.toString();
        String next;
        if (BACKSPACE_KEY.equals(key)) {
            // Backspace on empty text still goes through canSubmit and onSubmit with the unchanged
            // text.
            next = current.isEmpty() ? current : current.substring(0, current.length() - 1);
        } else if (MINUS_KEY.equals(key)) {
            // Toggles the sign: "12" becomes "-12", and "-12" becomes "12".
            next = current.startsWith(MINUS_KEY) ? current.substring(1) : MINUS_KEY + current;
        } else {
            // No length or separator check here: "1,5" plus "," gives "1,5," unless canSubmit
            // refuses it.
            next = current + key;
        }
        // A refused key leaves the text as it was, except that suppressed text has already been
        // cleared.
        if (!listener.canSubmit(key, next))
            return;
        text.setLength(0);
        text.append(next);
        listener.onSubmit(key, next);
    }
}
