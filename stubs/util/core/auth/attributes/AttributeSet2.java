// Stand-in for the token SDK's attribute set of a response body (util.core.auth.attributes.AttributeSet2): the members
// its caller uses; it holds nothing.
package util.core.auth.attributes;

public class AttributeSet2 {
    public AttributeSet2(String body) throws AttributeException {}

    public String getString(String name) { return null; }
    public boolean has(String name) { return false; }
}
