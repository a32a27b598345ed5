/*
 * Drives a payment through DratarelOne signing against the IPQR engine, using blocking Retrofit
 * calls. Activation registers the buyer and stores a user reference id, and initialization and
 * confirmation fetch JWT pairs into DataHolder. DataHolder also carries the payment id, the
 * reference ids, the callback and the handlers between calls. prepareAndSignPaymentHO needs a
 * prior scan or show step that set paymentActionType. It sends the payment, then either opens
 * DratarelOne, whose result handler later runs confirmPaymentHO on a new thread, or calls
 * confirmPaymentHO directly. Every HTTP response goes through checkResponse before its body is
 * read.
 */
package com.dratarel.ipqr.mobile.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratarel.ipqr.mobile.sdk.activity.IPQRShowQRPageActivity;
import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRConnectionException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRDratarelOneNotSignedException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRDratarelOneRejectedOrInvalidException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRExceptionCodes;
import com.dratarel.ipqr.mobile.sdk.error.IPQRInternalProcessingException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRPaymentException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRTokenException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRUnauthorizedException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRWrongAuthenticationException;
import com.dratarel.ipqr.mobile.sdk.model.Account;
import com.dratarel.ipqr.mobile.sdk.model.ActivateSDKResponse;
import com.dratarel.ipqr.mobile.sdk.model.Constants;
import com.dratarel.ipqr.mobile.sdk.model.GetJWTHORequest;
import com.dratarel.ipqr.mobile.sdk.model.GetJWTResponse;
import com.dratarel.ipqr.mobile.sdk.model.IPResponse;
import com.dratarel.ipqr.mobile.sdk.model.Payment;
import com.dratarel.ipqr.mobile.sdk.model.PaymentActionType;
import com.dratarel.ipqr.mobile.sdk.model.PaymentHelper;
import com.dratarel.ipqr.mobile.sdk.model.PaymentIDRequest;
import com.dratarel.ipqr.mobile.sdk.model.PaymentRequest;
import com.dratarel.ipqr.mobile.sdk.model.PaymentResponse;
import com.dratarel.ipqr.mobile.sdk.model.PaymentStatusCode;
import com.dratarel.ipqr.mobile.sdk.model.RegisterBuyerHORequest;
import com.dratarel.ipqr.mobile.sdk.model.StatusCode;
import com.dratarel.ipqr.mobile.sdk.model.StatusResponse;
import com.dratarel.mobile.halcomone.communicator.DratarelOneFactory;
import com.dratarel.mobile.halcomone.communicator.IDratarelOneCommunicator;
import com.dratarel.mobile.halcomone.communicator.models.RequestType;
import com.dratarel.mobile.halcomone.communicator.models.SignRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import util.api.ActivationApi;
import util.api.JwtApi;
import util.api.PaymentApi;
import util.halcomone.IHalcomOneResultHandler;
import util.network.RetrofitProvider;

/**
 * Payment SDK front end that has payments signed in DratarelOne, either on this device or elsewhere,
 * and then confirmed against the IPQR engine.
 */
public class DratarelOneIPQRMobile extends AbstractIPQRMobile {
   private static final String TAG = "IPQR (DratarelOne) SDK ";
   /**
    * Created when the field is initialized, so before the constructor body runs; the constructor
    * then shares this same instance through DataHolder so that other components can reach it.
    */
   private final IDratarelOneCommunicator dratarelOneCommunicator = DratarelOneFactory.createDratarelOneCommunicator();

   public DratarelOneIPQRMobile(Context context, String configFile) {
      this.context = context;
      // Both holders must be initialized before getInstance is used; the config read on the next
      // lines and the communicator stored at the end depend on this order.
      ConfigDataHolder.init(context, configFile);
      DataHolder.init(context);
      this.config = ConfigDataHolder.getInstance().getConfig();
      // The show-QR context starts as null and is only needed when a SHOW_QR payment is confirmed,
      // so the show flow has to set it before then.
      this.ipqrShowContext = null;
      // NOT_INITIALIZED makes prepareAndSignPaymentHO reject any payment until a scan or show step
      // sets a real action type.
      this.paymentActionType = PaymentActionType.NOT_INITIALIZED;

      // A failing communicator init is only logged, so the object is still built; later DratarelOne
      // calls then depend on the communicator's own state.
      try {
         dratarelOneCommunicator.init(context.getApplicationContext(), context.getPackageName());
      } catch (Exception e) {
         Log.e(TAG, "Init dratarel one communicator exception: " + e);
      }

      DataHolder.getInstance().setDratarelOneCommunicator(dratarelOneCommunicator);
   }

