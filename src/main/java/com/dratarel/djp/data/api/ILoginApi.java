/*
 * Posts login parameters to auth/login and reads the reply as a LoginResponse, through a Call the
 * caller must execute.
 */
package com.dratarel.djp.data.api;

import com.dratarel.djp.data.model.responses.LoginResponse;
import com.dratarel.djp.domain.model.parameters.LoginParameters;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;

public interface ILoginApi {
    @NotNull
    @POST("auth/login")
    Call<LoginResponse> getLoginToken(@Body @NotNull LoginParameters parameters);
}
