// Stand-in for the token SDK's cipher options (util.auth5.CipherOptions): the default its callers name, under both names.
package util.auth5;

public class CipherOptions {
    public static final CipherOptions DEFAULT = new CipherOptions(), values = DEFAULT;
}
