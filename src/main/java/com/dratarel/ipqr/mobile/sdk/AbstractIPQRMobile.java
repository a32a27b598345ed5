/*
 * Shared logic for the mobile SDK. Account, limit, language and client settings are kept in the
 * DataHolder singleton. The show-QR and scan-QR flows only start when checkDeviceReady returns
 * CODE_OK. checkPaymentStatus polls a payment-status endpoint until it gets a final status or a
 * configured timeout runs out. showIPQR builds a JSON payload for the caller to sign. scanIPQR
 * stores its callback in DataHolder and then opens the permission activity. checkForErrors turns
 * response status codes into SDK exception types.
 */
package com.dratarel.ipqr.mobile.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArraySet;

import com.dratarel.ipqr.mobile.sdk.activity.IPQRScanPermissionActivity;
import com.dratarel.ipqr.mobile.sdk.activity.IPQRSettingsPageActivity;
import com.dratarel.ipqr.mobile.sdk.activity.LocaleHelper;
import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.Configuration;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRBadRequestException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRBuyerRegisterException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRConnectionException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRDratarelOneNotSignedException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRExceptionCodes;
import com.dratarel.ipqr.mobile.sdk.error.IPQRInternalProcessingException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRSDKException;
import com.dratarel.ipqr.mobile.sdk.model.Account;
import com.dratarel.ipqr.mobile.sdk.model.Constants;
import com.dratarel.ipqr.mobile.sdk.model.IPResponse;
import com.dratarel.ipqr.mobile.sdk.model.Payment;
import com.dratarel.ipqr.mobile.sdk.model.PaymentActionType;
import com.dratarel.ipqr.mobile.sdk.model.PaymentStatusCode;
import com.dratarel.ipqr.mobile.sdk.model.StatusCode;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import org.jetbrains.annotations.Contract;
import util.api.PaymentStatusApi;
import util.network.RetrofitProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class AbstractIPQRMobile implements IIPQRMobile {

    /**
     * One generator is shared by all instances; only generateOneTimeCode draws from it.
     */
    private static final SecureRandom ONE_TIME_CODE_RANDOM = new SecureRandom();

    /**
     * Never assigned in this class; setAccountsList and setLimit hand it to DataHolder, so it must
     * be set before they are called.
     */
    protected Context context;
    protected Configuration config;
    /**
     * Set only by showIPQR, to the context passed into that call.
     */
    protected Context ipqrShowContext;
    /**
     * Set to SHOW_QR_PAYMENT by showIPQR, and to SCAN_QR_PAYMENT by scanIPQR and setIpqrType.
     */
    protected PaymentActionType paymentActionType;

    @Override
    public void setLanguage(Context context, String  language) {
        // The language is stored first and then applied as the locale of the given context.
        DataHolder.getInstance().setLanguage(context, language);
        LocaleHelper.setLocale(context, language);
    }

    @Override
    public ArrayList<Account> getAccountsList() {
        if (DataHolder.getInstance().getAccounts() != null) {
            // Returns a fresh list, so changes by the caller do not touch the stored accounts;
            // returns null, not an empty list, when nothing is stored.
            return new ArrayList<>(DataHolder.getInstance().getAccounts());
        } else {
            return null;
        }
    }

    @Override
    public void setAccountsList(ArrayList<Account> accounts, String username, Integer clientId) {
        if (accounts == null) {
            // Null counts as "no accounts", so DataHolder always gets a set. The ArraySet also
            // drops duplicate accounts according to equals.
            accounts = new ArrayList<>();
        }
        DataHolder.getInstance().setAccounts(context, new ArraySet<>(accounts), username, clientId);
    }

    @Override
    public Account getAccount() {
        return DataHolder.getInstance().getDefaultAccount();
    }

    @Override
    public void showIPQR(Context context, IShowQRCallback callback) {
        paymentActionType = PaymentActionType.SHOW_QR_PAYMENT;
        ipqrShowContext = context;
        // Any code other than CODE_OK, such as missing accounts or an invalid default, is reported
        // with the same DEVICE_NOT_READY exception.
        int deviceReady = checkDeviceReady();

        if (deviceReady != Constants.CODE_OK) {
            throw new IPQRInternalProcessingException(IPQRExceptionCodes.DEVICE_NOT_READY,
                    "IPQR SDK is not ready: SDK is not activated, or initialised, or there is no default account set.");
        }

        JSONObject jsonObject = new JSONObject();

        generateOneTimeCode();

        String dataToSign;
        try {
            jsonObject.put("userReferenceId", DataHolder.getInstance().getUserReferenceId());
            jsonObject.put("tokenGenerated", DataHolder.getInstance().getTokenGenerated());

            dataToSign = jsonObject.toString();
        } catch (JSONException e) {
            throw new IPQRInternalProcessingException(IPQRExceptionCodes.CANNOT_CREATE_QR, "Cannot create json to sign.");
        }
        // The second argument is true when no JWT is set, which tells the callback that the
        // payload still needs signing.
        callback.onPreparedForShowQR(dataToSign, !isJwtSet());
    }

    /**
     * Draws ten independent digits from 0 to 9, for example "0481930027". Leading zeros are kept
     * because the result is a string.
     */
    private void generateOneTimeCode() {
        StringBuilder digits = new StringBuilder(10);
        for (int i = 0; i < 10; i++) {
            digits.append(ONE_TIME_CODE_RANDOM.nextInt(10));
        }
        String generatedInts = digits.toString();
        DataHolder.getInstance().setTokenGenerated(generatedInts);
    }

    /**
     * A null response always throws. Statuses that match none of the branches return without an
     * exception, so success codes and unknown codes both pass through.
     */
    @Contract("null -> fail")
    protected void checkForErrors(@Nullable IPResponse<?> response) {
        if (response == null) {
            throw new IPQRSDKException("Response body was null!");
        } else {
            if (response.getStatus() == StatusCode.INTERNAL_SERVER_ERROR.getCode()) {
                throw new IPQRInternalProcessingException(response.getErrorDescription());
            } else if (response.getStatus() == StatusCode.BAD_REQUEST.getCode()) {
                throw new IPQRBadRequestException(response.getErrorDescription());
            } else if (response.getStatus() == (StatusCode.MISSING_JWT.getCode()) ||
                    response.getStatus() == (StatusCode.MISSING_CONTENT_TYPE.getCode()) ||
                    response.getStatus() == (StatusCode.MISSING_CHARSET.getCode()) ||
                    response.getStatus() == (StatusCode.MISSING_LANG.getCode()) ||
                    response.getStatus() == (StatusCode.MISSING_SYSTEMID.getCode()) ||
                    response.getStatus() == (StatusCode.MISSING_CLIENTID.getCode()) ||
                    response.getStatus() == (StatusCode.MISSING_PLATFORM.getCode()) ||
                    response.getStatus() == (StatusCode.MISSING_VERSION.getCode()) ||
                    response.getStatus() == (StatusCode.MISSING_USERREFID.getCode()) ||
                    response.getStatus() == (StatusCode.MISSING_BANKID.getCode()) ||
                    response.getStatus() == (StatusCode.NO_PAYMENT_FOR_FILTER.getCode())) {
                throw new IPQRBadRequestException(response.getStatus(), response.getErrorDescription());
            } else  if (response.getStatus() == StatusCode.NO_USER_FOR_USERNAME.getCode() ||
                    response.getStatus() == StatusCode.WRONG_OTP.getCode() ||
                    response.getStatus() == StatusCode.MISSING_VALUE.getCode() ||
                    response.getStatus() == StatusCode.WRONG_VALUE_TYPE.getCode() ||
                    response.getStatus() == StatusCode.NO_USER_FOR_USERREFID.getCode()){
                throw new IPQRBuyerRegisterException(response.getStatus(), response.getErrorDescription());
            } else if (response.getStatus() == StatusCode.HO_NOT_SIGNED.getCode()){
                throw new IPQRDratarelOneNotSignedException(response.getStatus(), response.getErrorDescription());
            }
        }
    }

    @WorkerThread
    @Override
    public void checkPaymentStatus(String paymentId, ISendPaymentCallback sendPaymentCallback) {
        DataHolder dataHolder = DataHolder.getInstance();

        // Set by the timer on the main thread and read by this polling loop on the worker thread.
        AtomicReference<Boolean> canStopProcessing = new AtomicReference<>(false);

        // A new API service is built from the configured engine URL on every call.
        PaymentStatusApi apiService = RetrofitProvider.getRetrofit(ConfigDataHolder.getInstance().getConfig().getIpqrEngine().getUrl(), false).create(PaymentStatusApi.class);

        Call<IPResponse<Payment>> paymentCall = apiService.getPaymentStatus("application/json",  paymentId);

        // stop polling once the configured payment timeout has elapsed
        Completable.timer(ConfigDataHolder.getInstance().getConfig().getPaymentTimeout(), TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> canStopProcessing.set(true));

        while (!canStopProcessing.get()) {
            Response<IPResponse<Payment>> paymentResponse;
            try {
                // A blocking request, which is why this method is marked @WorkerThread. An
                // IOException ends polling by throwing, and no callback is invoked.
                paymentResponse = paymentCall.execute();
            } catch (IOException e) {
                throw new IPQRConnectionException(e);
            }

            // A non-200 code, a null body or a status that is not final leads to another request
            // after the pause.
            if (paymentResponse.code() == 200 && paymentResponse.body() != null) {
                int paymentStatus = paymentResponse.body().getPayload().getStatus();

                // EXECUTED and PENDING both count as success. Each branch calls exactly one
                // callback and leaves the loop.
                if (paymentStatus == PaymentStatusCode.EXECUTED.getStatus() || paymentStatus == PaymentStatusCode.PENDING.getStatus()) {
                    sendPaymentCallback.onSuccess();
                    break;
                } else if (paymentStatus == PaymentStatusCode.CANCELLED.getStatus() || paymentStatus == PaymentStatusCode.REJECTED.getStatus()) {
                    sendPaymentCallback.onError(paymentStatus);
                    break;
                } else if (paymentStatus == PaymentStatusCode.EXPIRED.getStatus() || paymentStatus == PaymentStatusCode.NOTDELIVERED.getStatus()) {
                    sendPaymentCallback.onTimeout();
                    break;
                }
            }

            // A Retrofit Call can run only once, so each new request needs a fresh copy.
            paymentCall = paymentCall.clone();

            try {
                // Waits about half a second between requests. With a 30-second timeout, that
                // allows about 60 requests at most, fewer when requests are slow. Interrupts are
                // ignored, so only the timer or a final status ends the loop.
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {
            }
        }

        // True after the timer has fired, so onTimeout is reported separately from the
        // final-status branches.
        if (canStopProcessing.get()) {
            sendPaymentCallback.onTimeout();
        }

        // Scanned QR data is kept only when the identification code is exactly "PR"; for any other
        // code, including null, it is cleared.
        if (!"PR".equals(dataHolder.getQrIdentificationCode())) {
            dataHolder.clearQRScannedData();
        }
    }

    @Override
    public void setLimit(long limit) {
        DataHolder.getInstance().setPaymentLimit(context, limit);
    }

    @Override
    public long getLimit() {
        long limit = DataHolder.getInstance().getPaymentLimit();

        // A stored limit of zero or less means unset. For example, a stored 0 returns
        // config.getDefaultLimit().
        if (limit > 0) {
            return limit;
        }

        return config.getDefaultLimit();
    }

    @Override
    public int checkDeviceReady() {
        // The checks run in order and the first failure is returned: activation, at least one
        // account, a default account, and finally that the default account belongs to the list.
        if(!isActivatedSDK()){
            return Constants.CODE_SDK_NOT_ACTIVATED;
        }

        if (DataHolder.getInstance().getAccounts() == null || DataHolder.getInstance().getAccounts().isEmpty()) {
            return Constants.CODE_SDK_ACCOUNTS_EMPTY;
        }

        if (DataHolder.getInstance().getDefaultAccount() == null) {
            return Constants.CODE_SDK_NO_DEFAULT_ACCOUNT;
        }

        for (Account account: DataHolder.getInstance().getAccounts()) {
            // Accounts are matched by account number, not by Account equality, so a separate
            // object with the same number still counts as a match.
            if(account.getAccountNumber().equals(DataHolder.getInstance().getDefaultAccount().getAccountNumber())){
                return Constants.CODE_OK;
            }
        }

        // There is a default account, but its number matches none of the stored accounts.
        return Constants.CODE_INVALID_DEFAULT_ACCOUNT;
    }

    @Override
    public void setClientData(Context context, Integer clientId, String name, String address) {
        DataHolder.getInstance().setClientData(context, clientId, name, address);
    }

    @Override
    public void setDesignVersion(final String designVersion) {
        DataHolder.getInstance().setMobileDesignVersion(designVersion);
    }

    @Override
    public void scanIPQR(Context context, IScanQRCallback scanQRCallback) {
        paymentActionType = PaymentActionType.SCAN_QR_PAYMENT;
        int deviceReady = checkDeviceReady();

        if (deviceReady != Constants.CODE_OK) {
            throw new IPQRInternalProcessingException(IPQRExceptionCodes.DEVICE_NOT_READY,
                    "IPQR SDK is not ready: SDK is not activated, or initialised, or there is no default account set.");
        }

        Intent intent = new Intent(context, IPQRScanPermissionActivity.class);
        // Tells the scan activity whether a JWT still has to be obtained, using the same rule as
        // showIPQR.
        intent.putExtra(Constants.NEED_JWT, !isJwtSet());
        // The callback is stored before the activity starts so that the scan screens can reach it
        // through DataHolder.
        DataHolder.getInstance().setScanQRCallback(scanQRCallback);
        context.startActivity(intent);
    }

    @Override
    public void setIpqrType() {
        // Always sets the scan type; nothing here sets the show type apart from showIPQR.
        this.paymentActionType = PaymentActionType.SCAN_QR_PAYMENT;
    }

    @Override
    public void showSettings(Context context) {
        // Unlike the QR flows, the settings page opens without a readiness check.
        context.startActivity(new Intent(context, IPQRSettingsPageActivity.class));
    }
}
