// Stand-in for the token SDK's public-key factory under its shortened names (util.a.y.ew.a), called by cipher.oaep.RsaOaepCipher.
package util.a.y.ew;

import util.a.y.ey.ra;

public class a {
    public static ra AuthMode(byte[] keyBytes) { return null; }
}
