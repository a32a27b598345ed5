/*
 * Any two AuthTypeToken instances are equal with hash 0, so one represents all of them.
 */
package util.security;

public final class AuthTypeToken implements AuthType {

    @Override
    public boolean equals( final Object object ) {
        return (object instanceof AuthTypeToken);
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
