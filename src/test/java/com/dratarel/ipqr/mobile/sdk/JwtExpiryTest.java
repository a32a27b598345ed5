package com.dratarel.ipqr.mobile.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.Configuration;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JwtExpiryTest {

    @Test
    public void limitedJwtCountsOnlyWithinItsDays() {
        FakeAndroidKeyStore.install();
        Context context = RuntimeEnvironment.getApplication();
        // The fake key store is installed before the SDK is built, as in every test here; building
        // the SDK loads the configuration and data holders.
        DratarelOneIPQRMobile sdk = new DratarelOneIPQRMobile(context, "ipqr_sdk_config.yml");
        Configuration config = ConfigDataHolder.getInstance().getConfig();

        assertFalse(sdk.isJwtSet());
        DataHolder.getInstance().setJWTLimited(context, "limited.jwt");
        assertTrue(sdk.isJwtSet());

        // A timeout of 0 days makes even a JWT set a moment ago count as expired; the configured
        // days are restored so the next check depends only on the timestamp.
        int days = config.getJwtLimitedTimeout();
        config.setJwtLimitedTimeout(0);
        assertFalse(sdk.isJwtSet());
        config.setJwtLimitedTimeout(days);

        // A timestamp of -1 lies outside any number of days from now, so the stored JWT no longer
        // counts.
        DataHolder.getInstance().setJwtLimitedTimestamp(-1);
        assertFalse(sdk.isJwtSet());
    }
}
