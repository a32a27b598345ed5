// Stand-in for the token SDK's biometric availability check (util.auth.prompt.BiometricSupport): the member its caller uses.
package util.auth.prompt;

public class BiometricSupport {
    public int resultCode() { return 0; }
}
