// Stand-in for the token SDK's EMV QR field keys (util.lib.config.model.ErrorCode): the constants and getters its callers use.
package util.lib.config.model;

public enum ErrorCode {
    none, last, STATE_KEY, FIRST_DEPENDENT, SECOND_DEPENDENT;

    public int getIndex() { return 0; }
    public int getCode() { return 0; }
}
