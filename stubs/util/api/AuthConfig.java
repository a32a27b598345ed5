// Stand-in for the token SDK's authentication-provider settings (util.api.AuthConfig; util.auth11.AuthFactory is one); only passed along here.
package util.api;

public class AuthConfig {
}
