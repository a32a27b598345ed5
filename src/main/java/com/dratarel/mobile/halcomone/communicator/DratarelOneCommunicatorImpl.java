/*
 * Sends one sign request at a time to an external app through an action Intent and keeps that
 * request's ID, type, status and timestamp in a private SharedPreferences file. init must run
 * first, because every other method dereferences the stored context. openDratarelOne validates the
 * request, records it as PENDING and then starts the intent. responseReceived checks the returned
 * intent against the stored ID, overwrites the status and timestamp, and passes the result to a
 * callback through handleLastKnownSignRequest. Only one record exists, so each new open replaces
 * the previous one.
 */
package com.dratarel.mobile.halcomone.communicator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dratarel.mobile.halcomone.communicator.exception.DratarelOneCommunicatorException;
import com.dratarel.mobile.halcomone.communicator.models.ApplicationStatusCodes;
import com.dratarel.mobile.halcomone.communicator.models.DratarelOneResponseStatus;
import com.dratarel.mobile.halcomone.communicator.models.RequestInfo;
import com.dratarel.mobile.halcomone.communicator.models.RequestType;
import com.dratarel.mobile.halcomone.communicator.models.SignRequest;

import java.util.Date;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

class DratarelOneCommunicatorImpl implements IDratarelOneCommunicator {

    /**
     * Set only by init; until then it is null and preference or package-manager calls throw
     * NullPointerException.
     */
    private Context context;
    /**
     * Forwarded unchanged in every outgoing intent under the "packageName" extra.
     */
    private String packageName;

    DratarelOneCommunicatorImpl() {
        // Nothing to do
    }

    @NonNull
    private SharedPreferences getPreferences() {
        // A single fixed file holds the one request record under the keys contextID,
        // signRequestStatus, sendRequestTimestamp and confirmationEntryType.
        return context.getSharedPreferences("com.dratarel.mobile.halcomone.communicator.sdk", Context.MODE_PRIVATE);
    }

    private void validateRequestType(RequestType requestTypeName) {
        // Passes for any enum constant, so only a null type reaches the throw below (code 4),
        // since equals against null is false.
        if (Stream.of(RequestType.values()).anyMatch(requestType -> requestType.equals(requestTypeName))) {
            return;
        }
        throw new DratarelOneCommunicatorException("Unknown request type",
                ApplicationStatusCodes.WRONG_REQUEST_TYPE_FORMAT.getErrorCode());
    }

    private void storeSignRequest(@NonNull SignRequest signRequest) {
        Objects.requireNonNull(signRequest);

        // Overwrites the single stored record. apply writes to disk asynchronously but updates the
        // in-memory preferences at once, so an immediate getLastSignRequest sees the new values.
        SharedPreferences.Editor preferenceEditor = getPreferences().edit();
        preferenceEditor.putString("contextID", signRequest.getId());
        preferenceEditor.putString("signRequestStatus", DratarelOneResponseStatus.PENDING.name());
        preferenceEditor.putLong("sendRequestTimestamp", new Date().getTime());
        preferenceEditor.putString("confirmationEntryType", signRequest.getRequestType().name());
        preferenceEditor.apply();
    }

    private void startDratarelOneIntent(@NonNull SignRequest signRequest, String actionName, String urlScheme) {
        // Implicit intent resolved by this action and data URI rather than by a target class.
        final Intent sendIntent = new Intent("com.dratarel.mobile.oneid.sign.rs",
                Uri.parse("com.dratarel.one.communicator://sign"));
        // NEW_TASK lets startActivity work from a non-Activity context, such as an application
        // context, which otherwise throws.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        sendIntent.putExtra("documentContextId", signRequest.getId());
        sendIntent.putExtra("confirmationEntryType", signRequest.getRequestType().name());
        sendIntent.putExtra("actionName", actionName);
        sendIntent.putExtra("URLScheme", urlScheme);
        sendIntent.putExtra("packageName", packageName);
        sendIntent.putExtra("isTPAIntent", true);

        // Any start failure, for example no activity handling the action, is logged and rethrown
        // with code 2; the PENDING record stored just before remains.
        try {
            context.startActivity(sendIntent);
        } catch (Exception e) {
            Log.e("StartIntent", e.toString());
            throw new DratarelOneCommunicatorException("Error starting intent.",
                    ApplicationStatusCodes.ERROR_STARTING_INTENT.getErrorCode());
        }


    }

