package util.api;

import com.dratarel.ipqr.mobile.sdk.model.IPResponse;
import com.dratarel.ipqr.mobile.sdk.model.Payment;
import com.dratarel.ipqr.mobile.sdk.model.PaymentIDRequest;
import com.dratarel.ipqr.mobile.sdk.model.PaymentRequest;
import com.dratarel.ipqr.mobile.sdk.model.PaymentResponse;
import com.dratarel.ipqr.mobile.sdk.model.StatusResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * IPQR engine: payments of a buyer.
 */
public interface PaymentApi {

    /**
     * Payments of the buyer named by userReferenceId. Every call here takes Content-Type from the
     * caller rather than fixing it on the interface. createPayment and sendPayment send the same
     * PaymentRequest body and differ only in path.
     */
    @GET("payments")
    Call<IPResponse<ArrayList<Payment>>> getPayments(@Header("Content-Type") String contentType, @Query("userReferenceId") String userReferenceId);

    /** Payment to be signed in DratarelOne. */
    @POST("payments/ho")
    Call<IPResponse<PaymentResponse>> createPayment(@Header("Content-Type") String contentType, @Body PaymentRequest request);

    /** Marks a payment signed in DratarelOne as confirmed. */
    @PUT("payments/status")
    Call<StatusResponse> changeStatus(@Header("Content-Type") String contentType, @Body PaymentIDRequest request);

    /** Payment signed with the soft token (signature in the otp field). */
    @POST("payments")
    Call<IPResponse<PaymentResponse>> sendPayment(@Header("Content-Type") String contentType, @Body PaymentRequest request);
}
