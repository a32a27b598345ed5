/*
 * Connects the app to the IPQR mobile SDK for instant QR payments. It creates the SDK instance,
 * checks settings, preferences and device readiness before showing, scanning or listing payments,
 * and turns SDK results into navigation to OTP, signing, bill-payment or payments-list screens.
 * init must run first, because every other method uses the activity, application and SDK fields it
 * assigns. App-link intents, QR display and QR scans all build a JsonData payload in SignIpqr
 * state carrying the data to sign; bill payments marked PR first make sure the needed codebooks
 * are in the shared codebooks map, fetching missing ones from the server. Setup runs in the
 * background: initializeSdk loads the accounts before calling the SDK, and activateSdk records
 * success in the IPQR_ENABLED preference that checkReadiness later reads.
 */
package com.dratarel.mobile.hybrid.instantpayment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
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
import com.dratarel.mobile.hybrid.fragment.SettingsFragment;
import com.dratarel.mobile.hybrid.fragment.otp.OathOtpCheckOrSignForIpqr;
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

import util.listener.AppEventListener;
import util.token.Credential;

public class IPQRGemaltoMbankInterface implements IPQRMobileInterface {

    /**
     * All four fields are null until init runs; codebooks is the mutable cache shared by
     * handleIntent, scanQr and getCodebooks.
     */
    MainActivity mainActivity;
    HalApplication application;
    IIPQRMobile ipqrMobile;
    Map<String, Object> codebooks;

    /**
     * Returns the live map rather than a copy, so callers see entries added by later codebook
     * fetches.
     */
    @Override
    public Map<String, Object> getCodebooks() {
        return codebooks;
    }

    @Override
    public void activateSDK(String otp, String tokenSerialNumber, String username, String deviceInfo, String name, String address) {
        ipqrMobile.activateSDK(otp, tokenSerialNumber, username, deviceInfo, name, address);
    }

    @Override
    public boolean isDeviceReady() {
        // Only Constants.CODE_OK counts as ready; any other code from checkDeviceReady means not
        // ready.
        return ipqrMobile.checkDeviceReady() == Constants.CODE_OK;
    }

    @Override
    public boolean isIpqrAllowed() {
        // A missing setting reads as false, so the feature stays off unless app.allow.ipqr is
        // enabled in the app settings.
        return application.getSettings().getBoolean("app.allow.ipqr", false);
    }

    @Override
    public void setLanguage(String language) {
        this.ipqrMobile.setLanguage(mainActivity, language);
    }

    @Override
    public void openPaymentsList() {
        // checkReadiness already shows its own warning dialog on failure, so a silent return is
        // enough here.
        if (!checkReadiness()) {
            return;
        }
        // Without a JWT the user goes first to the OTP screen in GenerateOtp state; with one,
        // straight to the payments list.
        if (!ipqrMobile.isJwtSet()) {
            JsonData jsonData = new JsonData();
            jsonData.setString("state", OathOtpCheckOrSignForIpqr.IpqrState.GenerateOtp.name());
            mainActivity.getNavigator().openScreenWithData(OathOtpCheckOrSignForIpqr.class, jsonData);
        } else {
            mainActivity.getNavigator().openScreen(IPQRPaymentsListFragment.class);
        }
    }

    @Override
    public void init(HalApplication halApplication, MainActivity activity) {
        this.mainActivity = activity;
        // application must be assigned before getIpqrMobile runs, because the factory call reads
        // the SDK config file name from application settings.
        this.application = halApplication;
        this.ipqrMobile = getIpqrMobile(activity);
        // Each init starts a fresh empty cache, so codebooks fetched before a repeated init are
        // dropped.
        this.codebooks = new HashMap<>();
    }

