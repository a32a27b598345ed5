package com.dratarel.mobile.hybrid.repository;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.flik.FlikClientInformation;
import com.dratarel.mobile.hybrid.model.flik.FlikContainer;
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentDocId;
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem;

import java.util.ArrayList;

import util.annotation.NonNull2;
import util.annotation.Nullable2;

/**
 * Repository for Flik requests; every method returns a non-null CustomResponse, so callers check
 * the response rather than null.
 */
public interface FlikRepository {
    @NonNull2
    CustomResponse<ArrayList<ReceivedRequestItem>> sendReceivedRequests(int requestId, @NonNull2 FlikContainer flikContainer);
    @NonNull2
    CustomResponse<ReceivedRequestItem> getReceivedRequest(int requestId, @NonNull2 String token);
    @NonNull2
    CustomResponse<FlikClientInformation> getClientInformation(boolean refresh, @Nullable2 Integer clientIdFromNotification);
    @NonNull2
    CustomResponse<FlikPaymentDocId> getPaymentDocId(int docType, @NonNull2 String docId);
}
