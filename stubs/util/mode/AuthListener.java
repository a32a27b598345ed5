// Stand-in for the token SDK's authentication mode listener (util.mode.AuthListener): the constant its callers read.
package util.mode;

public class AuthListener {
    public static final AuthListener DEFAULT = new AuthListener();
}
