// Stand-in for the token SDK's native cipher call (util.sdk.core.cipher.DigestRequest), made by crypto.frame.CipherFacade.
package util.sdk.core.cipher;

import java.io.IOException;

public class DigestRequest {
    public void setInput(byte[] input) {}
    public void setValue(int value) {}
    public void setOutput(byte[] output) {}
    public void setParameters(int[] parameters) {}
    public byte[] getOutput() { return null; }
    public int execute() throws IOException { return 0; }
}
