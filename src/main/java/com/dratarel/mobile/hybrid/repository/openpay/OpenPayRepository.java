package com.dratarel.mobile.hybrid.repository.openpay;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.openpay.OpenPayPaymentInfoResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Repository for OpenPay payment info; refresh asks for new data.
 */
public interface OpenPayRepository {
    @NotNull
    CustomResponse<OpenPayPaymentInfoResponse> getPaymentInfo(@NotNull String paymentId, boolean refresh);
}
