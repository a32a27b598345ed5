package com.dratarel.mobile.hybrid.repository;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationReactivateRequest;
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationUserDataSaveRequest;
import com.dratarel.mobile.hybrid.model.reactivation.CheckCredentials;
import com.dratarel.mobile.hybrid.model.reactivation.ReactivationSecurityQuestions;

import java.util.List;

import okhttp3.ResponseBody;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Repository for reactivation steps; each method returns a non-null CustomResponse.
 */
public interface ReactivationRepository {
    @NonNull
    CustomResponse<CheckCredentials> checkCredentials(@NonNull String appVersion, @NonNull String userName);

    @NonNull
    CustomResponse<ResponseBody> saveUserData(@Nullable Integer userReactivationId, @NonNull ArReactivationUserDataSaveRequest request);

    @NonNull
    CustomResponse<ResponseBody> reactivate(int userReactivationId, @NonNull ArReactivationReactivateRequest request);

    @NonNull
    CustomResponse<List<ReactivationSecurityQuestions>> getSecurityQuestions();

    @NonNull
    CustomResponse<ResponseBody> submitReactivation(int userReactivationId, @NonNull ArReactivationReactivateRequest request);

    @NonNull
    CustomResponse<ResponseBody> cancelReactivation(@Nullable Integer userReactivationId);
}
