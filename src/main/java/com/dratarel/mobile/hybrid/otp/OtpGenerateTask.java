/*
 * Computes an OTP from a PIN on a background thread and then opens the OTP result screen with the
 * OTP and the PIN. The fragment interface is told to prepare when the task is built and again in
 * onPreExecute, and to clean up in onPostExecute before navigation. A preset non-empty
 * generatedOtp skips generation, and subclasses can change generation and the screen shown.
 */
package com.dratarel.mobile.hybrid.otp;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.otp.OathResultOtpPinFragment;
import com.dratarel.mobile.model.JsonData;

import util.token.Credential;

public class OtpGenerateTask extends AsyncTask<String, CharSequence, Boolean> {

    private AbstractBaseFragment.AbstractBaseFragmentInterface fragmentInterface;
    
    String pin;
    String generatedOtp;

    public OtpGenerateTask(String pin, AbstractBaseFragment.AbstractBaseFragmentInterface fragmentInterface, String generatedOtp) {
    	
    	// Runs when the task is built; executing it calls onPrepare a second time from
    	// onPreExecute.
    	fragmentInterface.onPrepare();
    	
        this.pin = pin;
        this.fragmentInterface = fragmentInterface;
        this.generatedOtp = generatedOtp;
    }

    public void showResult(JsonData responseData) {
        getFragmentInterface().getMainActivity().getNavigator().openScreenWithData(OathResultOtpPinFragment.class, responseData);
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        // Generate otp
        generatedOtp = resolveOtp(pin);

        // Always true, so failure shows only as a null or empty generatedOtp in the result data.
        return true;
    }

    public AbstractBaseFragment.AbstractBaseFragmentInterface getFragmentInterface() {
        return fragmentInterface;
    }


    @Override
    protected void onPostExecute(Boolean result) {

    	fragmentInterface.onCleanup();
    	
        JsonData responseData = new JsonData();
        // The result screen receives the keys "otp" and "temp_pin"; otp may be null after a
        // failure.
        responseData.setString("otp", generatedOtp);
        responseData.setString("temp_pin", pin);

        showResult(responseData);
    }

    /**
     * Resolve the ondisplay otp
     * If the generatedOtp has been set, this is used otherwise a new otp is generated from the given pin
     *
     * @return the generated otp, or null if generating it failed
     */
    protected String resolveOtp(String pin) {
        // Checked in order: a preset non-empty OTP wins, an empty PIN gives "", a non-null stored
        // setting gives "000000", otherwise the app's token computes the OTP. Example: pin "1234"
        // with no stored setting returns the token's OTP; any exception there is swallowed and
        // null is returned.
        if (!TextUtils.isEmpty(generatedOtp)) {
            return generatedOtp;
        }

        if (TextUtils.isEmpty(pin)) {
            return "";
        }

        try {
            HalApplication halApplication = getFragmentInterface().getMainActivity().getApp();
            String storedSetting = halApplication.getStoredSetting();
            String otp = "";

            if (storedSetting != null) {
                otp = "000000";
            } else {
                otp = halApplication.getAuthToken().otp(new Credential(pin));
            }

            return otp;
        } catch (Exception ae) {
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
    	fragmentInterface.onPrepare();
    }
}
