package com.dratarel.mobile.hybrid.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.data.network.FlikApiService;
import com.dratarel.mobile.hybrid.data.network.GeneralApiService;
import com.dratarel.mobile.hybrid.data.network.ReactivationApiService;
import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.common.Error;
import com.dratarel.mobile.hybrid.model.common.ResponseStatus;
import com.dratarel.mobile.hybrid.model.flik.FlikContainer;
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentRequestStatusType;
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem;
import com.dratarel.mobile.hybrid.model.permissions.License;
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationQuestionAnswerData;
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationReactivateRequest;
import com.dratarel.mobile.hybrid.model.reactivation.CheckCredentials;
import com.dratarel.mobile.hybrid.ssl.WebviewCookieHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's repositories and Retrofit services against the bank server stand-in (a plain Application hosts them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BankServicesTest extends RunningApp {

    /**
     * Rebuilt before each test, so no client state carries over between tests.
     */
    private Retrofit retrofit;

    /**
     * The cookie jar shares the WebView's cookie store. Without it the repositories would not
     * carry the session that signIn leaves there, and calls would get the 401 checked below.
     */
    @Before
    public void buildRetrofit() {
        // built as Singeltons builds it: the base URL with its context, the WebView's cookie store
        retrofit = new Retrofit.Builder()
                .baseUrl(server.getBaseUrl() + "/ib/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().cookieJar(new WebviewCookieHandler()).build())
                .build();
    }

    /** The web page's part: signing in leaves the session cookie in the WebView's cookie store. */
    private void signIn(String username, String password) throws Exception {
        // Signs in under the same "/ib" context that the Retrofit base URL uses.
        signIn(server.getBaseUrl() + "/ib", username, password);
    }

    /**
     * Null data, as with an EMPTY response, yields an empty list, so the contains checks below
     * still work.
     */
    private static List<String> ids(CustomResponse<ArrayList<ReceivedRequestItem>> response) {
        List<String> ids = new ArrayList<>();
        if (response.getData() != null) for (ReceivedRequestItem item : response.getData()) ids.add(item.getId());
        return ids;
    }

    @Test
    public void rejectedFlikRequestLeavesTheReceivedList() throws Exception {
        signIn("ana", "ana123");
        FlikRepository flik = new FlikRepositoryImpl(retrofit.create(FlikApiService.class));

        // 8 is the client id. The server starts this user with two received requests.
        CustomResponse<ArrayList<ReceivedRequestItem>> received = flik.getPaymentRequests(8, FlikContainer.RECEIVED);
        assertEquals(ResponseStatus.SUCCESS, received.getStatus());
        assertEquals(2, received.getData().size());
        String rejected = received.getData().get(0).getId();

        CustomResponse<ReceivedRequestItem> reject = flik.rejectPaymentRequest(8, rejected);
        assertEquals(ResponseStatus.SUCCESS, reject.getStatus());
        assertEquals(FlikPaymentRequestStatusType.REJECTED, reject.getData().getStatus());

        // Rejection moves the request from the received list to the archive.
        assertFalse(ids(flik.getPaymentRequests(8, FlikContainer.RECEIVED)).contains(rejected));
        assertTrue(ids(flik.getPaymentRequests(8, FlikContainer.ARCHIVE)).contains(rejected));
        // a closed request can be neither rejected nor paid again
        assertEquals(409, ((Error.NetworkError) flik.rejectPaymentRequest(8, rejected).getError()).getCode());
        // Paying a closed request is refused with the same 409 as rejecting it again.
        assertEquals(409, ((Error.NetworkError) flik.createPayment(8, rejected).getError()).getCode());
    }

    @Test
    public void paidFlikRequestsEmptyTheListAndNeedASession() throws Exception {
        FlikRepository flik = new FlikRepositoryImpl(retrofit.create(FlikApiService.class));
        // Before signing in, the server answers 401 and the repository reports ERROR carrying the
        // HTTP code.
        CustomResponse<ArrayList<ReceivedRequestItem>> noSession = flik.getPaymentRequests(8, FlikContainer.RECEIVED);
        assertEquals(ResponseStatus.ERROR, noSession.getStatus());
        assertEquals(401, ((Error.NetworkError) noSession.getError()).getCode());

        signIn("ana", "ana123");
        for (String id : ids(flik.getPaymentRequests(8, FlikContainer.RECEIVED))) {
            assertEquals(ResponseStatus.SUCCESS, flik.createPayment(8, id).getStatus());
        }
        // Once every request is paid, the list call reports EMPTY rather than SUCCESS with an
        // empty list.
        assertEquals(ResponseStatus.EMPTY, flik.getPaymentRequests(8, FlikContainer.RECEIVED).getStatus());
        // another user's client is refused
        assertEquals(403, ((Error.NetworkError) flik.getPaymentRequests(12, FlikContainer.RECEIVED).getError()).getCode());
    }

    @Test
    public void licencesGiveFlikPermissionOnlyWhereGranted() throws Exception {
        signIn("ana", "ana123");
        CustomResponse<List<License>> licenses = new PermissionRepositoryImpl(retrofit.create(GeneralApiService.class)).getLicenses();
        assertEquals(ResponseStatus.SUCCESS, licenses.getStatus());
        // Permission is checked per document type, client and account. Client 8 with its account
        // passes, while client 9 with another account does not.
        assertTrue(License.Companion.isTherePreparePermissionForDocumentType("POFLIK", licenses.getData(), 8, "SI56010000003400030"));
        assertFalse(License.Companion.isTherePreparePermissionForDocumentType("POFLIK", licenses.getData(), 9, "SI56010000003400048"));
    }

    /**
     * Answers to questions 1 and 2. The request's second argument is left null.
     */
    private static ArReactivationReactivateRequest answers(int trusteeId, String first, String second) {
        List<ArReactivationQuestionAnswerData> answers = new ArrayList<>();
        answers.add(new ArReactivationQuestionAnswerData(1, first));
        answers.add(new ArReactivationQuestionAnswerData(2, second));
        return new ArReactivationReactivateRequest(trusteeId, null, answers);
    }

    @Test
    public void wrongReactivationAnswerIsRefused() {
        ReactivationRepository reactivation = new ReactivationRepositoryImpl(retrofit.create(ReactivationApiService.class));
        // The credentials check needs no session. The trustee id it returns is passed both on its
        // own and inside the request.
        CustomResponse<CheckCredentials> credentials = reactivation.checkCredentials("ana", "ana@example.test");
        assertEquals(ResponseStatus.SUCCESS, credentials.getStatus());
        int trusteeId = credentials.getData().getTrusteeId();

        CustomResponse<?> wrong = reactivation.reactivate(trusteeId, answers(trusteeId, "Kovac", "Rex"));
        assertEquals(ResponseStatus.ERROR, wrong.getStatus());
        // The refusal keeps the HTTP code and the server's error body, whose first entry carries
        // the reason code.
        Error.NetworkError error = (Error.NetworkError) wrong.getError();
        assertEquals(400, error.getCode());
        assertEquals("WRONG_ANSWERS", error.getBody().get(0).getCode());

        assertEquals(ResponseStatus.SUCCESS, reactivation.reactivate(trusteeId, answers(trusteeId, "kovac ", "Piki")).getStatus());
        // After a successful reactivation, the same username with another e-mail fails the check.
        assertEquals(ResponseStatus.ERROR, reactivation.checkCredentials("ana", "other@example.test").getStatus());
    }

    @Test
    public void tooManyWrongAnswersLockReactivation() {
        ReactivationRepository reactivation = new ReactivationRepositoryImpl(retrofit.create(ReactivationApiService.class));
        int trusteeId = reactivation.checkCredentials("bor", "bor@example.test").getData().getTrusteeId();
        // Two wrong attempts get 400, and the third gets 403.
        for (int i = 0; i < 2; i++) {
            assertEquals(400, ((Error.NetworkError) reactivation.unblockPin(trusteeId, answers(trusteeId, "a", "b")).getError()).getCode());
        }
        assertEquals(403, ((Error.NetworkError) reactivation.unblockPin(trusteeId, answers(trusteeId, "a", "b")).getError()).getCode());
        // locked: even the right answers are refused now
        List<ArReactivationQuestionAnswerData> right = new ArrayList<>();
        // The right answers are to questions 1 and 3, a different pair from the one answers()
        // sends.
        right.add(new ArReactivationQuestionAnswerData(1, "Horvat"));
        right.add(new ArReactivationQuestionAnswerData(3, "Celje"));
        assertEquals(403, ((Error.NetworkError) reactivation.unblockPin(trusteeId,
                new ArReactivationReactivateRequest(trusteeId, null, right)).getError()).getCode());
    }
}
