package com.dratarel.djp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dratarel.djp.core.di.AppModule;
import com.dratarel.djp.data.api.IJourneyApi;
import com.dratarel.djp.data.model.responses.ActiveJourneyResponse;
import com.dratarel.djp.data.model.responses.JourneyInstanceResponse;
import com.dratarel.djp.data.network.GeneralRetrofitRequestHandler;
import com.dratarel.djp.data.repositories.implementations.JourneyRepositoryImpl;
import com.dratarel.djp.domain.model.parameters.CreateNewJourneyParameters;
import com.dratarel.djp.domain.model.responses.AvailableJourneysData;
import com.dratarel.djp.domain.model.responses.UiState;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.stub.bankserver.BankServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import util.common.ApiResult;
import util.common.ErrorCode;
import util.config.AppConfig;
import util.ik.PreferencesAccess;

/** The journey API as the app binds it (AppModule, RetrofitClient) against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JourneyApiTest extends RunningApp {

    private IJourneyApi api;

    @Before
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Retrofit rejects a base URL whose path does not end in "/".
        AppConfig.INSTANCE.initialize(context, server.getBaseUrl() + "/");
        // Only the name=value part before the first ";" is stored below; cookie attributes such as
        // Path are dropped.
        String cookie = signIn(server.getBaseUrl() + "/mbank", "ana", "ana123");
        // the host hands its session to the module (setAuthElement)
        PreferencesAccess.INSTANCE.getPreferences(context).edit()
                .putString("authTokenSharedPreferences", cookie.split(";")[0]).commit();
        api = new AppModule().provideJourneyApi(context);
    }

    /** The first value of a repository's flow (the view model's collect). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T first(Function1<Continuation, Object> call) throws Exception {
        // The call's result is cast straight to Flow, so call must return the flow without
        // suspending. first() then takes its first emission. Example: c ->
        // repository.getAvailableJourneys(c).
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first((Flow<T>) call.invoke(cont), (Continuation) cont));
    }

    private static <T> T success(ApiResult<T> result) {
        // On failure, the assertion message carries the error's own message instead of the
        // result's default toString.
        assertTrue(String.valueOf(result instanceof ApiResult.Error ? ((ApiResult.Error<T>) result).getMessage() : result),
                result instanceof ApiResult.Success);
        return ((ApiResult.Success<T>) result).getData();
    }

    private static ErrorCode error(ApiResult<?> result) {
        // Throws ClassCastException when the result is not an Error, which fails the test.
        return ((ApiResult.Error<?>) result).getCode();
    }

    @Test
    public void listsStartableAndOpenJourneys() throws Exception {
        JourneyRepositoryImpl repository = new JourneyRepositoryImpl(api);
        AvailableJourneysData available = first(c -> repository.getAvailableJourneys(c));
        assertEquals(UiState.Done.INSTANCE, available.getUiState());
        assertEquals("Open a savings account", available.getAvailableJourneys().get(0).getJourneyTitle());

        // A fresh session has no open journeys, so the empty list arrives as Empty, not as a
        // Success holding an empty list.
        assertTrue(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(api.getActiveJourneys()) instanceof ApiResult.Empty);
        JourneyInstanceResponse started = success(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(
                api.createNewJourneyInstance(new CreateNewJourneyParameters("card-limit"))));
        List<ActiveJourneyResponse> open = success(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(api.getActiveJourneys()));
        // The instance just created is the first open one, matched by its uuid.
        assertEquals(started.getInstance().getInstanceUuid(), open.get(0).getInstanceUuid());
        assertEquals("Your cards", open.get(0).getStatusName());
    }

    @Test
    public void terminatedJourneyLeavesTheOpenListAndMovesNoMore() {
        String id = success(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(
                api.createNewJourneyInstance(new CreateNewJourneyParameters("card-limit")))).getInstance().getInstanceUuid();
        // Terminating answers with a body, so Success is expected rather than Empty.
        assertTrue(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(api.terminateJourney(id)) instanceof ApiResult.Success);
        // The terminated instance no longer counts as open, so the list is empty again.
        assertTrue(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(api.getActiveJourneys()) instanceof ApiResult.Empty);
        // 409: no mapping of its own
        assertEquals(ErrorCode.NETWORK_EXCEPTION, error(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(api.transitionToNextStep(id, "cards-next"))));
    }

    @Test
    public void httpFailuresMapToErrorCodes() throws Exception {
        String id = success(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(
                api.createNewJourneyInstance(new CreateNewJourneyParameters("savings-account")))).getInstance().getInstanceUuid();
        // a transition that is not open from the step
        assertEquals(ErrorCode.BAD_REQUEST, error(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(api.transitionToNextStep(id, "sign-confirm"))));
        // a signature whose challenge the server did not issue
        assertEquals(ErrorCode.BAD_REQUEST, error(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(api.sign(id, "personal-next", new JsonObject()))));
        // another user's session is refused
        PreferencesAccess.INSTANCE.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("authTokenSharedPreferences", "SESSION=gone").commit();
        // A second API is built after the token is replaced, so its requests carry the unknown
        // session.
        IJourneyApi stranger = new AppModule().provideJourneyApi(RuntimeEnvironment.getApplication());
        // The unknown session is refused with 401, which maps to UNAUTHORIZED.
        assertEquals(ErrorCode.UNAUTHORIZED, error(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(stranger.resumeActiveJourney(id))));
        // Once the server is stopped there is no HTTP status. The handler reports
        // UNKNOWN_EXCEPTION, not NETWORK_EXCEPTION.
        server.stop();
        assertEquals(ErrorCode.UNKNOWN_EXCEPTION, error(GeneralRetrofitRequestHandler.INSTANCE.executeRequest(api.getActiveJourneys())));
        // Port 0 takes any free port for the tests that follow, so the new URL can differ from the
        // one api was built with.
        server = new BankServer().start(0);
    }
}
