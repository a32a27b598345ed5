/*
 * Callback with one no-argument handler for each transaction status.
 */
package util.sdk;

public interface TransactionStatusListener {
    void handleCanceled();

    void handleConfirmed();

    void handleError();

    void handleExpired();

    void handlePending();

    void handleRejected();
}
