// Stands in for the token SDK's authentication-mode base type (extended by util.otp.OtpConfigBase), not in the tree; no member of it is called here.
package util.mode;

public interface AuthModeBase {
}
