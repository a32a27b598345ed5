/*
 * Subtype of AuthModeConfig for OTP settings; it declares no members of its own.
 */
package util.otp;

import util.mode.AuthModeConfig;

public interface OtpConfig extends AuthModeConfig {
}
