// Stand-in for the token SDK's key material type (util.session.codec.KeyMaterial).
package util.session.codec;

public class KeyMaterial {
}
