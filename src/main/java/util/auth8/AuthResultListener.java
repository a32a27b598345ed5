/*
 * Subtype of AuthListener for authentication results; it adds no members.
 */
package util.auth8;

public interface AuthResultListener extends util.authcore.AuthListener {
}
