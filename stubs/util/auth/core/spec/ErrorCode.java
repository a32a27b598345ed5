// Stand-in for the token SDK's EMV QR template keys (util.auth.core.spec.ErrorCode): the constant and getter util.auth.impl.ValueResolver uses.
package util.auth.core.spec;

public enum ErrorCode {
    REQUIRED;

    public int getKey() { return 0; }
}
