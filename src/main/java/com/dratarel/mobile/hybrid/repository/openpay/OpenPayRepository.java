package com.dratarel.mobile.hybrid.repository.openpay;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.openpay.OpenPayPaymentInfoResponse;

import androidx.annotation.NonNull;

/**
 * Repository for OpenPay payment info; refresh asks for new data.
 */
public interface OpenPayRepository {
    @NonNull
    CustomResponse<OpenPayPaymentInfoResponse> getPaymentInfo(@NonNull String paymentId, boolean refresh);
}
