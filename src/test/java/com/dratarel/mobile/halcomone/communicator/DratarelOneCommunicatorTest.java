package com.dratarel.mobile.halcomone.communicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import com.dratarel.mobile.halcomone.communicator.exception.DratarelOneCommunicatorException;
import com.dratarel.mobile.halcomone.communicator.models.DratarelOneResponseStatus;
import com.dratarel.mobile.halcomone.communicator.models.RequestInfo;
import com.dratarel.mobile.halcomone.communicator.models.RequestType;
import com.dratarel.mobile.halcomone.communicator.models.SignRequest;
import com.dratarel.stub.oneid.OneIdAuthenticator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's application class is not in the build yet
public class DratarelOneCommunicatorTest {

    private static final String ID = "0a1b2c3d-0000-4000-8000-00000000abcd";

    private Application app;
    private IDratarelOneCommunicator communicator;
    private final List<String> calls = new ArrayList<>();

    private final IDratarelOneCommunicatorCallback callback = new IDratarelOneCommunicatorCallback() {
        public void onPendingStatus(RequestInfo i) { calls.add("pending " + i.getStatus()); }
        public void onConfirmStatus(RequestInfo i) { calls.add("confirm " + i.getStatus()); }
        public void onRejectedStatus(RequestInfo i) { calls.add("rejected " + i.getStatus()); }
        public void onCancelledStatus(RequestInfo i) { calls.add("cancelled " + i.getStatus()); }
        public void onErrorStatus(RequestInfo i) { calls.add("error " + i.getStatus()); }
        public void onExpiredStatus(RequestInfo i) { calls.add("expired " + i.getStatus()); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        communicator = DratarelOneFactory.createDratarelOneCommunicator();
        communicator.init(app, app.getPackageName());
    }

    private Intent sendRequest() {
        PackageInfo info = new PackageInfo();
        info.packageName = OneIdAuthenticator.PACKAGE_NAME;
        shadowOf(app.getPackageManager()).installPackage(info);
        communicator.openDratarelOne(new SignRequest(ID, RequestType.SIGN_ENVELOPE), Intent.ACTION_VIEW, "app://sign");
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertTrue(OneIdAuthenticator.accepts(sent));
        return sent;
    }

    @Test
    public void signRequestRoundTripMapsEachAnswer() {
        Intent sent = sendRequest();
        assertEquals(DratarelOneResponseStatus.PENDING, communicator.getLastKnownSignRequestInfo().get().getStatus());

        communicator.responseReceived(OneIdAuthenticator.answer(sent, OneIdAuthenticator.Decision.REJECTED), callback);
        communicator.responseReceived(OneIdAuthenticator.answer(sent, OneIdAuthenticator.Decision.EXPIRED), callback);
        communicator.responseReceived(OneIdAuthenticator.answer(sent, OneIdAuthenticator.Decision.CONFIRMED), callback);

        assertEquals(List.of("rejected REJECTED", "expired EXPIRED", "confirm CONFIRMED"), calls);
        assertEquals(DratarelOneResponseStatus.CONFIRMED, communicator.getLastKnownSignRequestInfo().get().getStatus());
    }

    @Test
    public void answerForAnotherRequestIsRefused() {
        Intent sent = sendRequest();
        sent.putExtra("documentContextId", "ffffffff-0000-4000-8000-000000000000");
        Intent answer = OneIdAuthenticator.answer(sent, OneIdAuthenticator.Decision.CONFIRMED);
        try {
            communicator.responseReceived(answer, callback);
            throw new AssertionError("accepted a foreign answer");
        } catch (DratarelOneCommunicatorException expected) {
            assertTrue(calls.isEmpty());
        }
    }

    @Test
    public void notInstalledOrMalformedIdIsNotSent() {
        assertFalse(communicator.isDratarelOneInstalled());
        try {
            communicator.openDratarelOne(new SignRequest(ID, RequestType.SIGN_ENVELOPE), null, "app://sign");
            throw new AssertionError("sent without the app");
        } catch (DratarelOneCommunicatorException expected) {
            assertNotNull(expected.getMessage());
        }
        PackageInfo info = new PackageInfo();
        info.packageName = OneIdAuthenticator.PACKAGE_NAME;
        shadowOf(app.getPackageManager()).installPackage(info);
        try {
            communicator.openDratarelOne(new SignRequest("not-a-uuid", RequestType.SIGN_ENVELOPE), null, "app://sign");
            throw new AssertionError("sent a malformed id");
        } catch (DratarelOneCommunicatorException expected) {
            assertFalse(communicator.getLastSignRequest().isPresent());
        }
    }
}
