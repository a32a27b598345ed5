package com.dratarel.ipqr.mobile.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.dratarel.ipqr.mobile.sdk.activity.IPQRShowQRPageActivity;
import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRConnectionException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRExceptionCodes;
import com.dratarel.ipqr.mobile.sdk.error.IPQRInternalProcessingException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRPaymentException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRTokenException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRUnauthorizedException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRWrongAuthenticationException;
import com.dratarel.ipqr.mobile.sdk.model.Account;
import com.dratarel.ipqr.mobile.sdk.model.ActivateSDKResponse;
import com.dratarel.ipqr.mobile.sdk.model.Constants;
import com.dratarel.ipqr.mobile.sdk.model.GetJWTRequest;
import com.dratarel.ipqr.mobile.sdk.model.GetJWTResponse;
import com.dratarel.ipqr.mobile.sdk.model.IPResponse;
import com.dratarel.ipqr.mobile.sdk.model.Payment;
import com.dratarel.ipqr.mobile.sdk.model.PaymentActionType;
import com.dratarel.ipqr.mobile.sdk.model.PaymentHelper;
import com.dratarel.ipqr.mobile.sdk.model.PaymentStatusCode;
import com.dratarel.ipqr.mobile.sdk.model.RegisterBuyerRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import util.api.ActivationApi;
import util.api.JwtApi;
import util.api.PaymentApi;
import util.network.RetrofitProvider;

/**
 * Payment SDK front end whose payments are authorised with the soft token: an OTP obtains the
 * JWT tokens and a transaction signature goes with each payment.
 */
public class GemaltoIPQRMobile extends AbstractIPQRMobile {
   private static final String TAG = "IPQR (OTP) SDK ";

   /**
    * Both holders are initialised before the config is read. The action type starts
    * NOT_INITIALIZED, so preparePayment throws until a scan or show flow sets it.
    */
   public GemaltoIPQRMobile(Context context, String configFile) {
      this.context = context;
      ConfigDataHolder.init(context, configFile);
      DataHolder.init(context);
      this.config = ConfigDataHolder.getInstance().getConfig();
      this.ipqrShowContext = null;
      this.paymentActionType = PaymentActionType.NOT_INITIALIZED;
   }

   @Override
   public void activateSDK(String otp, String tokenSerialNumber, String username, String deviceInfo, String name, String address) {
      RegisterBuyerRequest request = new RegisterBuyerRequest();
      request.setOtp(otp);
      request.setTokenName(tokenSerialNumber);
      request.setUsername(username);
      request.setDeviceInfo(deviceInfo);
      request.setName(name);
      request.setAddress(address);
      // Runs synchronously on the calling thread, so this must not be called from the main thread.
      IPResponse<ActivateSDKResponse> ipResponse = execute(RetrofitProvider.getRetrofit(config.getIpqrEngine().getUrl(), false)
            .create(ActivationApi.class).registerBuyer("application/json", request));
      // The stored user reference id is what isActivatedSDK checks for.
      DataHolder.getInstance().registerUser(context, username, ipResponse.getPayload().getUserReferenceId());
      Log.i(TAG, "IPQR SDK activated with user reference id: " + ipResponse.getPayload().getUserReferenceId());
   }

   /**
    * Exchanges the OTP for new JWT tokens of the activated user.
    */
   @WorkerThread
   private void initializeIPQRConn(String otp) {
      GetJWTRequest request = new GetJWTRequest();
      // Needs a prior activation, since the reference id comes from DataHolder.
      request.setUserReferenceId(DataHolder.getInstance().getUserReferenceId());
      request.setOtp(otp);
      IPResponse<GetJWTResponse> ipResponse = execute(RetrofitProvider.getRetrofit(config.getIpqrEngine().getUrl(), false)
            .create(JwtApi.class).getJwt("application/json", request));
      DataHolder.getInstance().setJWT(context, ipResponse.getPayload().getToken());
      DataHolder.getInstance().setJWTLimited(context, ipResponse.getPayload().getLimitedToken());
      Log.i(TAG, "Got new JWT tokens.");
   }

   private <T extends java.io.Serializable> IPResponse<T> execute(Call<IPResponse<T>> call) {
      Response<IPResponse<T>> response;
      try {
         response = call.execute();
      } catch (IOException e) {
         throw new IPQRConnectionException(e);
      }
      // 401 and 403 become unauthorized, 400 wrong authentication, and anything else but 200 or
      // 201 a connection error carrying the code. An I/O failure is also a connection error.
      if (response.code() == 403) {
         throw new IPQRUnauthorizedException(context.getString(R.string.unauthorized_access));
      } else if (response.code() == 400) {
         throw new IPQRWrongAuthenticationException(context.getString(R.string.user_not_exist_or_wrong_pin));
      } else if (response.code() == 401) {
         throw new IPQRUnauthorizedException(context.getString(R.string.unauthorized_access));
      } else if (response.code() != 200 && response.code() != 201) {
         throw new IPQRConnectionException(response.code(), context.getString(R.string.wrong_response_returned_from_server));
      }
      // A 200 or 201 response still goes through the payload's error check before it is returned.
      checkForErrors(response.body());
      return response.body();
   }

