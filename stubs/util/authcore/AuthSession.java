// Stands in for the token SDK's session base type (extended by util.auth8.AuthStateListener), not in the tree; no member of it is called here.
package util.authcore;

public interface AuthSession {
}
