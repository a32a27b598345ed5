/*
 * Connects an instant-payment QR SDK to the app's main activity and navigator. init creates one
 * SDK instance and an empty codebook cache, and it must run before any other method. The payments
 * list, QR display and QR scan entries first pass a readiness check: a settings flag, a stored
 * preference and the SDK's device state. Deep-link and scan results are read back from the SDK's
 * shared DataHolder singleton and packed into a JsonData payload for the next screen. For
 * identification code "PR", the bank statistic codebook must be in the cache before the bill
 * payment form opens, so it is fetched from the server when missing. SDK initialization loads the
 * account list first, then initializes on a background task, while activation marks success in
 * preferences.
 */
package com.dratarel.mobile.hybrid.instantpayment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dratarel.ipqr.mobile.sdk.IDratarelOneProgressHandler;
import com.dratarel.ipqr.mobile.sdk.IIPQRMobile;
import com.dratarel.ipqr.mobile.sdk.IPQRMobileFactory;
import com.dratarel.ipqr.mobile.sdk.IScanQRCallback;
import com.dratarel.ipqr.mobile.sdk.ISendPaymentCallback;
import com.dratarel.ipqr.mobile.sdk.IShowQRCallback;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRBadRequestException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRBuyerRegisterException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRConnectionException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRExceptionCodes;
import com.dratarel.ipqr.mobile.sdk.error.IPQRInternalProcessingException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRSDKException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRUnauthorizedException;
import com.dratarel.ipqr.mobile.sdk.model.Account;
import com.dratarel.ipqr.mobile.sdk.model.Constants;
import com.dratarel.ipqr.mobile.sdk.util.Utility;
import com.dratarel.mobile.hybrid.AppLoaderTask;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.fragment.IPQRBillPaymentFormFragment;
import com.dratarel.mobile.hybrid.fragment.IPQRDratarelOneDisplayAmountFragment;
import com.dratarel.mobile.model.JsonData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IPQRDratarelOneMbankInterface implements IPQRMobileInterface {
    MainActivity activity;
    HalApplication application;
    IIPQRMobile sdk;
    /**
     * Maps codebook names to the parsed server values and is filled by the two codebook loaders.
     * It is reset only by init, and getCodebooks hands out this same map.
     */
    Map<String, Object> codebookCache;

    @Override
    public Map<String, Object> getCodebooks() { return this.codebookCache; }

    @Override
    public void activateSDK(String otp, String tokenSerialNumber, String username,
                            String deviceInfo, String name, String address) {

    }

    @Override
    public boolean isDeviceReady() {
        // Only Constants.CODE_OK counts as ready, and every other status code makes the device not
        // ready.
        return this.sdk.checkDeviceReady() == Constants.CODE_OK;
    }

    @Override
    public boolean isIpqrAllowed() {
        // The default of false means IPQR stays off unless the settings carry this key set to
        // true.
        return this.application.getSettings().getBoolean("app.allow.ipqr", false);
    }

    @Override
    public void setLanguage(String lang) {
        this.sdk.setLanguage(this.activity, lang);
    }

    @Override
    public void openPaymentsList(){
        // checkReadiness has already shown a warning dialog explaining the failure, so this only
        // returns.
        if(!checkReadiness())
            return;

        // Initialization only starts the asynchronous account loader, so the list screen opens
        // before the SDK has a JWT.
        if(!this.sdk.isJwtSet())
            initializeIfAllowed();

        this.activity.getNavigator().openScreen(IPQRPaymentsListFragment.class);
    }

    @Override
    public void init(HalApplication application, MainActivity activity) {
        this.activity = activity;
        this.application = application;
        // getOrCreateSdk reads the config property from this.application, so application must be
        // assigned on the line above first.
        this.sdk = getOrCreateSdk(activity);
        // Each init call starts with an empty cache, so codebooks are fetched again after
        // re-initialization.
        this.codebookCache = new HashMap<>();
    }

    @Override
    public void initializeIfAllowed() {
        // InitializeIPQRTask clears the event listener after a successful initialization, so this
        // check stops a second initialization once one has succeeded.
        if(!this.isIpqrAllowed() || this.application.getEventListener() == null) {
            return;
        }

        // Any exception from reading notification data, reading client info or starting the loader
        // is swallowed, and the caller gets no signal.
        try {
            String responseId = this.application.getNotificationData();
            Integer clientTypeId = this.application.getClientInfo().getClientTypeId();
            this.initializeSdk(responseId, clientTypeId);
        } catch (Exception ex) {
            // initialization is best effort here
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // The SDK is switched to its IPQR type before the link data is parsed into DataHolder.
        this.sdk.setIpqrType();
        // Both query parameters are required, and a link missing either one is ignored without
        // feedback.
        String data = intent.getData().getQueryParameter("data");
        String callback = intent.getData().getQueryParameter("callback");
        if(data == null || callback == null)
            return;

        // The data parameter is Base64 text of fields separated by pipes. The regex [|] matches a
        // literal pipe, so decoded text "X|Y|Z" gives three fields. The bytes are turned into a
        // string with the platform default charset.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        String decoded = new String(bytes);
        String[] fields = decoded.split("[|]");
        ArrayList<String> fieldList = new ArrayList<>(Arrays.asList(fields));
        // parseIPQR fills the DataHolder fields that the rest of this method reads.
        Utility.parseIPQR(this.activity, fieldList);

        JsonData payload = new JsonData();
        DataHolder holder = DataHolder.getInstance();
        // LinkedHashMap keeps insertion order, so the signed JSON always lists userReferenceId,
        // creditorAccountNo, amount and currency in that order. The amount is parsed as a Double,
        // so "100" is written as 100.0 and non-numeric text throws NumberFormatException.
        Map<String, Object> qrData = new LinkedHashMap<>();
        qrData.put("userReferenceId", holder.getUserReferenceId());
        qrData.put("creditorAccountNo", holder.getQrAccountNo());
        qrData.put("amount", Double.valueOf(holder.getQrAmount()));
        qrData.put("currency", holder.getQrCurrency());

        payload.setString("dataToSign", new Gson().toJson(qrData));
        payload.setString("name", DataHolder.getInstance().getClientName());
        payload.setString("address", DataHolder.getInstance().getClientAddress());
        payload.setString("amount", holder.getQrAmount());
        payload.setString("currency", holder.getQrCurrency());
        payload.setString("paymentDetails", holder.getQrPaymentDetails());
        payload.setString("needOtp", Boolean.toString(sdk.isJwtSet()));
        payload.setString("callback", callback);

        // Any identification code other than "PR", compared ignoring case, only needs the amount
        // display screen. "PR" codes go on to the bill payment form.
        if(!DataHolder.getInstance().getQrIdentificationCode().equalsIgnoreCase("PR")) {
            this.activity.getNavigator().openScreenWithData(IPQRDratarelOneDisplayAmountFragment.class,payload);
            return;
        }

        // A LinkedList is used because the list from Arrays.asList has a fixed size and names are
        // removed from it below. Splitting on commas leaves room for more codebook names, though
        // the string holds one.
        List<String> neededCodebooks = new LinkedList<String>(Arrays.asList("REG_BANK_STATISTIC_CODES".split(",")));
        // Names already in the cache are dropped, so only missing codebooks are requested.
        for(String neededCodebook : neededCodebooks) {
            if(codebookCache.containsKey(neededCodebook))
                neededCodebooks.remove(neededCodebook);
        }

        if(neededCodebooks.isEmpty()) {
            this.activity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class,payload);
            return;
        }

        // The missing names are sent joined by commas, together with the current language id.
        Map<String, String> requestData = new HashMap<>();
        requestData.put("codebooks", TextUtils.join(",", neededCodebooks));
        requestData.put("langId", this.application.getSettings().getLanguages().getLanguageId());

        new AppLoaderTask(activity, AppLoaderTask.Method.Get, "/mobile/getCodebooks", requestData){
            @Override
            protected void onPostExecute(String result) {
                // A null result is treated as a communication failure, and the form is not opened.
                if(result != null) {
                    Gson gson = new Gson();
                    // The response is parsed as one JSON object, and each top-level key is merged
                    // into the cache. An entry with the same name replaces the old one.
                    HashMap<String, Object> cb = gson.fromJson(result, HashMap.class);
                    for(Map.Entry<String, Object> entry : cb.entrySet()) {
                        codebookCache.put(entry.getKey(), entry.getValue());
                    }
                    activity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class,payload);
                } else {
                    activity.showWrappedMessage(
                            activity.getResources().getString(R.string.common_label_error),
                            activity.getResources().getString(R.string.common_label_error_communication),
                            new DialogElementsWrapper(DialogType.Error)
                    );
                }
            }
        }.execute();
    }

    @Override
    public boolean isSdkActivated() {
        return this.sdk.isActivatedSDK();
    }

    @Override
    public List getPayments(String otp) {
        // The OTP is passed straight to the SDK, and the raw list it returns is handed back
        // unchanged.
        return this.sdk.getPaymentsList(otp);
    }

    @Override
    public void setClientData(Integer clientId, String name, String address) {
        this.sdk.setClientData(activity, clientId, name, address);
    }

    @Override
    public void showQr() {
        if(!this.checkReadiness())
            return;
        try {
            // Unlike a scan, this callback supplies no amount, currency or payment details, so the
            // display screen receives only the data to sign, the client identity and needOtp.
            sdk.showIPQR(this.activity, new IShowQRCallback() {
                @Override
                public void onPreparedForShowQR(String dataToSign, boolean needOtp) {
                    JsonData payload = new JsonData();
                    payload.setString("dataToSign", dataToSign);
                    payload.setString("name", DataHolder.getInstance().getClientName());
                    payload.setString("address", DataHolder.getInstance().getClientAddress());
                    payload.setString("needOtp", Boolean.toString(needOtp));
                    activity.getNavigator().openScreenWithData(IPQRDratarelOneDisplayAmountFragment.class, payload);
                }
            });
        } catch (IPQRInternalProcessingException ex) {
            DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            DialogElementsWrapper dialogWrapper = new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
                @Override
                public void onClick() {
                    // Settings open from the dialog only while a session is active, and otherwise
                    // the button does nothing beyond closing the dialog.
                    if (application.isSessionActive()) {
                        openSettings();
                    }
                }
            });
            this.activity.showConfirmDialog(this.activity.getString(R.string.message_ipqr_not_initialized), getErrorMessage(ex),
                    this.activity.getString(R.string.common_button_ok), buttonListener,
                    null, null, dialogWrapper);
        }
    }

    @Override
    public void scanQr() {
        if(!this.checkReadiness())
            return;
        try {
            // Follows the same path as handleIntent, but amount, currency and details come from
            // the scan callback instead of DataHolder. The identification code is still read from
            // DataHolder.
            sdk.scanIPQR(this.activity, new IScanQRCallback() {
                @Override
                public void onFinishedScan(String dataToSign, String amount, String currency, String paymentDetails, boolean needJwt) {
                    // The payload is final because the anonymous loader below captures it.
                    final JsonData payload = new JsonData();
                    payload.setString("dataToSign", dataToSign);
                    payload.setString("name", DataHolder.getInstance().getClientName());
                    payload.setString("address", DataHolder.getInstance().getClientAddress());
                    payload.setString("amount", amount);
                    payload.setString("currency", currency);
                    payload.setString("paymentDetails", paymentDetails);
                    payload.setString("needOtp", Boolean.toString(needJwt));

                    if(!DataHolder.getInstance().getQrIdentificationCode().equalsIgnoreCase("PR")) {
                        activity.getNavigator().openScreenWithData(IPQRDratarelOneDisplayAmountFragment.class,payload);
                        return;
                    }
                    List<String> neededCodebooks = new LinkedList<String>(Arrays.asList("REG_BANK_STATISTIC_CODES".split(",")));
                    for(String neededCodebook : neededCodebooks) {
                        if(codebookCache.containsKey(neededCodebook))
                            neededCodebooks.remove(neededCodebook);
                    }

                    if(neededCodebooks.isEmpty()) {
                        IPQRDratarelOneMbankInterface.this.activity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class,payload);
                        return;
                    }

                    Map<String, String> requestData = new HashMap<>();
                    requestData.put("codebooks", TextUtils.join(",", neededCodebooks));
                    requestData.put("langId", activity.getApp().getSettings().getLanguages().getLanguageId());

                    new AppLoaderTask(IPQRDratarelOneMbankInterface.this.activity, AppLoaderTask.Method.Get, "/mobile/getCodebooks", requestData){
                        @Override
                        protected void onPostExecute(String result) {
                            // A failed codebook fetch shows the communication error and returns
                            // early, so the form never opens with an incomplete cache.
                            if(result == null) {
                                IPQRDratarelOneMbankInterface.this.activity.showWrappedMessage(
                                        IPQRDratarelOneMbankInterface.this.activity.getString(R.string.common_label_error),
                                        IPQRDratarelOneMbankInterface.this.activity.getString(R.string.common_label_error_communication),
                                        new DialogElementsWrapper(DialogType.Error)
                                );
                                return;
                            }
                            Gson gson = new Gson();
                            HashMap<String, Object> cb = gson.fromJson(result, HashMap.class);
                            for(Map.Entry<String, Object> entry : cb.entrySet()) {
                                codebookCache.put(entry.getKey(), entry.getValue());
                            }
                            activity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class,payload);
                        }
                    }.execute();
                }
            });
        }  catch (IPQRInternalProcessingException ex) {
            DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            DialogElementsWrapper dialogWrapper = new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
                @Override
                public void onClick() {
                    if (application.isSessionActive()) {
                        openSettings();
                    }
                }
            });
            this.activity.showConfirmDialog(this.activity.getString(R.string.message_ipqr_not_initialized), getErrorMessage(ex),
                    this.activity.getString(R.string.common_button_ok), buttonListener,
                    null, null, dialogWrapper);
        }
    }


    @Override
    public boolean isActivatedInPreferences() {
        // The flag is stored as a string, and parseBoolean accepts only "true", ignoring case. A
        // missing key therefore falls back to "false" and reads as disabled.
        return Boolean.parseBoolean(this.application.getPreferences().getString(AppSettings.PreferencesKeys.IPQR_ENABLED, "false"));
    }

    @Override
    public boolean checkReadiness() {
        // The checks run in a fixed order: allowed, then enabled in preferences, then device
        // ready. The first failure picks the message, so if IPQR is allowed but the preference is
        // "false", the user sees the not-enabled warning and the device is never queried.
        boolean isReady = false;
        String errorMessage = null;
        if(!this.isIpqrAllowed()) {
            errorMessage = this.activity.getResources().getString(R.string.message_ipqr_not_allowed);
        } else if(!this.isActivatedInPreferences()) {
            errorMessage = this.activity.getResources().getString(R.string.message_ipqr_not_enabled);
        } else if(!this.isDeviceReady()) {
            errorMessage = this.activity.getResources().getString(R.string.ipqr_device_not_ready);
        } else {
            isReady = true;
        }

        if(!isReady) {
            showWarning(errorMessage);
            return false;
        }
        return true;
    }

    @Override
    public void initializeSdk(String responseId, Integer clientId) {
        // The list is created here and filled inside the loader callback. It is final so the
        // anonymous task can capture it.
        final ArrayList<Account> accounts = new ArrayList<>();
        try {
            AppLoaderTask loader = new AppLoaderTask(this.activity, AppLoaderTask.Method.Get, "accounts/accountsList") {
                @Override
                protected void onPostExecute(String result) {
                    try {
                        // A null result is not an error here: initialization still runs, with an
                        // empty account list.
                        if (result != null) {
                            JSONArray accountsData = new JSONArray(result);
                            for (int i = 0; i < accountsData.length(); i++) {
                                JSONObject jsonObject = accountsData.getJSONObject(i);
                                // getString throws JSONException when accountNumber is missing,
                                // which skips initialization entirely and only logs the error.
                                // optString turns a missing balance or currency into an empty
                                // string.
                                String accountNumber = jsonObject.getString("accountNumber");
                                String accountBalance = jsonObject.optString("accountBalance");
                                String currency = jsonObject.optString("currency");
                                Account account = new Account(accountNumber,accountBalance,currency);
                                accounts.add(account);
                            }
                        }
                        // The SDK task starts only after the account list is complete, so
                        // initialize receives every parsed account.
                        final InitializeIPQRTask task = new InitializeIPQRTask(accounts, responseId, clientId);
                        task.execute();
                    } catch (JSONException e) {
                        AppLogger.logException(e);
                    }
                }
            };
            loader.execute();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void prepareAndSendPayment(String signature, String otp, String debtorName,
                                      String debtorAddress, IPreparePaymentCallback paymentCallback,
                                      IDratarelOneProgressCallback progressCallback) {
        // Every SDK callback is forwarded one to one to the app's callback interfaces. The third
        // argument is a device-installation flag taken from the auth token.
        this.sdk.prepareAndSignPaymentHO(debtorName, debtorAddress, this.application.getAuthToken().isDratarelOneInstalledOnDevice(), new ISendPaymentCallback() {
            @Override
            public void onError(int errorCode) {
                paymentCallback.onError(errorCode);
            }

            @Override
            public void onSuccess() {
                paymentCallback.onSuccess();
            }

            @Override
            public void onTimeout() {
                paymentCallback.onTimeout();
            }
        }, new IDratarelOneProgressHandler() {
            @Override
            public void handleCanceled() {
                progressCallback.onCanceled();
            }

            @Override
            public void handleConfirmed() {
                progressCallback.onConfirmed();
            }

            @Override
            public void handleError() {
                progressCallback.onError();
            }

            @Override
            public void handleExpired() {
                progressCallback.onExpired();
            }

            @Override
            public void handlePending() {

            }

            @Override
            public void handleRejected() {
                progressCallback.onRejected();
            }

            @Override
            public void onHOFinish() {
                progressCallback.onHOFinish();
            }

            @Override
            public void onHOStart() {
                progressCallback.onHOStart();
            }

            @Override
            public void onProgressFinish() {
                progressCallback.onProgressFinish();
            }
        });
    }

    @Override
    public void activateSdk()  {
        // Activation runs only while an event listener is registered, and any failure to build or
        // start the task is swallowed.
        if(this.application.getEventListener() != null) {
            try {
                final ActivateIPQRTask task = new ActivateIPQRTask(this.application.getNotificationData());
                task.execute();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void openSettings() {
        // Settings need the flag and the preference but not device readiness. In the else branch
        // checkReadiness is called only to show the matching not-allowed or not-enabled warning.
        if (this.isIpqrAllowed()  && this.isActivatedInPreferences())
            this.sdk.showSettings(this.activity);
        else
            this.checkReadiness();
    }

    /**
     * Runs SDK initialization off the main thread and returns null on success or an error message
     * on failure.
     */
    class InitializeIPQRTask extends AsyncTask<Void, Void, String> {
        private ArrayList<Account> accounts;
        private String responseId;
        private Integer clientId;

        public InitializeIPQRTask(ArrayList<Account> accounts, String responseId, Integer clientId) {
            this.accounts = accounts;
            this.responseId = responseId;
            this.clientId = clientId;
        }

        private String joinAccountNumbers(ArrayList<Account> accounts) {
            StringBuilder numbers = new StringBuilder();
            for (Account account : accounts) {
                numbers.append(account.getAccountNumber() + " ");
            }
            return numbers.toString();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                sdk.initialize(this.accounts, this.responseId, application.getAuthToken().getAuthId(), clientId);
                return null;
            } catch (IPQRConnectionException ex) {
                return activity.getResources().getString(R.string.ipqr_connection_error);
            } catch (IPQRUnauthorizedException ex) {
                return activity.getResources().getString(R.string.ipqr_unauthorized_access);
            } catch (IPQRInternalProcessingException ex) {
                return activity.getResources().getString(R.string.ipqr_internal_error);
            } catch (IPQRBadRequestException ex) {
                return activity.getResources().getString(R.string.ipqr_bad_request);
            } catch (IPQRBuyerRegisterException ex) {
                return activity.getResources().getString(R.string.ipqr_user_not_recognized_or_invalid_otp);
            }  catch (IPQRSDKException ex) {
                return ex.getMessage();
            } catch (Exception ex) {
                ex.printStackTrace();
                return ex.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Clearing the event listener on success is what makes later initializeIfAllowed and
            // activateSdk calls return early.
            if (result == null)
                application.setEventListener(null);
        }
    }

    /**
     * Runs SDK activation in the background and returns null on success or the exception message.
     */
    class ActivateIPQRTask extends AsyncTask<Void, Void, String> {
        private String responseId;

        public ActivateIPQRTask(String responseId) {
            this.responseId = responseId;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                sdk.activateSDK(this.responseId,"HALCOMONE",application.getAuthToken().getAuthId(),
                        application.getDeviceDescription(), DataHolder.getInstance().getClientName(), DataHolder.getInstance().getClientAddress());
                return null;
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Writing the string "true" is what makes isActivatedInPreferences report the feature
            // as enabled from then on.
            if(result == null)
                application.getPreferences().putString(AppSettings.PreferencesKeys.IPQR_ENABLED, "true");
        }
    }

    /**
     * Two known codes get localized text, and any other code keeps the exception's own message.
     */
    private String getErrorMessage(IPQRInternalProcessingException ex) {
        String retVal = ex.getMessage();
        switch (ex.getCode()) {
            case IPQRExceptionCodes.DEVICE_NOT_READY:
                retVal = this.activity.getString(R.string.ipqr_device_not_ready);
                break;
            case IPQRExceptionCodes.CANNOT_CREATE_QR:
                retVal = this.activity.getString(R.string.ipqr_cannot_create_qr);
                break;
        }
        return retVal;
    }

    private IIPQRMobile getOrCreateSdk(@NonNull Context context) {
        // sdk is still null when init first calls this, so the factory runs once. The config file
        // name comes from the app settings property.
        if(sdk == null) {
            String config = this.application.getSettings().getProperty("ipqr_sdk_config_file");
            sdk = IPQRMobileFactory.getInstance(context, config, IPQRMobileFactory.DRATAREL_ONE);
        }
        return sdk;
    }

    private void showWarning(String errorMessage) {
        DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // The wrapper's button callback does nothing, so the dialog only informs the user, and the
        // OK button just dismisses it.
        DialogElementsWrapper dialogWrapper = new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
            @Override
            public void onClick() {}
        });
        this.activity.showConfirmDialog(
                this.activity.getResources().getString(R.string.common_label_warning),
                errorMessage,
                this.activity.getResources().getString(R.string.common_button_ok), buttonListener,
                null, null, dialogWrapper
        );
    }
}
