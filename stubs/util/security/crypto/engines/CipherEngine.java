// Stand-in for the token SDK's block cipher engine (util.security.crypto.engines.CipherEngine), made by cipher2.ByteCipher.
package util.security.crypto.engines;

public class CipherEngine {
}
