// Stand-in for the token SDK's server request handler base (util.net.auth.BaseRequestHandler), extended by net.auth.RequestHandler.
package util.net.auth;

import util.callback.AuthListener;
import util.storage.ConfigException;

public abstract class BaseRequestHandler {
    protected String keyAlias;

    protected BaseRequestHandler(String server, AuthListener configListener) throws ConfigException {}

    protected abstract byte[] getKeyBytes(boolean sslEnabled, int port);
}
