package com.dratarel.mobile.hybrid.data.network

import com.dratarel.mobile.hybrid.model.permissions.License
import retrofit2.Call
import retrofit2.http.GET

/**
 * Endpoints of the bank server that belong to no single feature.
 */
interface GeneralApiService {

    @GET("mobile/permissions")
    fun getPermissions(): Call<List<License>>
}
