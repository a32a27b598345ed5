// Stand-in for the token SDK's hidden-string runtime (util.crypto2.KeyMixer): its block step transforms nothing.
package util.crypto2;

public final class KeyMixer {
    public static void encrypt(char[] block, char[] key, int index) {}
}
