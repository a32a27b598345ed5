/*
 * Every AuthTypeCert equals every other and hashes to 0, so instances are interchangeable.
 */
package util.security;

public final class AuthTypeCert implements AuthType {

    @Override
    public boolean equals( final Object object ) {
        return (object instanceof AuthTypeCert);
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
