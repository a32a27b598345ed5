// Stand-in for the token SDK's authentication-result listener (util.client.AuthResultListener); only passed along here.
package util.client;

public interface AuthResultListener {
}