   /**
    * With an OTP the tokens are renewed first; without one the stored limited token must be valid.
    */
   @Override
   public List<Payment> getPaymentsList(String otp) {
      // Checked before any token work, so no OTP is spent on a device that is not ready.
      if (checkDeviceReady() != Constants.CODE_OK) {
         throw new IPQRInternalProcessingException(IPQRExceptionCodes.DEVICE_NOT_READY, "IPQR SDK is not ready: SDK is not activated, or initialised, or there is no default account set.");
      }
      // An OTP always renews the tokens, even when a valid limited token is stored.
      if (otp != null) {
         initializeIPQRConn(otp);
      } else if (!isJwtSet()) {
         throw new IPQRTokenException("Invalid or not setJWT token!");
      }
      return execute(RetrofitProvider.getRetrofit(config.getIpqrEngine().getUrl(), false).create(PaymentApi.class)
            .getPayments("application/json", DataHolder.getInstance().getUserReferenceId())).getPayload();
   }

   @Override
   public void initialize(ArrayList<Account> accountsList, String otp, String username, Integer clientId) {
      // The username is stored even when a null clientId then makes initialization throw.
      if (username != null) {
         DataHolder.getInstance().setUsername(context, username);
      }
      if (clientId == null) {
         throw new IPQRInternalProcessingException("Cannot initialize");
      }
      // A null or empty list leaves the accounts as they were.
      if (accountsList != null && accountsList.size() > 0) {
         setAccountsList(accountsList, username, clientId);
      }
      if (otp != null) {
         initializeIPQRConn(otp);
      }
      Log.i(TAG, "IPQR SDK initialised.");
   }

   @Override
   public boolean isActivatedSDK() {
      // A null or empty reference id counts as not activated.
      return DataHolder.getInstance().getUserReferenceId() != null && !DataHolder.getInstance().getUserReferenceId().isEmpty();
   }

   /**
    * The limited token counts only within jwtLimitedTimeout days of being stored.
    */
   @Override
   public boolean isJwtSet() {
      String jwtLimited = DataHolder.getInstance().getJWTLimited();
      long timestamp = DataHolder.getInstance().getJwtLimitedTimestamp();
      // The long cast comes first because int arithmetic overflows from 25 days on. A timeout of
      // 30 means 2,592,000,000 ms after the timestamp; a timestamp of 0 means none was stored.
      return jwtLimited != null && !jwtLimited.isEmpty() && timestamp > 0L
            && System.currentTimeMillis() < timestamp + (long) config.getJwtLimitedTimeout() * 24L * 60L * 60L * 1000L;
   }

   /**
    * This front end always refuses DratarelOne signing.
    */
   @Override
   public void prepareAndSignPaymentHO(String debtorName, String debtorAddress, boolean dratarelOneOnSameDevice, ISendPaymentCallback callback, IDratarelOneProgressHandler progressHandler) {
      throw new IPQRPaymentException("DratarelOne signing is not available with the OTP SDK");
   }

   @Override
   public void confirmPaymentHO(String webId, String paymentId, ISendPaymentCallback callback) {
      throw new IPQRPaymentException("DratarelOne signing is not available with the OTP SDK");
   }

   /**
    * Sends the payment of the current scan or show flow with its transaction signature. An OTP,
    * given when no JWT is set, first renews the tokens. A scanned payment is then followed until
    * its final status; a shown one opens the show-QR page.
    */
   @Override
   @WorkerThread
   public void preparePayment(String signature, String otp, String debtorName, String debtorAddress, ISendPaymentCallback callback) {
      if (otp != null) {
         initializeIPQRConn(otp);
      }
      DataHolder dataHolder = DataHolder.getInstance();
      if (paymentActionType == PaymentActionType.SCAN_QR_PAYMENT) {
         // A scanned payment is sent as CREATED with no token; a shown one carries the generated
         // token and is sent as INITIATED.
         String paymentId = PaymentHelper.sendPayment(context, signature, debtorName, debtorAddress, null, PaymentStatusCode.CREATED);
         // Reset before the status check, so a second preparePayment throws until a new flow
         // starts.
         paymentActionType = PaymentActionType.NOT_INITIALIZED;
         checkPaymentStatus(paymentId, callback);
      } else if (paymentActionType == PaymentActionType.SHOW_QR_PAYMENT) {
         String paymentId = PaymentHelper.sendPayment(context, signature, debtorName, debtorAddress, dataHolder.getTokenGenerated(), PaymentStatusCode.INITIATED);
         paymentActionType = PaymentActionType.NOT_INITIALIZED;
         // ipqrShowContext must have been set by the show flow, because the constructor leaves it
         // null.
         Intent intent = new Intent(ipqrShowContext, IPQRShowQRPageActivity.class);
         intent.putExtra(Constants.NAME, debtorName);
         intent.putExtra(Constants.ADDRESS, debtorAddress);
         intent.putExtra(Constants.PAYMENT_ID, paymentId);
         ipqrShowContext.startActivity(intent);
         // Success is reported once the show-QR page is started, not when the payment reaches a
         // final status.
         callback.onSuccess();
      } else {
         throw new IPQRPaymentException("Unkown payment action type!");
      }
   }
}
