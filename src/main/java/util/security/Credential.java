package util.security;

import util.api.AuthSession;

public interface Credential extends AuthSession {
    Credential clone();
    boolean equals(Credential other);
    @Override
    int hashCode();
}
