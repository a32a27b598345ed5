// Stand-in for the token SDK's EMV QR value rule (util.resource.Rule): the member its implementers use.
package util.resource;

import util.auth.result.AuthException;
import util.auth.tree.ConfigNode;

public interface Rule {
    void validate(ConfigNode node) throws AuthException;
}
