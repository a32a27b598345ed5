/*
 * Abstract event sink that carries a session info object, an auth session and a tag for subclasses
 * to set and use.
 */
package util.auth.token;

import util.app.auth.context.AuthSession;
import util.app.auth.context.SessionInfo;
import util.events.AuthEventSink;

public abstract class BaseTokenClient implements AuthEventSink {
    protected SessionInfo session;
    
    protected AuthSession authSession;   
    
    protected String tag;
}
