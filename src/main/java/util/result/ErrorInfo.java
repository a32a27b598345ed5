/*
 * Holds an error's numeric code and type plus six optional text fields, all final and set once by
 * a constructor. The two-argument constructor leaves every text field null. Only type has a
 * getter.
 */
package util.result;

public class ErrorInfo {

    private final String message;
    private final String detail;
    private final String source;
    private final String cause;
    private final String extra;
    private final String hint;
    private final int type;
    private final int code;

    /**
     * Use for errors described by code and type alone; every text field stays null.
     */
    public ErrorInfo(int code, int type) {
        this.code = code;
        this.type = type;
        this.message = null;
        this.detail = null;
        this.source = null;
        this.cause = null;
        this.extra = null;
        this.hint = null;
    }

    public ErrorInfo(int code,
                     int type,
                     String message,
                     String detail,
                     String source,
                     String cause,
                     String extra,
                     String hint) {
        this.code = code;
        this.type = type;
        this.message = message;
        this.detail = detail;
        this.source = source;
        this.cause = cause;
        this.extra = extra;
        this.hint = hint;
    }


    public int getType() {
        return type;
    }
}
