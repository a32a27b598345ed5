package util.api;

import com.dratarel.ipqr.mobile.sdk.model.GetJWTHORequest;
import com.dratarel.ipqr.mobile.sdk.model.GetJWTRequest;
import com.dratarel.ipqr.mobile.sdk.model.GetJWTResponse;
import com.dratarel.ipqr.mobile.sdk.model.IPResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * IPQR engine: JWT and limited JWT issuance.
 */
public interface JwtApi {

    /** Tokens for a DratarelOne session; with a payment id it succeeds only once that payment is signed. */
    @POST("jwt/ho")
    Call<IPResponse<GetJWTResponse>> getJwt(@Header("Content-Type") String contentType, @Body GetJWTHORequest request);

    /** Tokens authorised by a soft-token OTP. */
    @POST("jwt")
    Call<IPResponse<GetJWTResponse>> getJwt(@Header("Content-Type") String contentType, @Body GetJWTRequest request);
}
