/*
 * Common data of parsed token requests, extended by the CAP and OCRA request types.
 */
package util.auth9;

public interface TokenRequest {
    BaseAlgo getBaseAlgo();

    String getExternalId();

    int getMode();

    long getTime();

    int getUserTokenId();
}
