// Stand-in for the token SDK's cipher factory type (util.auth.CipherFactory).
package util.auth;

public class CipherFactory {
}
