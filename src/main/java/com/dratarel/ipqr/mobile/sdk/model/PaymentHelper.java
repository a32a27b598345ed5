/*
 * Builds a payment request, sends it to the IPQR engine and turns the HTTP status and the body
 * status into exceptions. sendPayment fills a PaymentRequest from the DataHolder singleton,
 * choosing fields by payment status, and checks the amount limit for created payments. It then
 * makes a blocking Retrofit call, passes the response to checkResponse and returns the new payment
 * id. sendPayment sets the static context and checkResponse reads it for error messages, so
 * checkResponse must only run after sendPayment has set it.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import android.content.Context;

import com.dratarel.ipqr.mobile.sdk.R;
import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRConnectionException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRExceptionCodes;
import com.dratarel.ipqr.mobile.sdk.error.IPQRInternalProcessingException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRPaymentException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRUnauthorizedException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRWrongAuthenticationException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import util.api.PaymentApi;
import util.network.RetrofitProvider;

public class PaymentHelper {

    /**
     * Shared by all calls; it holds the last context passed to sendPayment.
     */
    private static Context context;

    /**
     * Removes every dot and comma and compares the remaining digits as one whole number, so
     * "1.234,50" becomes 123450. Only a value strictly above the configured default limit is
     * rejected. Text that does not then parse as a long, such as empty text, becomes an
     * IPQRInternalProcessingException.
     */
    public static void checkLimit(String limit) {
        try {
            Long inputAmount = Long.valueOf(limit.replace(".", "").replace(",", ""));

            if (inputAmount > ConfigDataHolder.getInstance().getConfig().getDefaultLimit()) {
                throw new IPQRPaymentException(IPQRExceptionCodes.PAYMENT_LIMIT_EXCEPTION, "Payment limit exceeded");
            }
        } catch (NumberFormatException nfe) {
            String message = nfe.getMessage();
            throw new IPQRInternalProcessingException(message);
        }
    }

    private static void checkResponse(Response<IPResponse<PaymentResponse>> response) {
        // HTTP 403 and 400 map to their own exceptions before the body is read. Any code other
        // than 200, 201, 400 and 403 becomes an IPQRConnectionException carrying that HTTP code.
        if (response.code() == 403) {
            throw new IPQRUnauthorizedException(context.getString(R.string.unauthorized_access));
        } else if (response.code() == 400) {
            throw new IPQRWrongAuthenticationException(context.getString(R.string.user_not_exist_or_wrong_pin));
        } else if (response.code() == 200 || response.code() == 201) {
            // On 200 or 201, a missing body or one of the listed body statuses throws. Any other
            // body status returns normally, and sendPayment goes on to read the payload.
            IPResponse<PaymentResponse> body = response.body();
            if (body == null) {
                throw new IPQRInternalProcessingException(context.getString(R.string.wrong_response_no_body));
            } else if (body.getStatus() == StatusCode.INTERNAL_ERROR.getCode()) {
                throw new IPQRInternalProcessingException(body.getErrorDescription());
            } else if (body.getStatus() == StatusCode.ERROR_TIMEOUT.getCode()
                    || body.getStatus() == StatusCode.USERREFID_NOT_FOUND.getCode()
                    || body.getStatus() == StatusCode.ERROR_TOKEN_NO_MATCH.getCode()
                    || body.getStatus() == StatusCode.MISSING_PAYMANET_VALUE.getCode()) {
                throw new IPQRPaymentException(body.getStatus(), body.getErrorDescription());
            }
        } else {
            throw new IPQRConnectionException(response.code(), context.getString(R.string.wrong_response_returned_from_server));
        }
    }

    public static String sendPayment(Context ctx, String otp, String debtorName, String debtorAddress,
                                     String tokenGenerated, PaymentStatusCode paymentStatus) {
        context = ctx;

        // Both debtor fields are needed on every path, so this check runs before the request is
        // built.
        if (debtorName == null || debtorAddress == null) {
            throw new IPQRPaymentException(IPQRExceptionCodes.PAYMENT_MISSING_PAYMENT_VALUE, context.getResources().getString(R.string.message_ipqr_not_enabled));
        }

        DataHolder dataHolder = DataHolder.getInstance();
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setDebtorName(debtorName);
        paymentRequest.setDebtorAddres(debtorAddress);
        paymentRequest.setDebtorAccountNo(dataHolder.getDefaultAccount().getAccountNumber());
        // INITIATED sends the generated token, with the user reference id as the payer reference.
        // CREATED sends the scanned QR data and runs the limit check first, before any network
        // call. Any other status throws.
        if (paymentStatus == PaymentStatusCode.INITIATED) {
            paymentRequest.setTokenGenerated(tokenGenerated);
            paymentRequest.setPayerReferenceNumber(dataHolder.getUserReferenceId());
        } else if (paymentStatus == PaymentStatusCode.CREATED) {
            checkLimit(dataHolder.getQrAmount());
            paymentRequest.setAmount(dataHolder.getQrAmount());
            paymentRequest.setCurrency(dataHolder.getQrCurrency());
            paymentRequest.setCreditorAccountNo(dataHolder.getQrAccountNo());
            paymentRequest.setCreditorName(dataHolder.getQrMerchantName());
            paymentRequest.setCreditorAddress(dataHolder.getQrMerchantAddress());
            paymentRequest.setMCC(dataHolder.getQrMcc());

            // Optional QR fields are copied only when present, so absent ones stay null in the
            // request.
            if (dataHolder.getQrPaymentDetails() != null) {
                paymentRequest.setPaymentDescription(dataHolder.getQrPaymentDetails());
            }
            if (dataHolder.getQrModel() != null) {
                paymentRequest.setModel(dataHolder.getQrModel());
            }
            if (dataHolder.getQrReference() != null) {
                paymentRequest.setPayeeReferenceNumber(dataHolder.getQrReference());
            }
            if (dataHolder.getQrPosReference() != null) {
                paymentRequest.setPosReferenceNumber(dataHolder.getQrPosReference());
            }
            paymentRequest.setPaymentCode(dataHolder.getQrPaymentCode());
            paymentRequest.setPaymentType(dataHolder.getQrIdentificationCode());
        } else {
            throw new IPQRPaymentException("Wrong payment initiation type");
        }
        // Status is sent as the decimal text of the status code's integer.
        paymentRequest.setStatus(Integer.valueOf(paymentStatus.getStatus()).toString());
        paymentRequest.setOtp(otp);

        Call<IPResponse<PaymentResponse>> paymentResponseCall = RetrofitProvider.getRetrofit(ConfigDataHolder.getInstance().getConfig().getIpqrEngine()
                .getUrl(), false).create(PaymentApi.class).sendPayment("application/json", paymentRequest);

        Response<IPResponse<PaymentResponse>> paymentResponse;
        try {
            // execute blocks until the reply arrives, so callers must not run on the Android main
            // thread. An IOException becomes an IPQRConnectionException.
            paymentResponse = paymentResponseCall.execute();
        } catch (IOException e) {
            throw new IPQRConnectionException(e);
        }

        checkResponse(paymentResponse);

        return paymentResponse.body().getPayload().getPaymentId();
    }
}
