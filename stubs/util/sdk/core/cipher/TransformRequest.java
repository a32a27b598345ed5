// Stand-in for the token SDK's native cipher call (util.sdk.core.cipher.TransformRequest), made by crypto.frame.CipherFacade.
package util.sdk.core.cipher;

import java.io.IOException;

public class TransformRequest {
    public void setFirstByte(byte value) {}
    public void setSecondByte(byte value) {}
    public void setData(byte[] data) {}
    public void setParameters(int[] parameters) {}
    public byte[] getData() { return null; }
    public int execute() throws IOException { return 0; }
}
