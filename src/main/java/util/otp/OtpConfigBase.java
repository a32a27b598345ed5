/*
 * Subtype of AuthModeBase for OTP; it declares no members of its own.
 */
package util.otp;

import util.mode.AuthModeBase;

public interface OtpConfigBase extends AuthModeBase {

}
