package com.dratarel.mobile.hybrid.repository.openpay;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.openpay.OpenPayPaymentInfoResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Repository for OpenPay payment info; navigatedFromQrScanner is kept on the answer.
 */
public interface OpenPayRepository {
    @NotNull
    CustomResponse<OpenPayPaymentInfoResponse> getPaymentInfo(@NotNull String authorizationCode, boolean navigatedFromQrScanner);
}
