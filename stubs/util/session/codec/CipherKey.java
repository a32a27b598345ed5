// Stand-in for the token SDK's cipher key (util.session.codec.CipherKey): the members its callers use.
package util.session.codec;

public class CipherKey {
}
