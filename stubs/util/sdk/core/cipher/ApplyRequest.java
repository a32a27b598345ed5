// Stand-in for the token SDK's native cipher call (util.sdk.core.cipher.ApplyRequest), made by crypto.frame.CipherFacade.
package util.sdk.core.cipher;

import java.io.IOException;

public class ApplyRequest {
    public void setMode(int mode) {}
    public void setFirstData(byte[] data) {}
    public void setFirstParameters(int[] parameters) {}
    public void setSecondData(byte[] data) {}
    public void setSecondParameters(int[] parameters) {}
    public void setThirdData(byte[] data) {}
    public void setThirdParameters(int[] parameters) {}
    public byte[] getFirstData() { return null; }
    public int[] getFirstParameters() { return null; }
    public byte[] getSecondData() { return null; }
    public int[] getSecondParameters() { return null; }
    public byte[] getThirdData() { return null; }
    public int execute() throws IOException { return 0; }
}
