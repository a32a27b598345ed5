// Stands in for the token SDK's handle result (created by util.crypto.session.HandleFactory), not in the tree; no member of it is called here.
package util.auth4;

public class HandleResult {
}
