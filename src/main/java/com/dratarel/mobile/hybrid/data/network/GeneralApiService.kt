package com.dratarel.mobile.hybrid.data.network

import com.dratarel.mobile.hybrid.model.permissions.License
import retrofit2.Call
import retrofit2.http.GET

/**
 * Services not tied to one feature: the signed-in user's licences and their permissions.
 */
interface GeneralApiService {

    /**
     * A JSON array of licences; an empty array means none.
     */
    @GET("mobile/permissions")
    fun getPermissions(): Call<List<License>>
}
