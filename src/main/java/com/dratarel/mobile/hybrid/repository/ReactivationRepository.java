/*
 * Declares the account reactivation calls: check a username and email pair, fetch the security
 * questions, save user data, reactivate, unblock a PIN and query the status. Most calls are keyed
 * by a reactivation id. Save, reactivate, unblock and status return a raw okhttp ResponseBody
 * inside the CustomResponse, so no parsing happens at this level.
 */
package com.dratarel.mobile.hybrid.repository;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationReactivateRequest;
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationUserDataSaveRequest;
import com.dratarel.mobile.hybrid.model.reactivation.CheckCredentials;
import com.dratarel.mobile.hybrid.model.reactivation.ReactivationSecurityQuestions;

import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReactivationRepository {
    @NotNull
    CustomResponse<CheckCredentials> checkCredentials(@NotNull String username, @NotNull String email);

    @NotNull
    CustomResponse<ResponseBody> saveUserData(@Nullable Integer userReactivationId, @NotNull ArReactivationUserDataSaveRequest request);

    /**
     * Here and in unblockPin the reactivation id is a primitive int, so a value must already
     * exist. saveUserData and getReactivationStatus accept null.
     */
    @NotNull
    CustomResponse<ResponseBody> reactivate(int userReactivationId, @NotNull ArReactivationReactivateRequest request);

    @NotNull
    CustomResponse<List<ReactivationSecurityQuestions>> getSecurityQuestions();

    @NotNull
    CustomResponse<ResponseBody> unblockPin(int userReactivationId, @NotNull ArReactivationReactivateRequest request);

    @NotNull
    CustomResponse<ResponseBody> getReactivationStatus(@Nullable Integer userReactivationId);
}
