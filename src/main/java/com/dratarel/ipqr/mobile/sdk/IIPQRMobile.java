/*
 * Declares the operations a host app uses: activation and initialization with accounts, the JWT
 * and readiness checks, the payment list, QR scanning and showing, settings, and the payment
 * steps. In the DratarelOne implementation, prepareAndSignPaymentHO either leads to
 * confirmPaymentHO or calls it itself.
 */
package com.dratarel.ipqr.mobile.sdk;

import android.content.Context;
import android.util.Log;

import com.dratarel.ipqr.mobile.sdk.model.Account;
import com.dratarel.ipqr.mobile.sdk.model.Payment;

import java.util.ArrayList;
import java.util.List;

public interface IIPQRMobile {

   boolean isActivatedSDK();

   List<Payment> getPaymentsList(String webId);

   void activateSDK(String webId, String clientId, String username, String deviceInfo, String name, String address);

   boolean isJwtSet();

   void initialize(ArrayList<Account> accountsList, String webId, String username, Integer clientId);

   /**
    * The default only logs the value, so an implementation that does not override it stores
    * nothing.
    */
   default void setDesignVersion(String designVersion) {
      Log.i("IPQRMobile", "setDesignVersion : " + designVersion);
   }

   void setClientData(Context context, Integer clientId, String name, String address);

   void setLanguage(Context context, String language);

   void setIpqrType();

   Account getAccount();

   void setAccountsList(ArrayList<Account> accountsList, String username, Integer clientId);

   ArrayList<Account> getAccountsList();

   void scanIPQR(Context context, IScanQRCallback callback);

   void showIPQR(Context context, IShowQRCallback callback);

    void showSettings(Context context);

   int checkDeviceReady();

   long getLimit();

   void setLimit(long limit);

   /**
    * Called by confirmPaymentHO after a scanned-QR payment is confirmed, and the callback passed
    * in receives the outcome.
    */
   void checkPaymentStatus(String paymentId, ISendPaymentCallback callback);

   void prepareAndSignPaymentHO(String debtorName, String debtorAddress, boolean dratarelOneOnSameDevice, ISendPaymentCallback callback, IDratarelOneProgressHandler progressHandler);

   void confirmPaymentHO(String webId, String paymentId, ISendPaymentCallback callback);

   void preparePayment(String signature, String otp, String debtorName, String debtorAddress, ISendPaymentCallback callback);

}
