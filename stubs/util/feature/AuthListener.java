// Stand-in for the token SDK's token listener base (util.feature.AuthListener), named by the authentication state holder.
package util.feature;

public class AuthListener {
}
