// Stand-in for the token SDK's authentication reference type (util.auth.api.refs.AuthRef).
package util.auth.api.refs;

public class AuthRef {
}
