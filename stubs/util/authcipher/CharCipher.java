// Stand-in for the token SDK's hidden-string runtime (authcipher.CharCipher): its block method transforms nothing.
package util.authcipher;

public final class CharCipher {
    public static void AuthResultCode(char[] block, int[] roundKey, boolean decrypt) {}
}
