// Stand-in for the token SDK's OTP settings type (util.settings.OtpSettings).
package util.settings;

public interface OtpSettings {
    void setMinimumOtpLength(int length);
}
