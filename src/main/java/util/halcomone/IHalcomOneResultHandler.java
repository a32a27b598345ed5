package util.halcomone;

/**
 * Handles the sign-request status that DratarelOne returns to the IPQR SDK on the same device.
 */
public interface IHalcomOneResultHandler {

    /**
     * Each status DratarelOne returns is delivered through exactly one of these callbacks.
     */
    void handleCanceled();

    void handleConfirmed();

    void handleError();

    void handleExpired();

    void handlePending();

    void handleRejected();
}
