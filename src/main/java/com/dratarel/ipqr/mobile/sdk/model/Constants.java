/*
 * Shared compile-time constants: design version labels, HTTP header names, the platform name,
 * account status codes with a default currency and balance text, a general error code, and string
 * keys. All are static final primitives or Strings, so the compiler copies their values into
 * callers, and changing a value means rebuilding those callers.
 */
package com.dratarel.ipqr.mobile.sdk.model;

public class Constants {
    // version
    public static final String DESIGN_VERSION_1 = "version1";
    public static final String DESIGN_VERSION_2 = "version2";

    // http headers
    public static final String HEADER_PLATFORM = "Platform";
    public static final String HEADER_CHARSET = "Charset";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_USERREFID = "UserReferenceId";
    public static final String HEADER_VERSION = "Version";
    public static final String HEADER_CLIENTID = "ClientId";
    public static final String HEADER_SYSTEMID = "SystemId";
    public static final String HEADER_TOKEN = "Token";
    public static final String HEADER_LANG = "Lang";
    public static final String HEADER_BANKID = "BankId";
    public static final String HEADER_TOKEN_LIMITED = "LimitedToken";

    // device platform
    public static final String PLATFORM_ANDROID = "Android";

    // account info
    public static final int CODE_OK = 0;
    /**
     * Account status codes count up from CODE_OK. The value 0 is also the status that
     * IPResponse.createOKWithPayload sets.
     */
    public static final int CODE_SDK_NOT_ACTIVATED = 1;
    public static final int CODE_SDK_ACCOUNTS_EMPTY = 2;
    public static final int CODE_SDK_NO_DEFAULT_ACCOUNT = 3;
    public static final int CODE_INVALID_DEFAULT_ACCOUNT = 4;
    public static final String DEFAULT_CURRENCY = "RSD";
    /**
     * The default balance is display text with a comma before the two decimals, not a number that
     * Double.parseDouble can read.
     */
    public static final String DEFAULT_BALANCE = "0,00";

    public static final int GENERAL_ERROR = 99;

    /**
     * Each key's value equals its own name, so the string and the constant can be matched
     * directly.
     */
    public static final String PAYMENT_ID = "PAYMENT_ID";
    public static final String NAME = "NAME";
    public static final String ADDRESS = "ADDRESS";
    public static final String ACCOUNT_NO = "ACCOUNT_NO";
    public static final String OTP = "OTP";
    public static final String NEED_JWT = "NEED_JWT";

    //IPQR callbacks
    public static final String SCAN_QR_CALLBACK = "SCAN_QR_CALLBACK";
    public static final String QR_PAYMENT_DETAILS = "QR_PAYMENT_DETAILS";
    public static final String QR_CURRENCY = "QR_CURRENCY";
    public static final String QR_AMOUNT = "QR_AMOUNT";
    public static final String QR_ACCOUNT_NO = "QR_ACCOUNT_NO";
    public static final String USER_REFERENCE_ID = "USER_REFERENCE_ID";
}
