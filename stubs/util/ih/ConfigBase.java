// Stands in for the token SDK's configuration base type (extended by util.otp2.OtpConfig), not in the tree; no member of it is called here.
package util.ih;

public interface ConfigBase {
}
