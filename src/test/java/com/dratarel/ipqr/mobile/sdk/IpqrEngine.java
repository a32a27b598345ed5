package com.dratarel.ipqr.mobile.sdk;

import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.stub.bankserver.BankServer;
import com.dratarel.stub.bankserver.IpqrRoutes;

import java.lang.reflect.Field;
import java.security.SecureRandom;

import util.oath.Oath;

/**
 * The tests' side of the IPQR engine: the bank server stand-in with a soft token of user "ana" whose secret the
 * test makes, and the SDK's process-wide holders emptied so that each test starts the SDK afresh.
 */
public final class IpqrEngine {
    /**
     * The token's user and serial; OtpPaymentTest activates the SDK with both and IpqrAppTest
     * provisions the app's token under the same serial.
     */
    public static final String USER = "ana", TOKEN = "4711000001";
    /** Ana's RSD account and a shop's account, both in this bank (IpqrRoutes' data). */
    public static final String DEBTOR = IpqrRoutes.accountNumber("1600000000001234");
    public static final String SHOP = IpqrRoutes.accountNumber("1600000000001235");

    public final BankServer server;
    public final IpqrRoutes ipqr;
    public final byte[] secret = new byte[20];

    public IpqrEngine() throws Exception {
        // Empties the SDK holders before anything else, so nothing a previous test loaded or
        // stored carries into this engine's tests.
        resetSdk();
        // A fresh 20-byte secret per engine, so an OTP or signature made for another test's token
        // never matches this one.
        new SecureRandom().nextBytes(secret);
        server = new BankServer().start(0);
        ipqr = IpqrRoutes.of(server);
        // The server learns the same secret the tests sign with, so otp() and sign() produce codes
        // it accepts.
        ipqr.addToken(TOKEN, USER, secret);
    }

    /** Points the SDK's configuration (read from its YAML asset) at this server. */
    public void pointSdkAtServer() {
        // Changes the configuration object already loaded, so this has to run after the SDK has
        // read its YAML; a reload would bring back the asset's URL.
        ConfigDataHolder.getInstance().getConfig().getIpqrEngine().setUrl(server.getBaseUrl() + "/ipqr/");
    }

    /** The token's current OTP (TOTP, as the token stand-in makes it). */
    public String otp() {
        // 30-second step, 6 digits, from the real clock; once a test shifts the server's clock,
        // compute the OTP at that shifted time instead.
        return Oath.totp(secret, System.currentTimeMillis() / 1000, 30, 6);
    }

    /** The token's signature over a text, as the token stand-in makes the IPQR signature. */
    public String sign(String text) {
        return Oath.ocra("OCRA-1:HOTP-SHA1-6:QH40-T30S", secret, 0, text, null, null, System.currentTimeMillis() / 1000);
    }

    public void stop() {
        server.stop();
        // Emptied again on stop, so a test run after this one does not find the SDK pointed at a
        // stopped server.
        resetSdk();
    }

    private static void resetSdk() {
        for (Class<?> c : new Class<?>[]{IPQRMobileFactory.class, ConfigDataHolder.class, DataHolder.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Only static reference fields that can be reassigned are nulled; primitives and
                // finals keep their values.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()
                        && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    try {
                        f.setAccessible(true);
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
