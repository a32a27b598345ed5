// Stands in for the token SDK's authentication-mode configuration type (extended by util.otp.OtpConfig), not in the tree; no member of it is called here.
package util.mode;

public interface AuthModeConfig {
}
