// Stand-in for the token SDK's request callback (util.core.auth.request.AuthCallback); only passed along here.
package util.core.auth.request;

public interface AuthCallback {
}