    @Override
    public void initializeIfAllowed() {
        if (isIpqrAllowed()) {
            AppEventListener session = application.getEventListener();
            if (session != null) {
                // Runs only when IPQR is allowed and an event listener exists. Any exception from
                // the Credential cast or from OTP generation is swallowed, leaving the SDK
                // uninitialized with no message.
                try {
                    initializeSdk(application.getAuthToken().otp((Credential) session), application.getClientInfo().getClientId());
                } catch (Exception e) {
                    //ignore
                }
            }
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // setIpqrType runs before validation, so it happens even for an intent that is then
        // rejected.
        this.ipqrMobile.setIpqrType();
        if (isValidIpqrIntent(intent)) {
            String encodedData = intent.getData().getQueryParameter("data");
            String callbackUrl = intent.getData().getQueryParameter("callback");

            // Both query parameters are required: either one missing throws
            // IllegalArgumentException to the caller, and so does a URI that fails
            // isValidIpqrIntent.
            if (encodedData == null || callbackUrl == null) {
                throw new IllegalArgumentException();
            } else {
                byte[] valueDecoded = Base64.decode(encodedData, Base64.DEFAULT);
                String decodedString = new String(valueDecoded);
                // The decoded bytes become a String in the platform default charset (UTF-8 on
                // Android) and are split on the pipe character; the brackets are needed because a
                // bare | is regex alternation. For example, decoded text A|B|C gives three parts,
                // and split drops trailing empty parts.
                String[] tokenParts = decodedString.split("[|]");

                ArrayList<String> partsList = new ArrayList<String>(Arrays.asList(tokenParts));
                // Every value read below comes from the DataHolder singleton after parseIPQR has
                // been handed these parts.
                Utility.parseIPQR(mainActivity, partsList);

                JsonData jsonData = new JsonData();

                DataHolder dataHolder = DataHolder.getInstance();
                // LinkedHashMap keeps insertion order, so Gson writes the keys as userReferenceId,
                // creditorAccountNo, amount, currency, which fixes the exact text to be signed.
                // The amount is parsed to a Double, so a QR amount of "100" appears as 100.0, and
                // a non-numeric amount throws NumberFormatException.
                Map<String, Object> jsonQRDataModel = new LinkedHashMap<>();
                jsonQRDataModel.put("userReferenceId", dataHolder.getUserReferenceId());
                jsonQRDataModel.put("creditorAccountNo", dataHolder.getQrAccountNo());
                jsonQRDataModel.put("amount", Double.valueOf(dataHolder.getQrAmount()));
                jsonQRDataModel.put("currency", dataHolder.getQrCurrency());

                final Gson gson = new Gson();

                String dataToSign = gson.toJson(jsonQRDataModel);

                this.isClientDataSet();

                jsonData.setString("state", OathOtpCheckOrSignForIpqr.IpqrState.SignIpqr.name());
                jsonData.setString("dataToSign", dataToSign);
                jsonData.setString("name", DataHolder.getInstance().getClientName());
                jsonData.setString("address", DataHolder.getInstance().getClientAddress());
                jsonData.setString("amount", dataHolder.getQrAmount());
                jsonData.setString("currency", dataHolder.getQrCurrency());
                jsonData.setString("paymentDetails", dataHolder.getQrPaymentDetails());

                // OTP is needed only when no JWT is set.
                jsonData.setString("needOtp", Boolean.toString(!ipqrMobile.isJwtSet()));

                jsonData.setString("callback", callbackUrl);
                // Identification code PR, in any case, marks a bill payment, which opens the
                // bill-payment form once the needed codebooks are cached; any other code goes
                // straight to the signing screen.
                if (DataHolder.getInstance().getQrIdentificationCode().equalsIgnoreCase("PR")) {

                    // Names of the codebooks still to load. The LinkedList copy is needed because
                    // Arrays.asList is fixed-size and would throw on remove; the single listed
                    // name is dropped when it is already a key in codebooks.
                    List<String> neededCodebooks = new LinkedList<>(Arrays.asList("REG_BANK_STATISTIC_CODES".split(",")));
                    for (String name : neededCodebooks) {
                        if (codebooks.containsKey(name))
                            neededCodebooks.remove(name);
                    }
                    if (neededCodebooks.isEmpty()) {
                        //otvori formu za popunu
                        mainActivity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class, jsonData);
                    } else {
                        // Missing names are sent comma-joined together with the current language
                        // id; with nothing cached, the request asks for REG_BANK_STATISTIC_CODES.
                        Map<String, String> params = new HashMap<>();
                        params.put("codebooks", TextUtils.join(",", neededCodebooks));
                        params.put("langId", application.getSettings().getLanguages().getLanguageId());
                        new AppLoaderTask(mainActivity, AppLoaderTask.Method.Get, "/mobile/getCodebooks", params) {
                            @Override
                            protected void onPostExecute(String mapJson) {
                                // A null response means the request failed, and only an error
                                // dialog appears. Otherwise each top-level key of the returned
                                // JSON object is merged into codebooks; Gson yields nested objects
                                // as maps and numbers as Double. A later PR payment then skips the
                                // request if the needed name came back as a key.
                                if (mapJson != null) {
                                    final Gson gson = new Gson();
                                    Map<String, Object> m = gson.fromJson(mapJson, HashMap.class);
                                    for (Map.Entry<String, Object> x : m.entrySet()) {
                                        codebooks.put(x.getKey(), x.getValue());
                                    }
                                    mainActivity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class, jsonData);

                                } else {
                                    mainActivity.showMessageDialog(mainActivity.getResources().getString(R.string.common_label_error), mainActivity.getResources().getString(R.string.common_label_error_communication), new DialogElementsWrapper(DialogType.Error));
                                }
                            }
                        }.execute();

                    }
                } else {
                    mainActivity.getNavigator().openScreenWithData(OathOtpCheckOrSignForIpqr.class, jsonData);
                }
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean isSdkActivated() {
        return ipqrMobile.isActivatedSDK();
    }

    @Override
    public List getPayments(String otp) {
        return ipqrMobile.getPaymentsList(otp);
    }

    @Override
    public void setClientData(Integer clientId, String name, String address) {
        // Client data is stored through the SDK with the activity as context; isClientDataSet
        // later reads name and address back from DataHolder.
        ipqrMobile.setClientData(mainActivity, clientId, name, address);
    }

    @Override
    public void showQr() {
        // Readiness is checked before client data, and each check shows its own warning, so at
        // most one dialog appears before the return.
        if (!checkReadiness()) {
            return;
        }
        boolean clientDataSet = this.isClientDataSet();
        if (!clientDataSet) {
            return;
        }

        try {
            // The SDK calls onPreparedForShowQR with the text to sign and whether an OTP is
            // needed; unlike scanQr, the signing screen gets no amount, currency or payment
            // details here.
            ipqrMobile.showIPQR(mainActivity, new IShowQRCallback() {
                @Override
                public void onPreparedForShowQR(String dataToSign, boolean needOtp) {
                    JsonData jsonData = new JsonData();

                    jsonData.setString("state", OathOtpCheckOrSignForIpqr.IpqrState.SignIpqr.name());
                    jsonData.setString("dataToSign", dataToSign);
                    jsonData.setString("name", DataHolder.getInstance().getClientName());
                    jsonData.setString("address", DataHolder.getInstance().getClientAddress());
                    jsonData.setString("needOtp", Boolean.toString(needOtp));

                    mainActivity.getNavigator().openScreenWithData(OathOtpCheckOrSignForIpqr.class, jsonData);
                }
            });
        } catch (IPQRInternalProcessingException exception) {
            // Only IPQRInternalProcessingException is caught. It is shown as a warning whose text
            // comes from getErrorMessage; the wrapper's button opens settings only when a session
            // is active, and the close listener just dismisses the dialog.
            final DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            final DialogElementsWrapper dew = new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
                @Override
                public void onClick() {
                    if (application.isSessionActive()) {
                        openSettings();
                    }
                }
            });
            mainActivity.showDialog(mainActivity.getString(R.string.message_ipqr_not_initialized), getErrorMessage(exception), mainActivity.getString(R.string.common_button_ok), closeListener, null, null, dew);
        }
    }

