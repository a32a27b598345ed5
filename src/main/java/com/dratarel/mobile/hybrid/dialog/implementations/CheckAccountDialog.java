/*
 * Shows the account-check dialog from its own layout. It replaces the base single-input binding
 * with one tagged field per element, so each element's name must match view tags in that layout.
 * Every element is bound here, including ones marked hidden.
 */
package com.dratarel.mobile.hybrid.dialog.implementations;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.internal.LinkedTreeMap;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.widget.HalInputEditText;

public class CheckAccountDialog extends CustomDialog {

    CheckAccountDialog(@NonNull Context context, MainActivity activity) {
        super(context, activity);
    }

    public static CheckAccountDialog createCheckAccountDialog(@NonNull Context context, MainActivity activity) {
        return new CheckAccountDialog(context, activity);
    }

    @Override
    public int getLayoutId() {
        return com.dratarel.mobile.hybrid.R.layout.dialog_check_account;
    }

    @Override
    public void bindInputFields() {

        if (elements.elements != null && elements.elements.size() > 0) {
            for (LinkedTreeMap map : elements.elements) {

                // Tags are built from the element name and looked up inside
                // checkAccountModalLayout. For example, the name "Email" gives
                // "editTextEmailFieldMessage" and "editTextEmailFieldLabel".
                String elementName = (String) map.get("name");
                LinearLayout layout = (LinearLayout) findViewById(R.id.checkAccountModalLayout);

                HalInputEditText editText = (HalInputEditText)
                        layout.findViewWithTag("editText" + elementName + "FieldMessage");

                // The trimmed placeholder is written as the field's text, not as its hint, so
                // every element needs an inputFieldPlaceholder entry.
                editText.setText(map.get("inputFieldPlaceholder").toString().trim());

                // The label is set only when a non-empty label is given; otherwise the layout's
                // own label text stays.
                if (map.containsKey("inputFieldLabel") &&
                        !TextUtils.isEmpty((String) map.get("inputFieldLabel"))) {
                    TextView label = (TextView)
                            layout.findViewWithTag("editText" + elementName + "FieldLabel");
                    label.setText((String) map.get("inputFieldLabel"));
                }
            }
        }
    }
}
