/*
 * Authentication failure built from a format string and arguments, optionally with a cause and an
 * integer code.
 */
package util.error3;

import util.errors.AuthWrapperException;

@SuppressWarnings("serial")
public class AuthFailure extends AuthWrapperException {
  private int code;

  public AuthFailure(String format, Object... args) {
    super(format, args);
  }

  public AuthFailure(int baseCode, int code, String format, Object... args) {
    this(format, args);
    this.code = code;
  }

  public AuthFailure(int baseCode, int code, Throwable cause, String format, Object... args) {
    super(cause, format, args);
    this.code = code;
  }

  /**
   * Returns 0 when the code-less constructor was used.
   */
  public int getCode() {
    return code;
  }

}
