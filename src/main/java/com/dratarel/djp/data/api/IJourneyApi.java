/*
 * Declares the journey calls of the same API: listing processes and running instances, creating,
 * resuming and terminating an instance, validating its data and moving it to a next step in
 * several ways. Each method returns a Call that does nothing until executed. Bodies given as a
 * JsonObject, a map or a parameters object are serialized by the converter of the Retrofit
 * instance.
 */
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

import org.jetbrains.annotations.NotNull;

public interface IJourneyApi {
    @NotNull
    @GET("api/process")
    Call<List<AvailableJourneyResponse>> getAvailableJourneys();

    @NotNull
    @GET("api/instance")
    Call<List<ActiveJourneyResponse>> getActiveJourneys();

    @NotNull
    @POST("api/instance")
    Call<JourneyInstanceResponse> createNewJourneyInstance(@Body @NotNull CreateNewJourneyParameters parameters);

    @NotNull
    @GET("api/instance/{journeyUuid}")
    Call<JourneyInstanceResponse> resumeActiveJourney(@Path("journeyUuid") @NotNull String journeyUuid);

    @NotNull
    @PUT("api/instance/{journeyUuid}/terminate")
    Call<Unit> terminateJourney(@Path("journeyUuid") @NotNull String instanceId);

    @NotNull
    @POST("api/instance/{journeyUuid}/validate")
    Call<ValidationMessage> validateJourneyData(@Path("journeyUuid") @NotNull String instanceId, @Body @NotNull JsonObject jsonObject);

    /**
     * Shares its URL with transitionToNextStepWithPayload; this form sends an empty POST body, the
     * other a JSON object.
     */
    @NotNull
    @POST("api/instance/{journeyUuid}/transition/{transitionId}")
    Call<JourneyInstanceResponse> transitionToNextStep(@Path("journeyUuid") @NotNull String instanceId, @Path("transitionId") @NotNull String transitionId);

    @NotNull
    @POST("api/instance/{journeyUuid}/transition/{transitionId}")
    Call<JourneyInstanceResponse> transitionToNextStepWithPayload(
            @Path("journeyUuid") @NotNull String instanceId,
            @Path("transitionId") @NotNull String transitionId,
            @Body @NotNull JsonObject jsonObject
    );

    /**
     * Although the path ends in file-upload, the body is the metadata map converted like any other
     * object, not a multipart body.
     */
    @NotNull
    @POST("api/instance/{journeyUuid}/transition/{transitionId}/file-upload")
    Call<JourneyInstanceResponse> transitionToNextStepWithFileUpload(
            @Path("journeyUuid") @NotNull String instanceId,
            @Path("transitionId") @NotNull String transitionId,
            @Body @NotNull HashMap<String, Object> metadata
    );

    /**
     * Uses the transition path with a sign suffix and a JSON body, and reads the reply as a
     * JourneyInstanceResponse like the other transitions.
     */
    @NotNull
    @POST("api/instance/{journeyUuid}/transition/{transitionId}/sign")
    Call<JourneyInstanceResponse> sign(
            @Path("journeyUuid") @NotNull String instanceId,
            @Path("transitionId") @NotNull String transitionId,
            @Body @NotNull JsonObject jsonObject
    );

    /**
     * The only path here whose placeholder is named instanceId, but the URL it produces has the
     * same form as the journeyUuid paths.
     */
    @NotNull
    @GET("api/instance/{instanceId}/record/{recordId}")
    Call<List<RecordDetail>> getRecordDetail(
            @Path("instanceId") @NotNull String instanceId,
            @Path("recordId") @NotNull String recordId
    );
}
