/*
 * All AuthTypeBasic instances are equal and hash to 0, so any one stands for the type.
 */
package util.security;

public final class AuthTypeBasic implements AuthType {

    @Override
    public boolean equals( final Object object ) {
        return (object instanceof AuthTypeBasic);
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