    private boolean isValidRequestId(String contextId) {
        if (contextId == null) {
            return false;
        }

        // Whole-string match of the 8-4-4-4-12 hex layout after lowercasing, so
        // "123E4567-E89B-12D3-A456-426614174000" passes, while braces, missing hyphens or extra
        // text fail.
        String pattern = "\\b[0-9a-f]{8}\\b-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-\\b[0-9a-f]{12}\\b";
        String docIdLowerCase = contextId.toLowerCase();
        Pattern r = Pattern.compile(pattern);

        Matcher m = r.matcher(docIdLowerCase);
        return m.matches();
    }

    private Date getStoredDate(String key) {
        // A stored value of 0 cannot be told apart from an absent key; both give null.
        long saved = getPreferences().getLong(key, 0);

        if (saved == 0) {
            return null;
        } else {
            return new Date(saved);
        }
    }

    @Override
    public void clearLastKnownSignRequest() {
        getPreferences()
                .edit()
                .clear()
                .apply();
    }

    /**
     * Empty when no valid request is stored or when the saved status name is missing or unmatched;
     * the change date inside may still be null.
     */
    @NonNull
    @Override
    public Optional<RequestInfo> getLastKnownSignRequestInfo() {
        Optional<SignRequest> oSignRequest = getLastSignRequest();

        if (!oSignRequest.isPresent()) {
            return Optional.empty();
        }

        String savedStatus = getPreferences().getString("signRequestStatus", null);
        DratarelOneResponseStatus status = DratarelOneResponseStatus.getByName(savedStatus);

        if (status == null) {
            return Optional.empty();
        }

        Date changeDate = getStoredDate("sendRequestTimestamp");
        RequestInfo info = new RequestInfo(oSignRequest.get(), status, changeDate);

        return Optional.of(info);
    }

    @Override
    public Optional<SignRequest> getLastSignRequest() {
        SharedPreferences savedPrefs = getPreferences();
        String contextId = savedPrefs.getString("contextID", null);
        String requestTypeString = savedPrefs.getString("confirmationEntryType", null);
        // getByName yields null for a missing or unknown name, so such a record counts as absent.
        RequestType requestType = RequestType.getByName(requestTypeString);

        if (contextId == null || requestType == null) {
            return Optional.empty();
        }

        SignRequest signRequest = new SignRequest(contextId, requestType);
        return Optional.of(signRequest);
    }

    @Override
    public void handleLastKnownSignRequest(@NonNull IDratarelOneCommunicatorCallback callback) {
        Objects.requireNonNull(callback);

        Optional<RequestInfo> lastKnownSignRequest = this.getLastKnownSignRequestInfo();
        // Nothing stored means no callback is invoked at all.
        if (!lastKnownSignRequest.isPresent()) {
            return;
        }

        switch (lastKnownSignRequest.get().getStatus()) {
            case REJECTED:
                callback.onRejectedStatus(lastKnownSignRequest.get());
                break;
            case CANCELLED:
                callback.onCancelledStatus(lastKnownSignRequest.get());
                break;
            case CONFIRMED:
                callback.onConfirmStatus(lastKnownSignRequest.get());
                break;
            case EXPIRED:
                callback.onExpiredStatus(lastKnownSignRequest.get());
                break;
            case ERROR:
                callback.onErrorStatus(lastKnownSignRequest.get());
                break;
            case PENDING:
                callback.onPendingStatus(lastKnownSignRequest.get());
                break;
            // Reached only by a constant not listed above; the six current statuses are all
            // handled.
            default:
                throw new DratarelOneCommunicatorException(String.format("Unknown status code: %s", lastKnownSignRequest.get().getStatus()),
                        ApplicationStatusCodes.SIGN_REQUEST_STATUS_UNKNOWN.getErrorCode());
        }
    }

