/*
 * Authorizes a document signature from page JSON data (signatureType, type, challenge, form,
 * authorizationType, signVisualizationSerialized). signDocument checks these, picks the data to
 * sign and starts a SignDocument task. The task signs in the background unless a preset signature
 * is given. It then posts form, type, auth id, signature and token serial through
 * DoSignDocumentProceed on the main web view. The PIN path passes the pin with no preset, while
 * onSigningResult signs up front and passes the result as preset with a null pin.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.otp.AuthToken;
import com.dratarel.mobile.hybrid.web.WebLoadListener;
import com.dratarel.mobile.hybrid.web.api.DoSignDocumentProceed;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.mobile.hybrid.activity.AppNavigator;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import util.token.Credential;

public class OathOtpSignDocumentPinFragment extends AbstractOathOtpCalculator {
    public static String pageKey = "oath_otp_sign_document_pin";

    /**
     * The fields are set by the constructor and read in doInBackground; authId, signature and
     * tokenSerial are produced there for onPostExecute.
     */
    public class SignDocument extends AsyncTask<String, CharSequence, Boolean> {
        protected String authId;
        protected String signature;
        protected String tokenSerial;
        String signatureType;
        String type;
        String challenge;
        List<String> dataList;
        String pin;
        protected String presetSignature;
        String form;
        String authorizationType;

        public SignDocument(String signatureType, String type, String form, String authorizationType, String challenge, List<String> dataList, String pin, String presetSignature) {
            this.signatureType = signatureType;
            this.type = type;
            this.challenge = challenge;
            this.dataList = dataList;
            this.pin = pin;
            this.presetSignature = presetSignature;
            this.form = form;
            this.authorizationType = authorizationType;
            activity.showProgress();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The token is taken from the app here rather than from the fragment's authToken
                // field.
                AuthToken authToken = activity.getApp().getAuthToken();
                authId = authToken.getAuthId();

                // A non-empty preset signature is used as is. Null or "" counts as absent, and
                // then the signature is computed from the pin.
                if (TextUtils.isEmpty(presetSignature)) {
                    // SIGN and CloudSignerEmbedded sign the data list with signaturePlus; every
                    // other type signs the challenge string with signature.
                    if ("SIGN".equals(authorizationType) || "CloudSignerEmbedded".equals(authorizationType)) {
                        if (getHalApplication().getStoredSetting() == null) {
                            signature = authToken.signaturePlus(new Credential(pin), dataList);
                        } else {
                            signature = "000000";
                        }
                    } else {
                        if (getHalApplication().getStoredSetting() == null) {
                            signature = authToken.signature(new Credential(pin), challenge);
                        } else {
                            signature = "000000";
                        }
                    }
                } else {
                    signature = presetSignature;
                }

                tokenSerial = authToken.getTokenSerialNumber();
            } catch (Exception ex) {
                // Any failure logs, reports code -600 and returns false, so nothing is posted.
                AppLogger.logException(ex);
                activity.getErrorHandler().reportErrorCode(-600);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                WebLoadListener listener = new WebLoadListener() {
                    @Override
                    public synchronized void onLoaded(String errorMessage) {
                        // The error message is not inspected: the page is opened with WebOpenOnly
                        // and progress is hidden in every case.
                        activity.getNavigator().openPage(null, AppNavigator.OpenAction.WebOpenOnly);
                        activity.hideProgress(false);
                    }
                };
                DoSignDocumentProceed api = new DoSignDocumentProceed(activity);
                api.executeOnMainWebView(DoSignDocumentProceed.toSignDocumentJson(form, type, authId, signature, tokenSerial), listener);
            } else {
                activity.hideProgress(false);
            }
        }
    }

    /**
     * Base64 DEFAULT decode, read as UTF-8 and wrapped in an unmodifiable one-element list.
     */
    public static List<String> decodeSingleSignature(String xmlBase64Encoded) {
        return Collections.singletonList(new String(Base64.decode(xmlBase64Encoded, Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    /**
     * Splits on ";", for example "a;b;c" gives [a, b, c]. Trailing empty parts are dropped by
     * String.split, so "a;b;" gives [a, b], and null input returns null. The list has a fixed
     * size.
     */
    public static List<String> splitSignatures(String signVisualizationSerialized) {
        return signVisualizationSerialized == null ? null : Arrays.asList(signVisualizationSerialized.split(";"));
    }

    protected SignDocument createSignDocumentTask(String signatureType, String type, String form, String authorizationType, String challenge, List<String> dataList, String pin, String presetSignature) {
        return new SignDocument(signatureType, type, form, authorizationType, challenge, dataList, pin, presetSignature);
    }

    /**
     * Hook that returns the form unchanged here; it is applied only on the CloudSignerEmbedded
     * path.
     */
    protected String prepareForm(String form) {
        return form;
    }

    private void signDocument(String pin, String presetSignature) {
        try {
            JsonData data = getJsonData();
            String signatureType = data.getString("signatureType");
            String type = data.getString("type");
            String challenge = data.getString("challenge");
            String form = data.getString("form");
            String authorizationType = data.getString("authorizationType");
            String signVisualizationSerialized = data.getString("signVisualizationSerialized");
            // The form must parse as a JSON object; otherwise the exception is caught below and
            // only logged.
            JSONObject jsonObject = new JSONObject(form);

            String xmlBase64Encoded = null;
            // A missing key leaves xmlBase64Encoded null instead of throwing.
            if (jsonObject.has("xmlBase64Encoded")) {
                xmlBase64Encoded = jsonObject.getString("xmlBase64Encoded");
            }

            // signatureType, form and type must be non-empty, and at least one of challenge,
            // signVisualizationSerialized or xmlBase64Encoded must be. For example, an empty
            // challenge with visualization "a;b" passes. Any failure reports -700 and starts no
            // task.
            if (TextUtils.isEmpty(signatureType)
                    || (TextUtils.isEmpty(challenge)
                    && TextUtils.isEmpty(signVisualizationSerialized)
                    && TextUtils.isEmpty(xmlBase64Encoded))
                    || TextUtils.isEmpty(form)
                    || TextUtils.isEmpty(type)) {
                activity.getErrorHandler().reportErrorCode(-700);
                return;
            }

            SignDocument signDocument;
            // CloudSignerEmbedded signs the decoded XML and sends the prepareForm result; other
            // types sign the split visualizations and send the raw form.
            if ("CloudSignerEmbedded".equals(authorizationType)) {
                signDocument = createSignDocumentTask(signatureType, type, prepareForm(form), authorizationType, challenge, decodeSingleSignature(xmlBase64Encoded), pin, presetSignature);
            } else {
                signDocument = createSignDocumentTask(signatureType, type, form, authorizationType, challenge, splitSignatures(signVisualizationSerialized), pin, presetSignature);
            }
            signDocument.execute();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void onSigningResult(Credential credentials) {
        try {
            JsonData data = getJsonData();
            String form = data.getString("form");
            String challenge = data.getString("challenge");
            String authorizationType = data.getString("authorizationType");
            String signVisualizationSerialized = data.getString("signVisualizationSerialized");

            String signature;
            if ("SIGN".equals(authorizationType)) {
                // For SIGN the data list is the split visualizations, which is the same list
                // signDocument would build.
                signature = authToken.signaturePlus(credentials, splitSignatures(signVisualizationSerialized));
            } else if ("CloudSignerEmbedded".equals(authorizationType)) {

                JSONObject jsonObject = new JSONObject(form);
                // getString throws when the key is missing, unlike the has check in signDocument;
                // the exception is logged and nothing is signed.
                String xmlBase64Encoded = jsonObject.getString("xmlBase64Encoded");

                signature = authToken.signaturePlus(credentials, decodeSingleSignature(xmlBase64Encoded));
            } else {
                signature = authToken.signature(credentials, challenge);
            }

            // The signature goes in as preset, so the task skips computing one unless it is empty.
            signDocument(null, signature);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void onPinEntered(String pin) {
        // A true result from checkServerTime stops signing before the signing method is set.
        if (checkServerTime()) {
            return;
        }

        setSigningMethod(SigningMethod.USED_PIN);
        signDocument(pin, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setTitle puts the page's "title" on the activity; the in-page title text is then set to
        // the payment authorization label.
        setTitle();
        titleText.setText(R.string.common_authorization_label_payment_authorization);
    }

    @Override
    public String pageName() {
        return pageKey;
    }

    @Override
    public void setTitle() {
        JsonData data = getJsonData();
        String title = data.getString("title");
        activity.setTitle(title);
    }
}
