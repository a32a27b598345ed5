// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.softoath;

/** Settings of an OCRA time signature; the suite is OCRA-1:HOTP-SHA1-&lt;length&gt;:QH40-T30S. */
public class OcraSettings {
    private int otpLength = 6;

    public void setOtpLength(int otpLength) {
        this.otpLength = otpLength;
    }

    public String getSuite() {
        return "OCRA-1:HOTP-SHA1-" + otpLength + ":QH40-T30S";
    }
}
