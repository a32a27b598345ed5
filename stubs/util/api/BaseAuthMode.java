// Stands in for the token SDK's authentication-mode base type (extended by util.security.AuthMode), not in the tree; no member of it is called here.
package util.api;

public interface BaseAuthMode {
}