   @Override
   public void activateSDK(String webId, String clientId, String username, String deviceInfo, String name, String address) {
      // A null username leaves any stored username in place, but the null is still sent in the
      // request and passed to registerUser below.
      if (username != null) {
         DataHolder.getInstance().setUsername(context, username);
      }

      RegisterBuyerHORequest registerBuyerHORequest = new RegisterBuyerHORequest();
      registerBuyerHORequest.setDeviceInfo(deviceInfo);
      registerBuyerHORequest.setCloudReferenceId(webId);
      registerBuyerHORequest.setUsername(username);
      registerBuyerHORequest.setAddress(address);
      registerBuyerHORequest.setName(name);
      // A synchronous call, so activation blocks the calling thread for the whole network round
      // trip.
      Call<IPResponse<ActivateSDKResponse>> activateSDKCall = RetrofitProvider.getRetrofit(config.getIpqrEngine().getUrl(),
            false).create(ActivationApi.class).registerBuyer("application/json", registerBuyerHORequest);

      Response<IPResponse<ActivateSDKResponse>> sdkResponse;
      try {
         sdkResponse = activateSDKCall.execute();
      } catch (IOException e) {
         Log.e(TAG, e.getMessage());
         throw new IPQRConnectionException(e);
      }

      // HTTP status is checked before the body is read, and checkForErrors then checks the
      // engine's own result inside an otherwise successful response.
      checkResponse(sdkResponse);
      IPResponse<ActivateSDKResponse> ipResponse = sdkResponse.body();
      checkForErrors(ipResponse);
      ActivateSDKResponse activateSDKResponse = ipResponse.getPayload();
      // Storing the user reference id is what makes isActivatedSDK return true and supplies the id
      // used by getPaymentsList and by INITIATED payments.
      DataHolder.getInstance().registerUser(context, username, activateSDKResponse.getUserReferenceId());
      Log.i(TAG, "IPQR SDK activated with user reference id: " + activateSDKResponse.getUserReferenceId());
   }

   /**
    * Maps HTTP status to SDK exceptions: 403 and 401 are unauthorized, 400 is wrong authentication
    * unless the error body carries the DratarelOne rejected status, and anything besides 200 or 201
    * is a connection error.
    */
   private void checkResponse(Response<?> iprEngineResponse) {
      // The order of the checks matters because each branch throws. For example, 204 passes none
      // of the first three checks and becomes a connection error carrying code 204, while a 400
      // whose error body has the rejected status becomes the rejected exception that
      // confirmPaymentHO turns into handleRejected.
      if (iprEngineResponse.code() == 403) {
         throw new IPQRUnauthorizedException(context.getString(R.string.unauthorized_access));
      } else if (iprEngineResponse.code() == 400) {
         ResponseBody errorBody = iprEngineResponse.errorBody();
         if (errorBody != null) {
            Gson gson = new Gson();
            Type type = (new TypeToken<StatusResponse>() {
            }).getType();
            // The error body is parsed only on 400; if it is missing, or its status is anything
            // else, the generic wrong-authentication error is thrown.
            StatusResponse statusResponse = gson.fromJson(errorBody.charStream(), type);
            if (statusResponse != null && statusResponse.getStatus() == StatusCode.HO_REJECTED_OR_INVALID.getCode()) {
               throw new IPQRDratarelOneRejectedOrInvalidException("DratarelOne sign request rejected");
            }
         }
         throw new IPQRWrongAuthenticationException(context.getResources().getString(R.string.user_not_exist_or_wrong_pin));
      } else if (iprEngineResponse.code() == 401) {
         throw new IPQRUnauthorizedException(context.getResources().getString(R.string.ipqr_dratarel_one_unauthorized_access));
      } else if (iprEngineResponse.code() != 200 && iprEngineResponse.code() != 201) {
         throw new IPQRConnectionException(iprEngineResponse.code(), context.getString(R.string.wrong_response_returned_from_server));
      }
   }

