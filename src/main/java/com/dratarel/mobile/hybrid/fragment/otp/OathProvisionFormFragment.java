/*
 * Collects a registration ID and an activation code, prefilled from the page's JSON data. It
 * checks each value against a regex resource, and only when both pass does it open the PIN screen
 * with the two values. The JSON keys "registrationId" and "activactionCode" are spelled the same
 * way here and in OathProvisionPinFragment, which reads and writes them back.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.utils.FormValidator;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.model.JsonData;

public class OathProvisionFormFragment extends BaseNativeFragment {
    public static String formPageName = "oath_provision_form";

    protected Button provisionButton;

    protected EditText registrationIdField;
    protected EditText activationCodeField;

    /**
     * The key spellings must match loadFromJson and buildProvisionData in
     * OathProvisionPinFragment, or the values are lost between screens.
     */
    protected JsonData buildFormData() {
        String registrationId = registrationIdField.getText().toString();
        String activactionCode = activationCodeField.getText().toString();

        JsonData formData = new JsonData();
        formData.setString("registrationId", registrationId);
        formData.setString("activactionCode", activactionCode);

        return formData;
    }

    /**
     * Each field is paired with a regex from a string resource and its own error text. The result
     * is true only if validate() accepts both fields.
     */
    protected boolean validateForm() {
        return new FormValidator(getHalApplication())
                .addFieldFromResource(registrationIdField,
                        R.string.setting_oath_registration_id_regex,
                        getString(R.string.oath_label_invalid_registration_id))
                .addFieldFromResource(activationCodeField,
                        R.string.setting_oath_activation_code_regex,
                        getString(R.string.oath_label_invalid_activation_code))
                .validate();
    }

    protected void submitForm() {
        if (validateForm()) {
            // The PIN screen opens only after validation passes, so invalid input keeps the user
            // on the form.
            activity.getNavigator().openScreenWithData(OathProvisionPinFragment.class, buildFormData());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        provisionButton = view.findViewById(R.id.oath_otp_provision_form_provision_button);
        provisionButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
            submitForm();
            }
        });

        // The fields are looked up after the click listener is attached. That works because
        // submitForm only runs on a later click.
        registrationIdField = view.findViewById(R.id.oath_otp_registration_id);
        activationCodeField = view.findViewById(R.id.oath_otp_activation_code);

        JsonData jsonData = getJsonData();
        // The fields are prefilled from JSON. This restores the values when the PIN flow sends the
        // user back here with buildProvisionData.
        registrationIdField.setText(jsonData.getString("registrationId"));
        activationCodeField.setText(jsonData.getString("activactionCode"));

        ///Step button images
        boolean enablePinKeyboardSteps = getResources().getBoolean(R.bool.show_pin_keyboard_steps);
        // The step indicator row is shown only when the show_pin_keyboard_steps boolean resource
        // is true.
        if (enablePinKeyboardSteps) {
            LinearLayout pinKeyboardStepsLayout = (LinearLayout) view.findViewById(R.id.pin_keyboard_steps);
            pinKeyboardStepsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String pageName() {
        return formPageName;
    }

    @Override
    public int useTitleId() {
        return R.string.oath_provision_title;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_otp_provision_form;
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(
            MainActivity activity, String pageName) {
        return null;
    }
}
