// Stand-in for the token SDK's native cipher call (util.sdk.core.cipher.LookupRequest), made by crypto.frame.CipherFacade.
package util.sdk.core.cipher;

import java.io.IOException;

public class LookupRequest {
    public void setKey(byte key) {}
    public int execute(byte key) throws IOException { return 0; }
}
