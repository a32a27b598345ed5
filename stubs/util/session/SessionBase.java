// Stand-in for the token SDK's coded session base (util.session.SessionBase), extended by crypto.session.SessionHandlerBase.
package util.session;

public abstract class SessionBase {
    protected int code;

    public SessionBase(int code) { this.code = code; }
    public int getCode() { return code; }
}
