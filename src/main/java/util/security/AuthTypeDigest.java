/*
 * AuthTypeDigest instances all compare equal and share hash 0, making them interchangeable keys.
 */
package util.security;

public final class AuthTypeDigest implements AuthType {

    @Override
    public boolean equals( final Object object ) {
        return (object instanceof AuthTypeDigest);
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
