package util.otp2;

import util.ih.ConfigBase;

/** Configuration options for the OTP module */
public interface OtpConfig extends ConfigBase {
	/** Set the minimum otp length. */
	void setMinimumOtpLength(int minimumOtpLength);
}
