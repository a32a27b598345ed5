// Stand-in for the token SDK's key reference (util.a.y.d.KeyReference): the member its callers use.
package util.a.y.d;

public class KeyReference {
    public String getId() { return null; }
}
