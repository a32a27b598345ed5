package com.dratarel.ipqr.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRInternalProcessingException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRPaymentException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRUnauthorizedException;
import com.dratarel.ipqr.mobile.sdk.model.Account;
import com.dratarel.ipqr.mobile.sdk.model.Payment;
import com.dratarel.ipqr.mobile.sdk.util.QRParser;
import com.dratarel.stub.bankserver.IpqrRoutes;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.oath.Oath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The OTP front end of the SDK against the IPQR engine of the bank server stand-in: activation, JWT, a scanned
 * payment signed with the soft token and followed to its final status, and the engine's refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OtpPaymentTest {

    private IpqrEngine engine;
    private GemaltoIPQRMobile sdk;
    /**
     * The callback writes the last outcome here; the tests read it right after preparePayment
     * returns, so pay() clears it first.
     */
    private final String[] outcome = new String[1];
    private final ISendPaymentCallback callback = new ISendPaymentCallback() {
        @Override
        public void onError(int resultCode) {
            outcome[0] = "error " + resultCode;
        }

        @Override
        public void onSuccess() {
            outcome[0] = "success";
        }

        @Override
        public void onTimeout() {
            outcome[0] = "timeout";
        }
    };

    @Before
    public void activateAndInitialize() throws Exception {
        FakeAndroidKeyStore.install();
        engine = new IpqrEngine();
        Context context = RuntimeEnvironment.getApplication();
        sdk = new GemaltoIPQRMobile(context, "ipqr_sdk_config.yml");
        engine.pointSdkAtServer();

        // Activation and initialize each take an OTP computed from the real clock, which is also
        // the server's clock until a test shifts it.
        sdk.activateSDK(engine.otp(), IpqrEngine.TOKEN, IpqrEngine.USER, "device", "Ana Novak", "Main Street 1");
        assertTrue(sdk.isActivatedSDK());
        Account account = new Account(IpqrEngine.DEBTOR, "250000.00", "RSD");
        sdk.initialize(new ArrayList<>(Collections.singletonList(account)), engine.otp(), IpqrEngine.USER, 1);
        assertTrue(sdk.isJwtSet());
        DataHolder.getInstance().setDefaultAccount(context, account);
        // 0 is the ready state; a payment is only attempted once it holds.
        assertEquals(0, sdk.checkDeviceReady());
        // Same value as the buyer's limit restored in the refusal test; the over-limit check there
        // is the server's, not this one's.
        sdk.setLimit(30000000L);
    }

    @After
    public void stop() {
        engine.stop();
    }

    /** Scans (parses) a bill to the creditor and sends it signed as the scan screen's text asks. */
    private void pay(String creditor, String amount) {
        // The regex "[|]" splits on the literal bar; a bare "|" would be an empty alternation and
        // split between every character. Parsing fills DataHolder, which the signed text is read
        // from.
        QRParser.parseIPQR(new ArrayList<>(Arrays.asList(("K:PR|V:01|C:1|R:" + creditor + "|N:EPS AD|I:RSD" + amount + "|SF:189").split("[|]"))));
        DataHolder dh = DataHolder.getInstance();
        // Insertion order fixes the JSON key order; the token signs this exact text, so a
        // different order is a different signature.
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("userReferenceId", dh.getUserReferenceId());
        text.put("creditorAccountNo", dh.getQrAccountNo());
        text.put("amount", dh.getQrAmount());
        text.put("currency", dh.getQrCurrency());
        // Called before every preparePayment, here and in the refusal test.
        sdk.setIpqrType();
        outcome[0] = null;
        sdk.preparePayment(engine.sign(new Gson().toJson(text)), null, "Ana Novak", "Main Street 1", callback);
    }

    private IpqrRoutes.Payment last() {
        // The newest payment is the last value only while the payments map iterates in insertion
        // order.
        List<IpqrRoutes.Payment> all = new ArrayList<>(engine.ipqr.payments.values());
        return all.get(all.size() - 1);
    }

    @Test
    public void scannedPaymentIsExecutedAndListed() {
        pay(IpqrEngine.SHOP, "3596,13");

        assertEquals("success", outcome[0]);
        assertEquals(IpqrRoutes.EXECUTED, last().status);
        // 250000.00 - 3596.13 = 246403.87 left on Ana's account; the shop's 13596.13 is 10000.00
        // plus this payment.
        assertEquals(new BigDecimal("246403.87"), engine.ipqr.account(IpqrEngine.DEBTOR).balance);
        assertEquals(new BigDecimal("13596.13"), engine.ipqr.account(IpqrEngine.SHOP).balance);
        List<Payment> sent = sdk.getPaymentsList(null);
        assertEquals(1, sent.size());
        assertEquals(IpqrEngine.SHOP, sent.get(0).getCreditorAccountNo());
        // 4 is the status the SDK's list gives this executed payment.
        assertEquals(4, sent.get(0).getStatus());
        // The SDK reports the amount as a double, hence the tolerance.
        assertEquals(3596.13, sent.get(0).getAmount(), 0.001);
    }

    @Test
    public void statusPollingEndsInEachFinalState() {
        // Each pay() clears the outcome, so every assertion sees only the callback of the payment
        // just sent.
        pay(IpqrRoutes.accountNumber("3250000000000011"), "100,00");   // another bank of the system
        assertEquals("success", outcome[0]);
        assertEquals(IpqrRoutes.PENDING, last().status);

        pay(IpqrEngine.SHOP, "260000,00");                             // more than the balance
        assertEquals("error 5", outcome[0]);

        pay(IpqrRoutes.accountNumber("1600000000009999"), "10,00");    // no such account in this bank
        assertEquals("error 6", outcome[0]);

        pay(IpqrRoutes.accountNumber("9990000000000011"), "10,00");    // a bank outside the system
        assertEquals("timeout", outcome[0]);
        assertEquals(IpqrRoutes.NOTDELIVERED, last().status);

        // a shown QR that no merchant took up within its validity expires
        sdk.showIPQR(Robolectric.buildActivity(Activity.class).setup().get(), (dataToSign, needOtp) ->
                sdk.preparePayment(engine.sign(dataToSign), null, "Ana Novak", "Main Street 1", callback));
        assertEquals(IpqrRoutes.INITIATED, last().status);
        // Only the server's clock moves, six minutes on, past the shown QR's validity; the next
        // status check finds it expired.
        engine.ipqr.clock = Clock.offset(Clock.systemUTC(), Duration.ofMinutes(6));
        sdk.checkPaymentStatus(last().paymentId, callback);
        assertEquals("timeout", outcome[0]);
        assertEquals(IpqrRoutes.EXPIRED, last().status);
    }

    @Test
    public void engineRefusesOverLimitAndWrongSignature() {
        // The one buyer that activation registered.
        IpqrRoutes.Buyer buyer = engine.ipqr.buyers.values().iterator().next();
        // With a limit of 100000, a bill of 3596,13 is refused; that fits a limit counted in
        // hundredths, since 359613 > 100000.
        buyer.limit = 100000L;
        IPQRInternalProcessingException overLimit = assertThrows(IPQRInternalProcessingException.class,
                () -> pay(IpqrEngine.SHOP, "3596,13"));
        assertEquals("Payment limit exceeded", overLimit.getMessage());
        // Restored, so the second part can fail only on the signature.
        buyer.limit = 30000000L;

        sdk.setIpqrType();
        // A signature over "{}" does not match the payment text the SDK sends; the engine answers
        // with code 33 and records no payment.
        IPQRPaymentException wrong = assertThrows(IPQRPaymentException.class,
                () -> sdk.preparePayment(engine.sign("{}"), null, "Ana Novak", "Main Street 1", callback));
        assertEquals(33, wrong.getCode());
        assertTrue(engine.ipqr.payments.isEmpty());
    }

    @Test
    public void expiredJwtIsRefusedUntilRenewedWithAnOtp() {
        // a month on, the limited JWT has run out; a new OTP of the token renews the pair
        engine.ipqr.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(31));
        assertThrows(IPQRUnauthorizedException.class, () -> sdk.getPaymentsList(null));
        // The OTP has to be made at the server's shifted time; engine.otp() uses the real clock
        // and would be 31 days off.
        String later = Oath.totp(engine.secret, engine.ipqr.clock.millis() / 1000, 30, 6);
        assertTrue(sdk.getPaymentsList(later).isEmpty());
    }
}
