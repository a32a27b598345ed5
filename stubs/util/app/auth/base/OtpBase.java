// Stand-in for the token SDK's OTP settings base (util.app.auth.base.OtpBase): the getters auth/client/AuthCodeClient calls.
package util.app.auth.base;

public class OtpBase {
    public int getVersion() { return 0; }
    public String getAlgorithm() { return null; }
    public int getDigits() { return 0; }
    public int getPeriod() { return 0; }
    public byte[] getSeed() { return null; }
    public String getIssuer() { return null; }
    public String getAccount() { return null; }
}
