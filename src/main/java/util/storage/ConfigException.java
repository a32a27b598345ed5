/*
 * AuthFailure subclass whose four constructors always pass 1003 as the first code; the second code
 * defaults to 3217 unless the caller supplies one.
 */
package util.storage;

import util.error3.AuthFailure;

public class ConfigException extends AuthFailure
{
    public ConfigException(final Throwable t, final String s) {
        super(1003, 3217, t, s);
    }
    
    public ConfigException(final String s) {
        super(1003, 3217, s);
    }

    public ConfigException(final int n, final Throwable t, final String s) {
        super(1003, n, t, s);
    }
    
    public ConfigException(final int n, final String s) {
        super(1003, n, s);
    }
}
