/*
 * Declares the Flik payment request calls for a client: list the requests with a FlikContainer,
 * reject or pay one by request id, and load client information. Every call is marked to return a
 * non-null CustomResponse that wraps its result.
 */
package com.dratarel.mobile.hybrid.repository;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.flik.FlikClientInformation;
import com.dratarel.mobile.hybrid.model.flik.FlikContainer;
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentDocId;
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlikRepository {
    @NotNull
    CustomResponse<ArrayList<ReceivedRequestItem>> getPaymentRequests(int clientId, @NotNull FlikContainer flikContainer);
    @NotNull
    CustomResponse<ReceivedRequestItem> rejectPaymentRequest(int clientId, @NotNull String requestId);
    /**
     * Unlike the other calls, this one takes its client id as a nullable Integer, together with a
     * refresh flag.
     */
    @NotNull
    CustomResponse<FlikClientInformation> getClientInformation(boolean refresh, @Nullable Integer clientIdFromNotification);
    @NotNull
    CustomResponse<FlikPaymentDocId> createPayment(int clientId, @NotNull String requestId);
}
