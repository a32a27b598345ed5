// Stand-in for the token SDK's XML configuration parser (util.core.auth.account.AuthConfig): the member its implementer uses.
package util.core.auth.account;

import org.w3c.dom.Document;

import util.auth.result.AuthException;

public interface AuthConfig {
    Document parse(String xml) throws AuthException;
}
