package com.dratarel.djp.data.api;

import com.google.gson.JsonObject;
import com.dratarel.djp.data.model.responses.ActiveJourneyResponse;
import com.dratarel.djp.data.model.responses.AvailableJourneyResponse;
import com.dratarel.djp.data.model.responses.JourneyInstanceResponse;
import com.dratarel.djp.data.model.responses.RecordDetail;
import com.dratarel.djp.data.model.responses.ValidationMessage;
import com.dratarel.djp.domain.model.parameters.CreateNewJourneyParameters;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import util.sy.l;

/**
 * Retrofit endpoints for listing, creating, resuming and moving journey instances between steps.
 */
public interface IJourneyApi {
    @l
    @GET("api/process")
    Call<List<AvailableJourneyResponse>> getAvailableJourneys();

    @l
    @GET("api/instance")
    Call<List<ActiveJourneyResponse>> getActiveJourneys();

    @l
    @POST("api/instance")
    Call<JourneyInstanceResponse> createNewJourneyInstance(@Body @l CreateNewJourneyParameters parameters);

    @l
    @GET("api/instance/{journeyUuid}")
    Call<JourneyInstanceResponse> resumeActiveJourney(@Path("journeyUuid") @l String journeyUuid);

    @l
    @PUT("api/instance/{journeyUuid}/terminate")
    Call<Unit> terminateJourney(@Path("journeyUuid") @l String instanceId);

    @l
    @POST("api/instance/{journeyUuid}/validate")
    Call<ValidationMessage> validateJourneyData(@Path("journeyUuid") @l String instanceId, @Body @l JsonObject jsonObject);

    /**
     * Shares its URL with transitionToNextStepWithPayload but sends no body, so the server gets an
     * empty POST.
     */
    @l
    @POST("api/instance/{journeyUuid}/transition/{transitionId}")
    Call<JourneyInstanceResponse> transitionToNextStep(@Path("journeyUuid") @l String instanceId, @Path("transitionId") @l String transitionId);

    @l
    @POST("api/instance/{journeyUuid}/transition/{transitionId}")
    Call<JourneyInstanceResponse> transitionToNextStepWithPayload(
            @Path("journeyUuid") @l String instanceId,
            @Path("transitionId") @l String transitionId,
            @Body @l JsonObject jsonObject
    );

    /**
     * The metadata map is serialized as the JSON body by whatever converter is registered with
     * Retrofit, so its values must be serializable by that converter.
     */
    @l
    @POST("api/instance/{journeyUuid}/transition/{transitionId}/file-upload")
    Call<JourneyInstanceResponse> transitionToNextStepWithFileUpload(
            @Path("journeyUuid") @l String instanceId,
            @Path("transitionId") @l String transitionId,
            @Body @l HashMap<String, Object> metadata
    );

    /**
     * Signing is a transition of its own with a separate URL, and its JSON body goes unchanged to
     * the server.
     */
    @l
    @POST("api/instance/{journeyUuid}/transition/{transitionId}/sign")
    Call<JourneyInstanceResponse> sign(
            @Path("journeyUuid") @l String instanceId,
            @Path("transitionId") @l String transitionId,
            @Body @l JsonObject jsonObject
    );

    /**
     * The path variable is named instanceId here, unlike the journeyUuid placeholder used by the
     * other endpoints, but it fills the same slot in the URL.
     */
    @l
    @GET("api/instance/{instanceId}/record/{recordId}")
    Call<List<RecordDetail>> getRecordDetail(
            @Path("instanceId") @l String instanceId,
            @Path("recordId") @l String recordId
    );
}
