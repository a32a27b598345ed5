// Stand-in for the token SDK's failed-result exception (util.result.AuthResultException), thrown by cipher.StringDecoder.
package util.result;

public class AuthResultException extends RuntimeException {
}
