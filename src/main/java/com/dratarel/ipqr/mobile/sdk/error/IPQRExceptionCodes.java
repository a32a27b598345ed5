/*
 * Integer codes that the SDK exceptions carry and that callers read back through getCode, grouped
 * by area. Values are not all distinct: 20 is both BUYER_MISSING_VALUE and PAYMENT_EXCEPTION, and
 * 15 is both BAD_REQUEST_MISSING_USERREFID and PARSING_ESCEPTION. A code alone therefore cannot
 * always tell which exception raised it.
 */
package com.dratarel.ipqr.mobile.sdk.error;

public class IPQRExceptionCodes {

    // Standard connection exception codes
    public static final int CONNECTION_TIMEOUT_EXCEPTION = 10000;
    public static final int CONNECTION_READ_TIMEOUT_EXCEPTION = 11000;
    /**
     * Also the IPQRConnectionException code when its cause is not a socket timeout.
     */
    public static final int CONNECTION_UNKNOWN_EXCEPTION = -1;
    /**
     * These equal the HTTP status numbers 401, 403, 404 and 400, unlike the small sequential codes
     * below.
     */
    public static final int CONNECTION_UNAUTHORIZED_EXCEPTION = 401;
    public static final int CONNECTION_FORBIDDEN_EXCEPTION = 403;
    public static final int CONNECTION_NOT_FOUND_EXCEPTION = 404;
    public static final int WRONG_AUTHENTICATION_EXCEPTION = 400;

    // Exceptions regarding exception with BAD_REQUST exception
    public static final int BAD_REQUEST_EXCEPTION = 1;
    public static final int BAD_REQUEST_MISSING_JWT = 7;
    public static final int BAD_REQUEST_MISSING_CONTENT_TYPE = 8;
    public static final int BAD_REQUEST_MISSING_CHARSET = 9;
    public static final int BAD_REQUEST_MISSING_LANG = 10;
    public static final int BAD_REQUEST_MISSING_SYSTEMID = 11;
    /**
     * Out of numeric order: 16 sits between 11 and 12 here, so scanning the list by value needs
     * care.
     */
    public static final int BAD_REQUEST_MISSING_BANKIDT = 16;
    public static final int BAD_REQUEST_MISSING_CLIENTID = 12;
    public static final int BAD_REQUEST_MISSING_PLATFORM = 13;
    public static final int BAD_REQUEST_MISSING_VERSION = 14;
    public static final int BAD_REQUEST_MISSING_USERREFID = 15;
    public static final int BAD_REQUEST_NO_PAYMENT_FOR_FILTER = 17;

    // BUYER exception
    public static final int BUYER_REGISTER_EXCEPTION = 5;

    /**
     * Buyer codes 18 to 22 continue the bad-request sequence rather than sitting next to
     * BUYER_REGISTER_EXCEPTION's 5.
     */
    public static final int BUYER_NO_USER_FOR_USERNAME = 18;
    public static final int BUYER_WRONG_OTP = 19;
    /**
     * Also the default code of IPQRAmountOverLimitException.
     */
    public static final int BUYER_MISSING_VALUE = 20;
    public static final int BUYER_WRONG_VALUE_TYPE = 21;
    public static final int BUYER_NO_USER_FOR_USERREFID = 22;

    // PAYMENT Exceptions
    public static final int PAYMENT_EXCEPTION = 20;
    public static final int PAYMENT_TIMEOUT = 23;
    public static final int PAYMENT_USERREFID_NOT_FOUND = 24;
    public static final int PAYMENT_ERROR_TOKEN_NO_MATCH = 25;
    public static final int PAYMENT_MISSING_PAYMENT_VALUE = 26;
    public static final int PAYMENT_LIMIT_EXCEPTION = 27;

    // Parsing Exceptions
    public static final int PARSING_ESCEPTION = 15;

    // Authentication exception
    public static final int UNAUTHORIZED_EXCEPTION = 50;

    // Internal server exception
    public static final int INTERNAL_SERVER_EXCEPTION = 99;

    // DRATAREL ONE Rejected or invalid exception
    public static final int DRATAREL_ONE_REJECTED_OR_INVALID = 82;

    public static final int DRATAREL_ONE_NOT_SIGNED = 88;

    // IPQR SDK not ready exception
    public static final int DEVICE_NOT_READY = 60;

    // IPQR SDK cannot create QR code
    public static final int CANNOT_CREATE_QR = 61;

    // IPQR SDK missing or invalid JWT token
    public static final int MISSING_OR_INVALID_JWT_TOKEN = 70;
}
