package com.dratarel.mobile.hybrid.repository;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationReactivateRequest;
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationUserDataSaveRequest;
import com.dratarel.mobile.hybrid.model.reactivation.CheckCredentials;
import com.dratarel.mobile.hybrid.model.reactivation.ReactivationSecurityQuestions;

import java.util.List;

import okhttp3.ResponseBody;

import util.annotation.NonNull2;
import util.annotation.Nullable2;

/**
 * Repository for reactivation steps; each method returns a non-null CustomResponse.
 */
public interface ReactivationRepository {
    @NonNull2
    CustomResponse<CheckCredentials> checkCredentials(@NonNull2 String appVersion, @NonNull2 String userName);

    @NonNull2
    CustomResponse<ResponseBody> saveUserData(@Nullable2 Integer userReactivationId, @NonNull2 ArReactivationUserDataSaveRequest request);

    @NonNull2
    CustomResponse<ResponseBody> reactivate(int userReactivationId, @NonNull2 ArReactivationReactivateRequest request);

    @NonNull2
    CustomResponse<List<ReactivationSecurityQuestions>> getSecurityQuestions();

    @NonNull2
    CustomResponse<ResponseBody> submitReactivation(int userReactivationId, @NonNull2 ArReactivationReactivateRequest request);

    @NonNull2
    CustomResponse<ResponseBody> cancelReactivation(@Nullable2 Integer userReactivationId);
}