    @Override
    public void init(@NonNull Context context, @NonNull String packageName) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(packageName);

        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public boolean isDratarelOneInstalled() {
        PackageManager packageManager = context.getPackageManager();

        try {
            // A lookup that throws NameNotFoundException means the package is absent; flags 0 asks
            // for no extra package details.
            packageManager.getPackageInfo("com.dratarel.mobile.oneid.rs", 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    @Override
    public void openDratarelOne(@NonNull SignRequest signRequest, String actionName, @NonNull String urlScheme) {
        Objects.requireNonNull(signRequest);
        Objects.requireNonNull(urlScheme);

        // The checks run before anything is stored, so a rejected request leaves the previous
        // record intact.
        if (!isDratarelOneInstalled()) {
            throw new DratarelOneCommunicatorException("DratarelOne not installed.",
                    ApplicationStatusCodes.DRATAREL_ONE_NOT_INSTALLED.getErrorCode());
        }

        if (!isValidRequestId(signRequest.getId())) {
            throw new DratarelOneCommunicatorException("Wrong request ID format.",
                    ApplicationStatusCodes.WRONG_SIGN_REQUEST_ID_FORMAT.getErrorCode());
        }
        validateRequestType(signRequest.getRequestType());

        // Storing comes before the start so the PENDING record exists when the response arrives.
        this.storeSignRequest(signRequest);
        this.startDratarelOneIntent(signRequest, actionName, urlScheme);
    }

    @Override
    public void responseReceived(@NonNull Intent intent,
                                 @NonNull IDratarelOneCommunicatorCallback callback) {
        Objects.requireNonNull(intent);
        Objects.requireNonNull(callback);

        // A response without a stored request fails with code 7.
        Optional<SignRequest> oSignRequest = getLastSignRequest();
        if (!oSignRequest.isPresent()) {
            throw new DratarelOneCommunicatorException("Last send sign request not found",
                    ApplicationStatusCodes.LAST_SIGN_REQUEST_MISSING.getErrorCode());
        }

        String signRequestId = intent.getStringExtra("documentContextId");
        // A missing "documentContextId" extra also fails here with code 5, because equals against
        // null is false.
        if (!oSignRequest.get().getId().equals(signRequestId)) {
            throw new DratarelOneCommunicatorException("Sign request ID received does not match the one send.",
                    ApplicationStatusCodes.SIGN_REQUEST_IDS_DO_NOT_MATCH.getErrorCode());
        }

        String statusName = intent.getStringExtra("signRequestStatus");

        // The name must match a constant exactly and is case-sensitive, so "confirmed" or a
        // missing extra fails with code 8.
        DratarelOneResponseStatus dratarelOneResponseStatus = DratarelOneResponseStatus.getByName(statusName);
        if (dratarelOneResponseStatus == null) {
            throw new DratarelOneCommunicatorException("Response status not found",
                    ApplicationStatusCodes.SIGN_REQUEST_STATUS_MISSING.getErrorCode());
        }

        SharedPreferences.Editor preferenceEditor = getPreferences().edit();
        preferenceEditor.putString("signRequestStatus", dratarelOneResponseStatus.name());
        // The timestamp now marks the status change and replaces the send time, which is what
        // RequestInfo exposes as the change time.
        preferenceEditor.putLong("sendRequestTimestamp", new Date().getTime()); // Store now()
        preferenceEditor.apply();

        // Re-reads the record just written to build the RequestInfo passed to the callback.
        handleLastKnownSignRequest(callback);
    }
}
