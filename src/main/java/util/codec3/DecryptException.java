/*
 * Unchecked exception whose getCause returns the Throwable given to its constructor.
 */
package util.codec3;

public class DecryptException extends IllegalStateException {
  private Throwable _t;
  DecryptException(String msg, Throwable t) {
    super(msg);
    _t = t;
  }
  @Override
  public Throwable getCause() {
    return _t;
  }
}
