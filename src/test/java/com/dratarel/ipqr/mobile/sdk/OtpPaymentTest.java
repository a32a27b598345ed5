package com.dratarel.ipqr.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.model.Account;
import com.dratarel.ipqr.mobile.sdk.util.QRParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The OTP front end against a small in-test IPQR engine: activation, then a scanned payment sent
 * with its signature and followed to its final status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OtpPaymentTest {

    private static final String ACCOUNT = "160000000012345654";
    private static final String BILL = "K:PR|V:01|C:1|R:" + ACCOUNT + "|N:EPS AD|I:RSD3596,13|SF:189";

    private HttpServer server;
    private String engineUrl;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private JsonObject paymentBody;

    private void reply(String path, String json) {
        server.createContext(path, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            if (exchange.getRequestURI().getPath().equals("/ipqr/payments") && !body.isEmpty()) {
                paymentBody = JsonParser.parseString(body).getAsJsonObject();
            }
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/ipqr/buyers/register", "{\"status\":0,\"payload\":{\"userReferenceId\":\"U-1\"}}");
        reply("/ipqr/payments", "{\"status\":0,\"payload\":{\"paymentId\":\"P-1\"}}");
        reply("/ipqr/payments/P-1", "{\"status\":0,\"payload\":{\"paymentId\":\"P-1\",\"status\":4}}");
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConfigDataHolder.getInstance().getConfig().getIpqrEngine().setUrl(engineUrl);
    }

    @Test
    public void scannedPaymentIsSentWithSignatureAndFollowedToExecution() {
        Context context = RuntimeEnvironment.getApplication();
        GemaltoIPQRMobile sdk = new GemaltoIPQRMobile(context, "ipqr_sdk_config.yml");
        engineUrl = ConfigDataHolder.getInstance().getConfig().getIpqrEngine().getUrl();
        ConfigDataHolder.getInstance().getConfig().getIpqrEngine().setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ipqr/");

        sdk.activateSDK("123456", "TOKEN-1", "user1", "device", "Pera Peric", "Adresa 1");
        assertTrue(sdk.isActivatedSDK());
        Account account = new Account("325930050010370593", "1.000,00", "RSD");
        sdk.initialize(new ArrayList<>(Collections.singletonList(account)), null, "user1", 1);
        DataHolder.getInstance().setDefaultAccount(context, account);
        assertEquals(0, sdk.checkDeviceReady());

        sdk.setLimit(ConfigDataHolder.getInstance().getConfig().getDefaultLimit());
        QRParser.parseIPQR(new ArrayList<>(Arrays.asList(BILL.split("[|]"))));
        sdk.setIpqrType();
        final String[] outcome = new String[1];
        sdk.preparePayment("SIG-99", null, "Pera Peric", "Adresa 1", new ISendPaymentCallback() {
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
        });

        assertEquals("success", outcome[0]);
        assertEquals(Arrays.asList("POST /ipqr/buyers/register", "POST /ipqr/payments", "GET /ipqr/payments/P-1"), requests);
        assertEquals("SIG-99", paymentBody.get("otp").getAsString());
        assertEquals("3596.13", paymentBody.get("amount").getAsString());
        assertEquals(ACCOUNT, paymentBody.get("creditorAccountNo").getAsString());
        assertEquals("325930050010370593", paymentBody.get("debtorAccountNo").getAsString());
        assertEquals("2", paymentBody.get("status").getAsString());
    }
}
