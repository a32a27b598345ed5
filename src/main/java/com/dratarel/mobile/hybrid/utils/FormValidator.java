/*
 * Validates EditText fields against regular expressions and shows per-field errors. addField and
 * addFieldFromResource register each field with a pattern and an error message, and each
 * registration adds a watcher that clears the error as soon as the text changes. validate() checks
 * every field, shows or clears its error, and attaches a second watcher to each failing field.
 * That watcher revalidates after every later edit, so errors then follow the text live. Both
 * watchers share FieldData, and isFieldValid and updateFieldError decide the result and its
 * display.
 */
package com.dratarel.mobile.hybrid.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewParent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.HalApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FormValidator {

    /**
     * Fields are kept in registration order. Registering a view twice creates two entries, and
     * each gets its own watchers.
     */
    List<FieldData> fieldDataList = new ArrayList<>();

    HalApplication application;

    public FormValidator(HalApplication application) {
        this.application = application;
    }

    class FieldData {
        EditText view;
        String pattern;
        String errorMessage;
        AbstractFieldTextWatcher watcher;

        public FieldData(EditText view, String pattern, String errorMessage) {
            this.view = view;
            this.pattern = pattern;
            this.errorMessage = errorMessage;

            // This watcher lives for the life of the view. It clears the error on the direct
            // parent if that parent is a TextInputLayout, and on the EditText otherwise.
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ViewParent parent = FieldData.this.view.getParent();

                    if (parent instanceof TextInputLayout) {
                        TextInputLayout textInputLayout = (TextInputLayout) parent;
                        textInputLayout.setError(null);
                        textInputLayout.setErrorEnabled(false);
                    } else {
                        FieldData.this.view.setError(null);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    /**
     * The string resource must hold the regex itself, which is resolved once at registration.
     */
    public FormValidator addFieldFromResource(EditText view, int patternRes, String errorMessage) {
        return addField(view, application.getString(patternRes), errorMessage);
    }

    public FormValidator addField(EditText view, String pattern, String errorMessage) {
        FieldData fieldData = new FieldData(view, pattern, errorMessage);
        fieldDataList.add(fieldData);

        // Returns this so registrations can be chained.
        return this;
    }

    /**
     * Only afterTextChanged is forwarded, through onFieldChanged. Because onTextChanged runs
     * before it, the revalidation result overrides the clearing done by the FieldData watcher.
     */
    abstract class AbstractFieldTextWatcher implements TextWatcher {

        private FieldData fieldData;

        AbstractFieldTextWatcher(FieldData fieldData) {
            this.fieldData = fieldData;
        }

        public FieldData getData() {
            return fieldData;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            onFieldChanged(s);
        }

        public abstract void onFieldChanged(Editable s);
    }


    /**
     * There is no early exit, so every field shows its own error in one pass. An empty list
     * returns true.
     */
    public boolean validate() {
        boolean allFieldsValid = true;

        for (FieldData fieldData : fieldDataList) {
            boolean fieldMatchesPattern = isFieldValid(fieldData);

            if (!fieldMatchesPattern) {
                allFieldsValid = false;

                updateFieldError(fieldData, fieldMatchesPattern);

                // The null check keeps a field to one revalidation watcher, even when validate is
                // called repeatedly.
                if (fieldData.watcher == null) {
                    fieldData.watcher = new AbstractFieldTextWatcher(fieldData) {
                        @Override
                        public void onFieldChanged(Editable s) {
                            FieldData fieldData = getData();
                            boolean fieldMatchesPattern = isFieldValid(fieldData);
                            updateFieldError(fieldData, fieldMatchesPattern);
                        }


                    };
                    fieldData.view.addTextChangedListener(fieldData.watcher);
                }
            } else {
                updateFieldError(fieldData, true);
            }
        }

        return allFieldsValid;
    }

    private void updateFieldError(FieldData fieldData, boolean fieldIsValid) {
        ViewParent parent = null;

        try {
            // The grandparent is used because TextInputLayout places its EditText inside an inner
            // frame. If the view has no parent, the exception is logged, parent stays null, and
            // the error falls back to the EditText.
            parent = fieldData.view.getParent().getParent();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        if (fieldIsValid) {
            if (parent instanceof TextInputLayout) {
                TextInputLayout textInputLayout = (TextInputLayout) parent;
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            } else {
                fieldData.view.setError(null);
            }
        } else {
            if (parent instanceof TextInputLayout) {
                TextInputLayout textInputLayout = (TextInputLayout) parent;
                // The error display is enabled only if it is not yet; the error text is always set.
                if (!textInputLayout.isErrorEnabled()) {
                    textInputLayout.setErrorEnabled(true);
                }
                textInputLayout.setError(fieldData.errorMessage);
            } else {
                fieldData.view.setError(fieldData.errorMessage);
            }
        }
    }

    private boolean isFieldValid(FieldData fieldData) {
        String text = fieldData.view.getText().toString();
        // matches() requires the whole text to fit the pattern: "\\d{4}" accepts "1234" but not
        // "12345". The pattern is compiled again on every check.
        return Pattern.compile(fieldData.pattern).matcher(text).matches();
    }

}
