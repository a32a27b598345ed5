package com.dratarel.mobile.halcomone.communicator;

import android.content.Context;
import android.content.Intent;

import com.dratarel.mobile.halcomone.communicator.models.RequestInfo;
import com.dratarel.mobile.halcomone.communicator.models.SignRequest;

import java.util.Optional;

/**
 * Obtain instances from DratarelOneFactory and call init first. Failures throw
 * DratarelOneCommunicatorException carrying an ApplicationStatusCodes value, e.g. when the app is
 * missing, the id format is wrong or response ids differ.
 */
public interface IDratarelOneCommunicator {

    /**
     * Checks for the package com.dratarel.mobile.oneid.rs through the PackageManager.
     */
    public boolean isDratarelOneInstalled();

    /**
     * Both arguments must be non-null. packageName is sent to DratarelOne with every request.
     */
    public void init(Context context, String packageName);

    /**
     * Open DratarelOne app to let user Sign/Confirm envelope.
     * @param signRequest Sign related info
     * @param actionName DratarelOne will return to Action if user presses back to app.
     * @param urlScheme  DratarelOne will return to UrlScheme after confirm/reject. (Ex: "com.scheme.mobile://sign")
     *                                                                            (Scheme: "mobile://sign")
     */
    void openDratarelOne(SignRequest signRequest, String actionName, String urlScheme);

    /**
     * Handle DratarelOne response provided in intent. Result is passed to corresponding callbacks.
     */

    public void responseReceived(Intent intent, IDratarelOneCommunicatorCallback callback);

    /**
     * Handle last known sign request state. Result is passed to corresponding callbacks.
     */
    public void handleLastKnownSignRequest(IDratarelOneCommunicatorCallback callback);

    /**
     * Get last known sign request.
     *
     * @return last known sign request. If none optional is returned empty.
     */
    public Optional<SignRequest> getLastSignRequest();

    /**
     * Get last known sign request state.
     *
     * @return last known sign request state. If none optional is returned empty.
     */
    public Optional<RequestInfo> getLastKnownSignRequestInfo();

    /**
     * Clears last known sign request state
     */
    public void clearLastKnownSignRequest();
}
