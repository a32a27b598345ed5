// Stand-in for the token SDK's key identifier (util.a.y.l.KeyId): the member its callers use.
package util.a.y.l;

public class KeyId {
    public String getName() { return null; }
}
