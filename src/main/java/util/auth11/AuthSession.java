/*
 * Session memory handed to activateAuthMode; it adds nothing beyond Wipeable's wipe().
 */
package util.auth11;

public interface AuthSession extends Wipeable {
}
