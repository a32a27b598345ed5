// Stand-in for the token SDK's PKCS#1 padding (util.auth.crypto.padding.Pkcs1Padding).
package util.auth.crypto.padding;

public class Pkcs1Padding {
}
