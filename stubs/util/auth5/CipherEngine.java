// Stand-in for the token SDK's cipher kinds (util.auth5.CipherEngine): the constants its caller switches over.
package util.auth5;

public enum CipherEngine { TOKEN_CIPHER, ROT_TEXT, WORD_CODEC }
