// Stand-in for the token SDK's native cipher call (util.sdk.core.cipher.ProbeRequest), made by crypto.frame.CipherFacade.
package util.sdk.core.cipher;

import java.io.IOException;

public class ProbeRequest {
    public int execute() throws IOException { return 0; }
}
