// Stand-in for the token SDK's authentication-provider settings (util.api.AuthConfig); only passed along here.
package util.api;

public class AuthConfig {
}
