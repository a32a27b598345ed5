// Stand-in for the token SDK's attribute-parse failure (util.core.auth.attributes.AttributeException), caught by its caller.
package util.core.auth.attributes;

public class AttributeException extends Exception {
}
