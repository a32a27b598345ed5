// Stand-in for the token SDK's policy base (util.settings.Policy): the member its subclasses override.
package util.settings;

import util.auth.policy.Key;

public abstract class Policy {
    public abstract int getValue(Key key);
}
