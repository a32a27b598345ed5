// Stands in for the token SDK's listener base type (extended by util.auth8.AuthResultListener), not in the tree; no member of it is called here.
package util.authcore;

public interface AuthListener {
}
