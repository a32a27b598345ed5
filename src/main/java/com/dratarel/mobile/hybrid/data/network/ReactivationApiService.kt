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
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Account reactivation endpoints (credentials check, security questions, reactivation, PIN unblock).
 */
interface ReactivationApiService {

    @GET("reactivation/credentials")
    fun checkCredentials(@Query("username") username: String, @Query("email") email: String): Call<CheckCredentials>

    @POST("reactivation/{id}/user-data")
    fun saveReactivationUserData(@Path("id") id: Int?, @Body request: ArReactivationUserDataSaveRequest): Call<ResponseBody>

    @POST("reactivation/{id}/reactivate")
    fun reactivateAccount(@Path("id") id: Int, @Body request: ArReactivationReactivateRequest): Call<ResponseBody>

    @GET("reactivation/security-questions")
    fun getReactivationSecurityQuestions(): Call<List<ReactivationSecurityQuestions>>

    @POST("reactivation/{id}/unblock-pin")
    fun unblockPin(@Path("id") id: Int, @Body request: ArReactivationReactivateRequest): Call<ResponseBody>

    @GET("reactivation/{id}/status")
    fun getReactivationStatus(@Path("id") id: Int?): Call<ResponseBody>
}
