/*
 * Holds the base error code, 4200, which ServiceException passes to its superclass.
 */
package util.api;

public class ErrorCodes {
    public static final int BASE_CODE = 4200;
}
