package util.error3;

import util.failure.AuthWrapperException;

@SuppressWarnings("serial")
public class AuthFailure extends AuthWrapperException {

  public AuthFailure(String format, Object... args) {
    // Passes the format and its arguments to the superclass unchanged and adds no state of its
    // own.
    super(format, args);
  }

}
