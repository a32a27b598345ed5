/*
 * Subtype of AuthSession handed to onAuthSucceeded; it adds no members.
 */
package util.auth8;

public interface AuthStateListener extends util.authcore.AuthSession {
}