    @Override
    public void scanQr() {
        if (!checkReadiness()) {
            return;
        }
        boolean clientDataSet = this.isClientDataSet();
        if (!clientDataSet) {
            return;
        }
        try {
            ipqrMobile.scanIPQR(mainActivity, new IScanQRCallback() {
                private void openBillPaymentForm(JsonData json) {
                    mainActivity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class, json);
                }

                private void openOtpPage(JsonData json) {
                    mainActivity.getNavigator().openScreenWithData(OathOtpCheckOrSignForIpqr.class, json);
                }

                // Builds the same payload as handleIntent, except that amount, currency, payment
                // details and needOtp come from the SDK's scan result instead of DataHolder.
                @Override
                public void onFinishedScan(String dataToSign, String amount, String currency, String paymentDetails, boolean needOtp) {
                    JsonData jsonData = new JsonData();

                    jsonData.setString("state", OathOtpCheckOrSignForIpqr.IpqrState.SignIpqr.name());
                    jsonData.setString("dataToSign", dataToSign);
                    jsonData.setString("name", DataHolder.getInstance().getClientName());
                    jsonData.setString("address", DataHolder.getInstance().getClientAddress());
                    jsonData.setString("amount", amount);
                    jsonData.setString("currency", currency);
                    jsonData.setString("paymentDetails", paymentDetails);

                    jsonData.setString("needOtp", Boolean.toString(needOtp));

                    // ako je IPQR za billPayment. idemo na popunu obrasca plaćanja racuna
                    // Popuniti code books za plaćanje računa
                    if (DataHolder.getInstance().getQrIdentificationCode().equalsIgnoreCase("PR")) {
                        List<String> neededCodebooks = new LinkedList<>(Arrays.asList("REG_BANK_STATISTIC_CODES".split(",")));
                        for (String name : neededCodebooks) {
                            if (codebooks.containsKey(name))
                                neededCodebooks.remove(name);
                        }
                        // Navigation from this callback is posted with runOnUiThread, so screens
                        // open on the main thread whichever thread delivers onFinishedScan.
                        if (neededCodebooks.isEmpty()) {
                            // popunjeni code books, za plaćanje otvriti formu
                            mainActivity.runOnUiThread(() -> openBillPaymentForm(jsonData));
                        } else {
                            // Same fetch-and-merge as in handleIntent: on success the form opens
                            // from onPostExecute, and a null response shows a communication error
                            // instead.
                            Map<String, String> params = new HashMap<>();
                            params.put("codebooks", TextUtils.join(",", neededCodebooks));
                            params.put("langId", mainActivity.getApp().getSettings().getLanguages().getLanguageId());
                            new AppLoaderTask(mainActivity, AppLoaderTask.Method.Get, "/mobile/getCodebooks", params) {
                                @Override
                                protected void onPostExecute(String mapJson) {
                                    if (mapJson != null) {
                                        final Gson gson = new Gson();
                                        Map<String, Object> m = gson.fromJson(mapJson, HashMap.class);
                                        for (Map.Entry<String, Object> x : m.entrySet()) {
                                            codebooks.put(x.getKey(), x.getValue());
                                        }
                                        mainActivity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class, jsonData);
                                    } else {
                                        mainActivity.showMessageDialog(mainActivity.getString(R.string.common_label_error), mainActivity.getString(R.string.common_label_error_communication), new DialogElementsWrapper(DialogType.Error));
                                    }
                                }
                            }.execute();
                        }
                    } else {
                        mainActivity.runOnUiThread(() -> openOtpPage(jsonData));
                    }
                }
            });
        } catch (IPQRInternalProcessingException exception) {
            final DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            final DialogElementsWrapper dew = new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
                @Override
                public void onClick() {
                    if (application.isSessionActive()) {
                        openSettings();
                    }
                }
            });
            mainActivity.showDialog(mainActivity.getString(R.string.message_ipqr_not_initialized), getErrorMessage(exception), mainActivity.getString(R.string.common_button_ok), closeListener, null, null, dew);
        }
    }

    /**
     * Both name and address must be non-null in DataHolder; empty strings pass. On failure it
     * shows the not-enabled warning itself and returns false.
     */
    private boolean isClientDataSet() {
        String clientName = DataHolder.getInstance().getClientName();
        String clientAddress = DataHolder.getInstance().getClientAddress();

        if (clientName == null || clientAddress == null) {
            String msg = mainActivity.getResources().getString(R.string.message_ipqr_not_enabled);
            showWarning(msg);
            return false;
        }
        return true;
    }

    @Override
    public boolean isActivatedInPreferences() {
        // Boolean.valueOf is true only for "true", ignoring case, and a missing key defaults to
        // "false". ActivateIPQRTask writes "true" after a successful activation.
        return Boolean.valueOf(application.getPreferences().getString(AppSettings.PreferencesKeys.IPQR_ENABLED, "false"));
    }

    @Override
    public boolean checkReadiness() {
        String msg = null;
        boolean status = true;
        // The checks run in a fixed order and stop at the first failure, which picks the message:
        // not allowed, then not enabled in preferences, then device not ready. isDeviceReady,
        // which calls the SDK, is reached only when the first two pass.
        if (!isIpqrAllowed()) {
            msg = mainActivity.getResources().getString(R.string.message_ipqr_not_allowed);
            status = false;
        } else if (!isActivatedInPreferences()) {
            msg = mainActivity.getResources().getString(R.string.message_ipqr_not_enabled);
            status = false;
        } else if (!isDeviceReady()) {
            msg = mainActivity.getResources().getString(R.string.ipqr_device_not_ready);
            status = false;
        }
        if (!status) {
            showWarning(msg);
        }
        return status;
    }

    @Override
    public void initializeSdk(final String otp, final Integer clientId) {
        // accounts is filled inside onPostExecute and then handed to InitializeIPQRTask, so the
        // SDK is initialized only after the account-list request has finished.
        ArrayList<Account> accounts = new ArrayList<>();
        try {
            AppLoaderTask accountsListTask = new AppLoaderTask(mainActivity, AppLoaderTask.Method.Get, "accounts/accountsList") {
                @Override
                protected void onPostExecute(String response) {
                    try {
                        // A null response still starts initialization, with an empty account list.
                        if (response != null) {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); ++i) {
                                JSONObject accountJson = array.getJSONObject(i);
                                // accountNumber is required: if it is missing, getString throws a
                                // JSONException, which is logged and skips initialization
                                // entirely. Balance and currency fall back to empty strings, and
                                // Account receives the balance as its second argument.
                                String number = accountJson.getString("accountNumber");
                                String title = accountJson.optString("accountBalance");
                                String currency = accountJson.optString("currency");
                                Account account = new Account(number, title, currency);
                                accounts.add(account);
                            }
                        }
                        new InitializeIPQRTask(accounts, otp, clientId).execute();
                    } catch (JSONException e) {
                        AppLogger.logException(e);
                    }
                }
            };
            accountsListTask.execute();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void prepareAndSendPayment(String signature, String otp, String debtorName, String debtorAddress, final IPreparePaymentCallback resultCallback, IDratarelOneProgressCallback progressCallback) {
        // Each SDK outcome is reposted to the main thread, and onError passes the SDK result code
        // through unchanged.
        ipqrMobile.preparePayment(signature, otp, debtorName, debtorAddress, new ISendPaymentCallback() {
            // the SDK reports from its worker thread; the screens' callbacks show dialogs
            @Override
            public void onError(int resultcode) {
                mainActivity.runOnUiThread(() -> resultCallback.onError(resultcode));
            }

            @Override
            public void onSuccess() {
                mainActivity.runOnUiThread(resultCallback::onSuccess);
            }

            @Override
            public void onTimeout() {
                mainActivity.runOnUiThread(resultCallback::onTimeout);
            }
        });
    }

    @Override
    public void activateSdk() {
        //activate sdk without otp window
        AppEventListener session = application.getEventListener();
        // Needs an event listener, as initializeIfAllowed does; the OTP generated from it becomes
        // the activation token, and any exception, including a failed Credential cast, is
        // swallowed.
        if (session != null) {
            try {
                String token = application.getAuthToken().otp((Credential) session);
                new ActivateIPQRTask(token).execute();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    @Override
    public void openSettings() {
        // When IPQR is not allowed or not enabled, checkReadiness is called only for its warning,
        // which will be one of those two messages because it stops before the device check. Device
        // readiness is not required to open the SDK settings.
        if (!isIpqrAllowed() || !isActivatedInPreferences()) {
            checkReadiness();
            return;
        }
        ipqrMobile.showSettings(mainActivity);
    }

    /**
     * Runs activateSDK off the main thread and reports through its String result: null for
     * success, otherwise the exception message. Client name and address are read from DataHolder
     * when the task runs.
     */
    class ActivateIPQRTask extends AsyncTask<Void, Void, String> {
        private String token;

        public ActivateIPQRTask(String token) {
            this.token = token;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                ipqrMobile.activateSDK(token, application.getAuthToken().getTokenSerialNumber(), application.getAuthToken().getAuthId(), application.getDeviceDescription(), DataHolder.getInstance().getClientName(), DataHolder.getInstance().getClientAddress());
            } catch (Exception e) {
                return e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only success sets IPQR_ENABLED to "true", which isActivatedInPreferences and
            // checkReadiness then accept; a failure writes nothing and shows nothing.
            if (result == null) {
                application.getPreferences().putString(AppSettings.PreferencesKeys.IPQR_ENABLED, "true");
            }
        }
    }

    /**
     * Calls the SDK's initialize on a background thread with the fetched accounts, the OTP, the
     * auth id and the client id, returning null on success or a text describing the failure.
     */
    class InitializeIPQRTask extends AsyncTask<Void, Void, String> {

        private ArrayList<Account> accounts;
        private String otp;
        private Integer clientId;

        public InitializeIPQRTask(ArrayList<Account> accounts, String otp, Integer clientId) {
            this.accounts = accounts;
            this.otp = otp;
            this.clientId = clientId;
        }

        private String joinAccountNumbers(ArrayList<Account> accounts) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Account account : accounts) {
                stringBuilder.append(account.getAccountNumber() + " ");
            }
            return stringBuilder.toString();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Catch clauses run from the specific SDK exceptions to IPQRSDKException and then
            // Exception, and the first match decides the text. The five specific types map to
            // localized strings; the other two return the raw message.
            try {
                ipqrMobile.initialize(accounts, otp, application.getAuthToken().getAuthId(), clientId);
            } catch (IPQRConnectionException e) {
                return mainActivity.getResources().getString(R.string.ipqr_connection_error);
            } catch (IPQRUnauthorizedException e) {
                return mainActivity.getResources().getString(R.string.ipqr_unauthorized_access);
            } catch (IPQRInternalProcessingException e) {
                return mainActivity.getResources().getString(R.string.ipqr_internal_error);
            } catch (IPQRBadRequestException e) {
                return mainActivity.getResources().getString(R.string.ipqr_bad_request);
            } catch (IPQRBuyerRegisterException e) {
                return mainActivity.getResources().getString(R.string.ipqr_user_not_recognized_or_invalid_otp);
            } catch (IPQRSDKException e) {
                return e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                return e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Success clears the application's event listener; a failure text is not shown
            // anywhere.
            if (result == null) {
                application.setEventListener(null);
            }
        }
    }

    /**
     * Starts from the exception's own message and replaces it with a localized string for the
     * codes DEVICE_NOT_READY and CANNOT_CREATE_QR; any other code keeps the raw message.
     */
    private String getErrorMessage(IPQRInternalProcessingException exception) {
        String msg = exception.getMessage();
        int errorCode = exception.getCode();
        if (errorCode == IPQRExceptionCodes.DEVICE_NOT_READY) {
            msg = mainActivity.getString(R.string.ipqr_device_not_ready);
        } else if (errorCode == IPQRExceptionCodes.CANNOT_CREATE_QR) {
            msg = mainActivity.getString(R.string.ipqr_cannot_create_qr);
        }

        return msg;
    }

    private IIPQRMobile getIpqrMobile(@NonNull Context context) {
        // The SDK instance is created only once per instance. The factory receives the config file
        // name from the ipqr_sdk_config_file setting and the OTP mode constant, so application
        // must be set before the first call.
        if (ipqrMobile == null) {
            ipqrMobile = IPQRMobileFactory.getInstance(context, application.getSettings().getProperty("ipqr_sdk_config_file"), IPQRMobileFactory.OTP);
        }
        return ipqrMobile;
    }

    private boolean isValidIpqrIntent(Intent intent) {
        String serverUrl = application.getSettings().getPropertyOrDefault("mobile.applinks.ips.server.url", null);
        Uri data = intent.getData();
        return data != null && serverUrl != null && data.toString().startsWith("https://" + serverUrl + "/?");

    }

    private void showWarning(final String msg) {
        final DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        final DialogElementsWrapper dew = new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
            @Override
            public void onClick() {
                // The button routes by message text: the device-not-ready message leads to
                // InstantPaymentChoseAction, and any other message opens settings, but only while
                // a session is active.
                if (msg.equals(mainActivity.getResources().getString(R.string.ipqr_device_not_ready))) {
                    mainActivity.getNavigator().openScreen(InstantPaymentChoseAction.class);
                } else if (application.isSessionActive()) {
                    mainActivity.getNavigator().openScreen(SettingsFragment.class);
                }
            }
        });
        mainActivity.showDialog(mainActivity.getResources().getString(R.string.common_label_warning), msg, mainActivity.getResources().getString(R.string.common_button_ok), closeListener, null, null, dew);
    }
}