   @WorkerThread
   private void initializeIPQRConn(String webId, String paymentId) {
      GetJWTHORequest getJWTRequest = new GetJWTHORequest();
      getJWTRequest.setCloudReferenceId(webId);
      if (paymentId != null) {
         getJWTRequest.setPaymentId(paymentId);
      }

      Call<IPResponse<GetJWTResponse>> getJWTCall = RetrofitProvider.getRetrofit(config.getIpqrEngine().getUrl(), false)
            .create(JwtApi.class).getJwt("application/json", getJWTRequest);

      Response<IPResponse<GetJWTResponse>> getJWTResponse;
      try {
         getJWTResponse = getJWTCall.execute();
      } catch (IOException e) {
         Log.e(TAG, e.getMessage());
         throw new IPQRConnectionException(e);
      }

      checkResponse(getJWTResponse);
      IPResponse<GetJWTResponse> ipResponse = getJWTResponse.body();
      checkForErrors(ipResponse);
      GetJWTResponse getJWTResponseObject = ipResponse.getPayload();
      // Both the full and the limited token are replaced; isJwtSet only looks at the limited one.
      DataHolder.getInstance().setJWT(context, getJWTResponseObject.getToken());
      DataHolder.getInstance().setJWTLimited(context, getJWTResponseObject.getLimitedToken());
      Log.i(TAG, "Got new JWT tokens.");
   }

