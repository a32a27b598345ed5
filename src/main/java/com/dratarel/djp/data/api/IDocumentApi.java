/*
 * Declares the HTTP calls for documents attached to a journey instance and its steps, as a
 * Retrofit interface whose relative paths resolve against the base URL of the Retrofit instance
 * that creates it. Each method only builds a Call, and nothing is sent until the caller executes
 * or enqueues it. Every path fills its journeyUuid placeholder from the instanceId argument, and
 * all but the document-type lookup also take a step id.
 */
package com.dratarel.djp.data.api;

import com.dratarel.djp.data.model.responses.DocumentOverviewResponse;
import com.dratarel.djp.data.model.responses.Metadata;

import java.util.List;

import kotlin.Unit;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDocumentApi {
    /**
     * The multipart body goes out as is, with its own boundary content type, and the reply is read
     * as Metadata.
     */
    @NotNull
    @POST("api/instance/{journeyUuid}/step/{stepId}/document/file-upload")
    Call<Metadata> uploadDocument(@Path("journeyUuid") @NotNull String instanceId,
                                                  @Path("stepId") @NotNull String stepId,
                                                  @Body @NotNull MultipartBody body);

    @NotNull
    @GET("api/instance/{journeyUuid}/step/{stepId}/documents")
    @Streaming
    Call<ResponseBody> downloadAllDocuments(@Path("journeyUuid") @NotNull String instanceId,
                                                            @Path("stepId") @NotNull String stepId);

    @NotNull
    @DELETE("api/instance/{journeyUuid}/step/{stepId}/document/{documentId}")
    Call<Unit> deleteDocument(@Path("journeyUuid") @NotNull String instanceId,
                                                       @Path("stepId") @NotNull String stepId,
                                                       @Path("documentId") @NotNull String documentId);

    @NotNull
    @GET("api/instance/{journeyUuid}/document")
    Call<DocumentOverviewResponse> getDocumentByDocumentTypeCode(@Path("journeyUuid") @NotNull String instanceId,
                                                            @Query("documentTypeCode") @NotNull String documentTypeCode);

    /**
     * Null query values are left out of the URL, so a null tempSave or collectionTypeCode is not
     * sent at all, while lastInstance, a primitive, always appears as true or false.
     */
    @NotNull
    @GET("api/instance/{journeyUuid}/step/{stepId}/document")
    Call<List<Metadata>> getDocumentMetaData(@Path("journeyUuid") @NotNull String instanceId,
                                         @Path("stepId") @NotNull String stepId,
                                          @Query("tempSave") @Nullable Boolean tempSave,
                                          @Query("lastInstance") boolean lastInstance,
                                          @Query("collectionTypeCode") @Nullable String collectionTypeCode
                                         );

    /**
     * Path values are URL-encoded, so a collection code such as a/b travels as a%2Fb, and this
     * POST carries no body.
     */
    @NotNull
    @POST("api/instance/{journeyUuid}/step/{stepId}/document/{collectionCode}/{uploadType}")
    Call<Unit> resumeFileUpload(@Path("journeyUuid") @NotNull String instanceId,
                                     @Path("stepId") @NotNull String stepId,
                                      @Path("collectionCode") @NotNull String collectionCode,
                                        @Path("uploadType") @NotNull String uploadType
                                     );
}
