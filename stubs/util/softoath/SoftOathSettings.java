// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.softoath;

import util.securecontainer.SecureContainer;

/** TOTP and OCRA challenge/response settings. */
public class SoftOathSettings {
    private int totpLength = 6;
    private int totpTimestepSize = 30;
    private int ocraOtpLength = 6;
    private int ocraMaximumChallengeQuestionLength;
    private String ocraSuite = "OCRA-1:HOTP-SHA1-6:QN08";

    public void setTotpLength(int totpLength) {
        this.totpLength = totpLength;
    }

    public void setTotpTimestepSize(int seconds) {
        this.totpTimestepSize = seconds;
    }

    public void setOcraOtpLength(int ocraOtpLength) {
        this.ocraOtpLength = ocraOtpLength;
    }

    public void setOcraMaximumChallengeQuestionLength(int length) {
        this.ocraMaximumChallengeQuestionLength = length;
    }

    public void setOcraSuite(SecureContainer suite) {
        this.ocraSuite = suite.toString();
    }

    public int getTotpLength() {
        return totpLength;
    }

    public int getTotpTimestepSize() {
        return totpTimestepSize;
    }

    public String getOcraSuite() {
        return ocraSuite;
    }
}
