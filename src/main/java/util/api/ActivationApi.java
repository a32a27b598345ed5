package util.api;

import com.dratarel.ipqr.mobile.sdk.model.ActivateSDKResponse;
import com.dratarel.ipqr.mobile.sdk.model.IPResponse;
import com.dratarel.ipqr.mobile.sdk.model.RegisterBuyerHORequest;
import com.dratarel.ipqr.mobile.sdk.model.RegisterBuyerRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * IPQR engine: buyer registration (SDK activation).
 */
public interface ActivationApi {

    /** Activation confirmed in DratarelOne, identified by its cloud reference id. */
    @POST("buyers/register-ho")
    Call<IPResponse<ActivateSDKResponse>> registerBuyer(@Header("Content-Type") String contentType, @Body RegisterBuyerHORequest request);

    /** Activation authorised by a soft-token OTP. */
    @POST("buyers/register")
    Call<IPResponse<ActivateSDKResponse>> registerBuyer(@Header("Content-Type") String contentType, @Body RegisterBuyerRequest request);
}
