// Stand-in for the token SDK's public key data type (util.kh.PublicKeyData).
package util.kh;

public class PublicKeyData {
}
