// Stands in for the token SDK's key payload (carried by util.crypto6.SignedPayload), not in the tree; no member of it is called here.
package util.crypto6;

public class KeyPayload {
}
