// Stand-in for the token SDK's OTP settings base (util.app.auth.base.OtpBase).
package util.app.auth.base;

public class OtpBase {
}
