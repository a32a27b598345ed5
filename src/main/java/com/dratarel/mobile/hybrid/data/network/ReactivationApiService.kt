package com.dratarel.mobile.hybrid.data.network

import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationReactivateRequest
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationUserDataSaveRequest
import com.dratarel.mobile.hybrid.model.reactivation.CheckCredentials
import com.dratarel.mobile.hybrid.model.reactivation.ReactivationSecurityQuestions
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Account reactivation: find the user (trustee), the security questions, check the answers, then reactivate or
 * unblock the PIN. The id is the reactivation's id.
 */
interface ReactivationApiService {

    @GET("mobile/reactivation/check-credentials")
    fun checkCredentials(@Query("username") username: String, @Query("email") email: String): Call<CheckCredentials>

    /**
     * A null id leaves the parameter out. reactivateAccount and unblockPin require one.
     */
    @POST("mobile/reactivation/user-data")
    fun saveReactivationUserData(@Query("id") id: Int?, @Body request: ArReactivationUserDataSaveRequest): Call<ResponseBody>

    /**
     * Reactivation and PIN unblocking take the same request body.
     */
    @POST("mobile/reactivation/reactivate")
    fun reactivateAccount(@Query("id") id: Int, @Body request: ArReactivationReactivateRequest): Call<ResponseBody>

    @GET("mobile/reactivation/security-questions")
    fun getReactivationSecurityQuestions(): Call<List<ReactivationSecurityQuestions>>

    @POST("mobile/reactivation/unblock-pin")
    fun unblockPin(@Query("id") id: Int, @Body request: ArReactivationReactivateRequest): Call<ResponseBody>

    /**
     * A raw ResponseBody: the converter does not parse the status, so callers must read it
     * themselves.
     */
    @GET("mobile/reactivation/status")
    fun getReactivationStatus(@Query("id") id: Int?): Call<ResponseBody>
}
