// Stand-in for the token SDK's response base (util.auth.model.AuthResponseBase): the constructors its callers and subclasses use.
package util.auth.model;

import util.oob.AuthBaseException;

public class AuthResponseBase {
    public AuthResponseBase(Object body, AuthBaseException error, String meta) {}
    public AuthResponseBase(Object body) {}
    public AuthResponseBase(AuthBaseException error) {}
}
