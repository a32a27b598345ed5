// Stand-in for the token SDK's ASN.1 input stream under its shortened names (util.a.y.ds.rd), read by cipher.oaep.RsaOaepCipher.
package util.a.y.ds;

import java.io.IOException;
import java.io.InputStream;

public class rd {
    public rd(InputStream in) {}
    public Object AuthMode() throws IOException { return null; }
}