   @Override
   public List<Payment> getPaymentsList(String webId) {
      // checkDeviceReady comes from the base class, and any result other than CODE_OK stops the
      // call before any network request is made.
      if (checkDeviceReady() != Constants.CODE_OK) {
         throw new IPQRInternalProcessingException(IPQRExceptionCodes.DEVICE_NOT_READY, "IPQR SDK is not ready: SDK is not activated, or initialised, or there is no default account set.");
      } else {
         // A non-null webId always fetches new tokens first; with null, the call relies on a
         // stored limited token that isJwtValid still accepts.
         if (webId != null) {
            initializeIPQRConn(webId, null);
         } else if (!isJwtSet()) {
            throw new IPQRTokenException("Invalid or not setJWT token!");
         }

         Call<IPResponse<ArrayList<Payment>>> executeCall = RetrofitProvider.getRetrofit(config.getIpqrEngine()
               .getUrl(), false).create(PaymentApi.class).getPayments("application/json", DataHolder.getInstance().getUserReferenceId());

         Response<IPResponse<ArrayList<Payment>>> paymentResponse;
         try {
            paymentResponse = executeCall.execute();
         } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw new IPQRConnectionException(e);
         }

         checkResponse(paymentResponse);
         IPResponse<ArrayList<Payment>> ipResponse = paymentResponse.body();
         checkForErrors(ipResponse);
         List<Payment> paymentList = ipResponse.getPayload();
         Log.d(TAG, "Returnig list of payments for userReferenceId: " + DataHolder.getInstance().getUserReferenceId());
         return paymentList;
      }
   }

   @Override
   public void initialize(ArrayList<Account> accountsList, String webId, String username, Integer clientId) {
      if (username != null) {
         DataHolder.getInstance().setUsername(context, username);
      }

      // The client id is required even when no accounts are given, and the check comes after the
      // username has already been stored.
      if (clientId == null) {
         throw new IPQRInternalProcessingException("Cannot initialize");
      }

      // An empty or null list leaves the stored accounts unchanged rather than clearing them.
      if (accountsList != null && accountsList.size() > 0) {
         setAccountsList(accountsList, username, clientId);
      }

      // Tokens are fetched only when a webId is given; without one, initialization makes no
      // network call.
      if (webId != null) {
         initializeIPQRConn(webId, null);
      }

      Log.i(TAG, "IPQR SDK initialised.");
   }

   @Override
   public boolean isActivatedSDK() {
      // Activation is judged only by a non-empty stored user reference id, not by asking the
      // engine.
      return DataHolder.getInstance().getUserReferenceId() != null && !DataHolder.getInstance().getUserReferenceId().isEmpty();
   }

   @Override
   public boolean isJwtSet() {
      return DataHolder.getInstance().getJWTLimited() != null && !DataHolder.getInstance().getJWTLimited().isEmpty() && this.isJwtValid();
   }

   /**
    * Accepts the limited token only while its stored timestamp plus the configured timeout is in
    * the future. For example, a 7-day timeout adds 7 * 86,400,000 = 604,800,000 ms. The cast to
    * long makes the multiplication run in long arithmetic, so large day counts do not overflow
    * int.
    */
   private boolean isJwtValid() {
      long timestamp = DataHolder.getInstance().getJwtLimitedTimestamp();
      if (timestamp > 0L) {
         // the limited token timeout is configured in days
         boolean isTimeout = System.currentTimeMillis() >= timestamp + (long) ConfigDataHolder.getInstance().getConfig().getJwtLimitedTimeout() * 24L * 60L * 60L * 1000L;
         if (!isTimeout) {
            return true;
         }
      } else {
         // A timestamp of zero or less is normalized to -1 and the token counts as invalid.
         DataHolder.getInstance().setJwtLimitedTimestamp(-1);
      }

      return false;
   }

   @Override
   public void prepareAndSignPaymentHO(String debtorName, String debtorAddress, boolean dratarelOneOnSameDevice, ISendPaymentCallback callback, IDratarelOneProgressHandler progressHandler) {
      DataHolder dataHolder = DataHolder.getInstance();
      // Handlers are registered before the payment is sent so that a DratarelOne result arriving
      // later finds them.
      dataHolder.setDratarelOneResultHandler(getHOResultHandler(progressHandler));
      dataHolder.setDratarelOneProgressHandler(progressHandler);
      String paymentId;
      // Any other action type, including the NOT_INITIALIZED state set after each confirmed
      // payment, ends in the exception below.
      if (paymentActionType == PaymentActionType.SCAN_QR_PAYMENT || paymentActionType == PaymentActionType.SHOW_QR_PAYMENT) {
         String qrCode = null;
         // A scanned QR is sent as CREATED with the merchant data parsed from the code. A shown QR
         // is sent as INITIATED with the generated token, and the debtor name and address are kept
         // for the page opened after confirmation.
         PaymentStatusCode paymentType = PaymentStatusCode.CREATED;
         if (paymentActionType == PaymentActionType.SHOW_QR_PAYMENT) {
            qrCode = DataHolder.getInstance().getTokenGenerated();
            dataHolder.setName(debtorName);
            dataHolder.setAddress(debtorAddress);
            paymentType = PaymentStatusCode.INITIATED;
         }

         // Stored so that the background runnables started by the result handler can hand the same
         // callback to confirmPaymentHO.
         dataHolder.setSendPaymentCallback(callback);
         // sendPayment also stores the cloud and mobile reference ids, which the DratarelOne sign
         // request and confirmPaymentHO read, so it must run first.
         paymentId = sendPayment(debtorName, debtorAddress, qrCode, paymentType, dratarelOneOnSameDevice);
         progressHandler.onHOStart();
         // On the same device, DratarelOne is opened and the result arrives through the result
         // handler; otherwise this thread polls the engine until the payment is signed.
         if (dratarelOneOnSameDevice) {
            // The payment id is kept in DataHolder because the same-device result arrives later
            // through the result handler, which reads it back from there.
            dataHolder.setPaymentId(paymentId);
            SignRequest signRequest = new SignRequest(DataHolder.getInstance().getMobileResponseId(), RequestType.SIGN_ENVELOPE);
            dratarelOneCommunicator.openDratarelOne(signRequest, "com.dratarel.ipqr.mobile.sdk.activity.result",
                  "com.dratarel.one.communicator://" + this.context.getString(R.string.ipqr_dratarel_one_result_host));
         } else {
            // This branch blocks the current thread for up to the configured DratarelOne timeout
            // while it polls.
            confirmPaymentHO(DataHolder.getInstance().getCloudReferenceId(), paymentId, callback);
         }

      } else {
         Log.e(TAG, "Unkown payment action type");
         throw new IPQRPaymentException("Unkown payment action type!");
      }
   }

   /**
    * Builds and posts the payment request and returns the engine's payment id. Name and address
    * must both be non-null, and the status must be INITIATED or CREATED.
    */
   private String sendPayment(String debtorName, String debtorAddress, String tokenGenerated, PaymentStatusCode paymentStatusCode, boolean dratarelOneOnSameDevice) {
      if (debtorName != null && debtorAddress != null) {
         DataHolder dataHolder = DataHolder.getInstance();
         PaymentRequest paymentRequest = new PaymentRequest();
         paymentRequest.setDebtorName(debtorName);
         paymentRequest.setDebtorAddres(debtorAddress);
         paymentRequest.setDebtorAccountNo(dataHolder.getDefaultAccount().getAccountNumber());
         paymentRequest.setDratarelOneOnSameDevice(dratarelOneOnSameDevice);
         if (paymentStatusCode == PaymentStatusCode.INITIATED) {
            paymentRequest.setTokenGenerated(tokenGenerated);
            paymentRequest.setPayerReferenceNumber(dataHolder.getUserReferenceId());
         } else {
            if (paymentStatusCode != PaymentStatusCode.CREATED) {
               throw new IPQRPaymentException("Wrong payment initiation type");
            }

            // The QR amount is checked against the limit before any request is built or sent.
            PaymentHelper.checkLimit(dataHolder.getQrAmount());
            paymentRequest.setAmount(dataHolder.getQrAmount());
            paymentRequest.setCurrency(dataHolder.getQrCurrency());
            paymentRequest.setCreditorAccountNo(dataHolder.getQrAccountNo());
            paymentRequest.setCreditorName(dataHolder.getQrMerchantName());
            paymentRequest.setCreditorAddress(dataHolder.getQrMerchantAddress());
            paymentRequest.setMCC(dataHolder.getQrMcc());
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
         }

         // The status goes out as its numeric code in string form.
         paymentRequest.setStatus(((Integer) paymentStatusCode.getStatus()).toString());
         Call<IPResponse<PaymentResponse>> setPaymentCall = RetrofitProvider.getRetrofit(ConfigDataHolder.getInstance()
               .getConfig().getIpqrEngine().getUrl(), false).create(PaymentApi.class).createPayment("application/json", paymentRequest);

         Response<IPResponse<PaymentResponse>> payResponse;
         try {
            payResponse = setPaymentCall.execute();
         } catch (IOException e) {
            throw new IPQRConnectionException(e);
         }

         checkResponse(payResponse);
         checkForErrors(payResponse.body());
         String endPaymentId = payResponse.body().getPayload().getPaymentId();
         String cloudReferenceId = payResponse.body().getPayload().getCloudReferenceId();
         String mobileReferenceId = payResponse.body().getPayload().getMobileReferenceId();
         // A response without a cloud reference id counts as not signed and is thrown as such, so
         // nothing from it is stored.
         if (cloudReferenceId == null) {
            throw new IPQRDratarelOneNotSignedException("Error sending payment");
         } else {
            dataHolder.setCloudReferenceId(this.context, cloudReferenceId);
            dataHolder.setMobileResponseId(this.context, mobileReferenceId);
            return endPaymentId;
         }
      } else {
         throw new IPQRPaymentException(IPQRExceptionCodes.PAYMENT_MISSING_PAYMENT_VALUE, "Name or address of payer is null");
      }
   }

   /**
    * Blocks the calling thread. It polls JWT issuance every 5 s until the payment is signed,
    * rejected or the configured DratarelOne timeout in seconds runs out, then changes the payment
    * status on the engine.
    */
   @Override
   @WorkerThread
   public void confirmPaymentHO(String webId, String paymentId, ISendPaymentCallback callback) {
      DataHolder dataHolder = DataHolder.getInstance();
      String url = ConfigDataHolder.getInstance().getConfig().getIpqrEngine().getUrl();
      int haloCoocTimeout = ConfigDataHolder.getInstance().getConfig().getDratarelOneTimeout();
      // The timeout flag is set by the Rx timer on the main thread and read by this polling
      // thread, and the AtomicReference makes that write visible across threads.
      Call<StatusResponse> changeStatusCall;
      AtomicReference<Boolean> haloCoocTimeoutExpired = new AtomicReference<>(false);
      boolean isJwtValid = false;
      PaymentApi requestInterface = RetrofitProvider.getRetrofit(url, false).create(PaymentApi.class);
      io.reactivex.rxjava3.core.Completable.timer(haloCoocTimeout, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(() -> {
               haloCoocTimeoutExpired.set(true);
            });

      // poll until the payment is signed in DratarelOne or the timeout expires
      while(!haloCoocTimeoutExpired.get()) {
         try {
            initializeIPQRConn(webId, paymentId);
            isJwtValid = true;
            // Reaching this line means the JWT request succeeded, which is taken as proof that the
            // payment is signed.
            dataHolder.getDratarelOneProgressHandler().handleConfirmed();
            dataHolder.getDratarelOneProgressHandler().onHOFinish();
         } catch (IPQRDratarelOneNotSignedException e) {
            // not signed yet, keep polling
         } catch (IPQRDratarelOneRejectedOrInvalidException e){
            dataHolder.getDratarelOneProgressHandler().handleRejected();
            dataHolder.getDratarelOneProgressHandler().onHOFinish();
            return;
         } catch (Exception e) {
            throw new IPQRConnectionException(e);
         }

         if (isJwtValid) {
            break;
         }

         // The timeout is only checked between attempts. For example, with a 60-second timeout
         // there are about a dozen attempts, depending on how long each request takes; an
         // interrupt just shortens one wait.
         try {
            Thread.sleep(5000L);
         } catch (InterruptedException ignored) {
         }
      }

      // Without a signed result, only expiry is reported and the payment status on the engine is
      // not changed.
      if (!isJwtValid) {
         dataHolder.getDratarelOneProgressHandler().handleExpired();
         dataHolder.getDratarelOneProgressHandler().onHOFinish();
      } else {
         PaymentIDRequest paymentIDRequest = new PaymentIDRequest();
         paymentIDRequest.setPaymentId(paymentId);
         // Changes the payment status on the engine once signing is confirmed; only the HTTP
         // status of the reply is checked.
         changeStatusCall = requestInterface.changeStatus("application/json", paymentIDRequest);

         Response<StatusResponse> changeStatusResponse;
         try {
            changeStatusResponse = changeStatusCall.execute();
         } catch (IOException ex) {
            throw new IPQRConnectionException(ex);
         }

         checkResponse(changeStatusResponse);
         // A shown QR continues on the show page with the stored name and address. A scanned QR
         // instead goes to the status check, which reports through the callback.
         if (this.paymentActionType == PaymentActionType.SHOW_QR_PAYMENT) {
            Intent intent = new Intent(this.ipqrShowContext, IPQRShowQRPageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(Constants.NAME, dataHolder.getName());
            bundle.putString(Constants.ADDRESS, dataHolder.getAddress());
            bundle.putString(Constants.PAYMENT_ID, paymentId);
            intent.putExtras(bundle);
            this.ipqrShowContext.startActivity(intent);
         } else {
            this.checkPaymentStatus(paymentId, callback);
         }

         dataHolder.getDratarelOneProgressHandler().onProgressFinish();
         // The action type is reset and the payment id cleared, so the next payment needs a new
         // scan or show step.
         this.paymentActionType = PaymentActionType.NOT_INITIALIZED;
         dataHolder.setPaymentId(null);
      }
   }

   @Override
   @WorkerThread
   public void preparePayment(String signature, String otp, String debtorName, String debtorAddress, ISendPaymentCallback callback) {
   }

   /**
    * The handler keeps this instance, so its background runnables call confirmPaymentHO on the
    * same object with the ids read from DataHolder.
    */
   private IHalcomOneResultHandler getHOResultHandler(IDratarelOneProgressHandler progressHandler){
      DataHolder dataHolder = DataHolder.getInstance();
      return new DratarelOneResultHandler(this, dataHolder, progressHandler);

   }
}
