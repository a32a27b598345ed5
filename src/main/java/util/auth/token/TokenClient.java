/*
 * Contract for a client that sends a payload to a URL and gets an event sink back, handles
 * failures, and binds a sink with string headers.
 */
package util.auth.token;

import java.util.Map;

import util.error3.AuthFailure;
import util.events.AuthEventSink;

public interface TokenClient {

    AuthEventSink send(String url, byte[] payload) throws AuthFailure;

    void handleFailure(AuthFailure failure);

    void bind(AuthEventSink sink, Map<String, String> headers);
}
