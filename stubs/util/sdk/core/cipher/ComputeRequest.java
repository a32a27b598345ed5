// Stand-in for the token SDK's native cipher call (util.sdk.core.cipher.ComputeRequest), made by crypto.frame.CipherFacade.
package util.sdk.core.cipher;

import java.io.IOException;

public class ComputeRequest {
    public void setFirstByte(byte value) {}
    public void setSecondByte(byte value) {}
    public void setThirdByte(byte value) {}
    public int execute(byte first, byte second, byte third) throws IOException { return 0; }
}
