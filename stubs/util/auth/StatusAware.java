// Stands in for the token SDK's status-keys base type (extended by util.oob.OobStatusKeys), not in the tree; no member of it is called here.
package util.auth;

public interface StatusAware {
}
