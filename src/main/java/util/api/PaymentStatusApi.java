package util.api;

import com.dratarel.ipqr.mobile.sdk.model.IPResponse;
import com.dratarel.ipqr.mobile.sdk.model.Payment;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * IPQR engine: status of one payment.
 */
public interface PaymentStatusApi {

    /**
     * Retrofit URL-encodes paymentId into the path segment, so an id containing "/" stays one
     * segment.
     */
    @GET("payments/{paymentId}")
    Call<IPResponse<Payment>> getPaymentStatus(@Header("Content-Type") String contentType, @Path("paymentId") String paymentId);
}
