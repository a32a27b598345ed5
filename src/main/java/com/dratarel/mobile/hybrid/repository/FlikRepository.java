package com.dratarel.mobile.hybrid.repository;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.flik.FlikClientInformation;
import com.dratarel.mobile.hybrid.model.flik.FlikContainer;
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentDocId;
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Repository for Flik requests; every method returns a non-null CustomResponse, so callers check
 * the response rather than null.
 */
public interface FlikRepository {
    @NonNull
    CustomResponse<ArrayList<ReceivedRequestItem>> sendReceivedRequests(int requestId, @NonNull FlikContainer flikContainer);
    @NonNull
    CustomResponse<ReceivedRequestItem> getReceivedRequest(int requestId, @NonNull String token);
    @NonNull
    CustomResponse<FlikClientInformation> getClientInformation(boolean refresh, @Nullable Integer clientIdFromNotification);
    @NonNull
    CustomResponse<FlikPaymentDocId> getPaymentDocId(int docType, @NonNull String docId);
}
