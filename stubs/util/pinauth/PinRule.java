// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.pinauth;

/** A rule that a new PIN must pass. */
public abstract class PinRule {
    abstract boolean isBrokenBy(char[] oldPin, char[] newPin);
}
