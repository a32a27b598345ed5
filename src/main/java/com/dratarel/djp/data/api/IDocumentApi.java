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

import util.sy.l;
import util.sy.m;

/**
 * Retrofit endpoints for the documents of a journey instance; every path is relative to the base
 * URL of the Retrofit instance that builds this interface.
 */
public interface IDocumentApi {
    @l
    @POST("api/instance/{journeyUuid}/step/{stepId}/document/file-upload")
    Call<Metadata> uploadDocument(@Path("journeyUuid") @l String instanceId,
                                                  @Path("stepId") @l String stepId,
                                                  @Body @l MultipartBody body);

    /**
     * The body is streamed rather than buffered, so the caller must read and close the
     * ResponseBody or the connection is not released.
     */
    @l
    @GET("api/instance/{journeyUuid}/step/{stepId}/documents")
    @Streaming
    Call<ResponseBody> downloadAllDocuments(@Path("journeyUuid") @l String instanceId,
                                                            @Path("stepId") @l String stepId);

    /**
     * Only the HTTP status matters here, since the Unit result carries no data.
     */
    @l
    @DELETE("api/instance/{journeyUuid}/step/{stepId}/document/{documentId}")
    Call<Unit> deleteDocument(@Path("journeyUuid") @l String instanceId,
                                                       @Path("stepId") @l String stepId,
                                                       @Path("documentId") @l String documentId);

    @l
    @GET("api/instance/{journeyUuid}/document")
    Call<DocumentOverviewResponse> getDocumentByDocumentTypeCode(@Path("journeyUuid") @l String instanceId,
                                                            @Query("documentTypeCode") @l String documentTypeCode);

    /**
     * Retrofit leaves out a query parameter whose value is null, so tempSave and
     * collectionTypeCode are optional, while lastInstance is a primitive and is always sent.
     */
    @l
    @GET("api/instance/{journeyUuid}/step/{stepId}/document")
    Call<List<Metadata>> getDocumentMetaData(@Path("journeyUuid") @l String instanceId,
                                         @Path("stepId") @l String stepId,
                                          @Query("tempSave") @m Boolean tempSave,
                                          @Query("lastInstance") boolean lastInstance,
                                          @Query("collectionTypeCode") @m String collectionTypeCode
                                         );

    /**
     * All four path values are required, and collectionCode and uploadType pick the target
     * collection and mode for resuming an upload.
     */
    @l
    @POST("api/instance/{journeyUuid}/step/{stepId}/document/{collectionCode}/{uploadType}")
    Call<Unit> resumeFileUpload(@Path("journeyUuid") @l String instanceId,
                                     @Path("stepId") @l String stepId,
                                      @Path("collectionCode") @l String collectionCode,
                                        @Path("uploadType") @l String uploadType
                                     );
}
