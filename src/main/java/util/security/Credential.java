/*
 * Extends AuthSession with a public clone and an equals(Credential) overload, which is separate
 * from equals(Object).
 */
package util.security;

import util.auth11.AuthSession;

public interface Credential extends AuthSession {
    Credential clone();
    boolean equals(Credential other);
    @Override
    int hashCode();
}
