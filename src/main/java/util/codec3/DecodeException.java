/*
 * Unchecked exception whose getCause returns the Throwable given to its constructor.
 */
package util.codec3;

public class DecodeException extends IllegalStateException {
  private Throwable _t;
  DecodeException(String msg, Throwable t) {
    super(msg);
    _t = t;
  }
  @Override
  public Throwable getCause() {
    return _t;
  }
}
