// Stands in for the token SDK's event sink type (returned and bound by util.auth.token.TokenClient), not in the tree; no member of it is called here.
package util.events;

public interface AuthEventSink {
}
