package com.beltetra.mobile.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.beltetra.mobile.android.api.domain.BelteTraAlreadyActiveException;
import com.beltetra.mobile.android.api.domain.BelteTraNotActiveException;
import com.beltetra.mobile.android.api.domain.StartParameters;
import com.dratarel.mobile.hybrid.HalApplicationGIBARS22;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's application class is not in the build yet
public class BelteTraTest {

    /** The app that other tests run starts threat monitoring with its application; the monitor is one per process. */
    @Before
    public void stopTheRunningAppsMonitor() {
        try {
            BelteTra.stop();
        } catch (BelteTraNotActiveException notStarted) {
        }
    }

    @Test
    public void startHandsOverTwoCookiesAndStartStopAreGuarded() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((java.security.KeyStore) null);
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        List<Map<String, String>> received = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();

        BelteTra.start(StartParameters.from(app, "http://localhost/tms", "tmsSdkKey.pem", trustManager, received::add));
        try {
            BelteTra.start(StartParameters.from(app, "http://localhost/tms", trustManager, received::add));
            fail("started twice");
        } catch (BelteTraAlreadyActiveException expected) {
        }
        BelteTra.stop();
        try {
            BelteTra.stop();
            fail("stopped twice");
        } catch (BelteTraNotActiveException expected) {
        }
        BelteTra.start(StartParameters.from(app, "http://localhost/tms", trustManager, received::add));
        BelteTra.stop();

        assertEquals(2, received.size());
        assertEquals(2, received.get(0).size());
        // The device tag stays with the installation, the session id is new for each start.
        assertEquals(received.get(0).get("deviceTag"), received.get(1).get("deviceTag"));
        assertNotEquals(received.get(0).get("sessionId"), received.get(1).get("sessionId"));
    }

    /** The app sent to the background until monitoring stops, then brought back: the app starts it again. */
    @Test
    @Config(application = HalApplicationGIBARS22.class)
    public void monitoringStartsAgainWhenTheAppComesBackToTheForeground() {
        ActivityController<MainActivityGIBARS22> app = RunningApp.startActivity();
        app.pause().stop();
        BelteTra.stop();  // what the app's stop does five minutes later
        app.restart().resume();
        BelteTra.stop();  // throws BelteTraNotActiveException unless the app started it again
    }
}
