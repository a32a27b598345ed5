// Stand-in for the token SDK's EMV QR parse error codes (util.ui.text.error.ErrorCode): the constants its callers name.
package util.ui.text.error;

public enum ErrorCode { MISSING_GLOBALLY_UNIQUE_IDENTIFIER, MISSING_LANGUAGE_PREFERENCE, MISSING_MERCHANT_NAME }
