// Stand-in for the token SDK's native request channel (util.memory.bridge.RequestChannel): the calls its caller makes; it sends nothing.
package util.memory.bridge;

import java.io.IOException;

import util.core.auth.request.AuthCallback;

public class RequestChannel {
    public void setToken(int token) {}
    public void setCallback(AuthCallback callback) {}
    public void send() throws IOException {}
}
