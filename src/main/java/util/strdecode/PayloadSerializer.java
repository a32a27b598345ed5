/*
 * Declares a Handler2 that turns a Request2 into bytes, failing with AuthBaseException.
 */
package util.strdecode;

import util.oob.AuthBaseException;
import util.ch.Request2;

public interface PayloadSerializer extends Handler2 {
    byte[] serialize(final Request2 request) throws AuthBaseException;
}
