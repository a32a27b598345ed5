/*
 * Holds the int error codes of the authentication flows as constants; the private constructor
 * keeps the class from being instantiated.
 */
package util.auth8;

/**
 * Error codes used in the authentication flows.
 */
public class AuthErrorCodes {

    public static final int ERROR_HW_UNAVAILABLE = 11;
    /**
     * Zero is the only code here that means no error; the others are 1, 11, 12 or lie between 6203
     * and 6219.
     */
    public static final int ERROR_NONE = 0;
    /**
     * The 62xx codes are not contiguous (6204, 6207 and 6208 are unused), so looping over the
     * range would hit values with no name.
     */
    public static final int ERROR_USER_CANCELED = 6210;
    public static final int ERROR_UNABLE_TO_PROCESS = 6219;
    public static final int ERROR_HW_NOT_PRESENT = 12;
    public static final int ERROR_NO_BIOMETRICS = 1;
    public static final int ERROR_TIMEOUT = 6209;
    public static final int ERROR_NO_DEVICE_CREDENTIAL = 6215;
    public static final int ERROR_LOCKED_OUT_BASE = 6205;
    public static final int ERROR_RETRY_LATER = 6217;
    public static final int ERROR_SENSOR_DIRTY = 6216;
    public static final int ERROR_LOCKOUT_PERMANENT = 6206;
    public static final int ERROR_VENDOR_BASE = 6203;

    /**
     * Private constructor to prevent initialization of this static entry class
     */
    private AuthErrorCodes() {
    }

}
