// Stand-in for the token SDK's token input type (util.token.AuthToken2).
package util.token;

public class AuthToken2 {
}
