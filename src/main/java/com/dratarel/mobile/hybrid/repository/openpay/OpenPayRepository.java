package com.dratarel.mobile.hybrid.repository.openpay;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.openpay.OpenPayPaymentInfoResponse;

import util.annotation.NonNull2;

/**
 * Repository for OpenPay payment info; refresh asks for new data.
 */
public interface OpenPayRepository {
    @NonNull2
    CustomResponse<OpenPayPaymentInfoResponse> getPaymentInfo(@NonNull2 String paymentId, boolean refresh);
}
