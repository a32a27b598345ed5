// Stand-in for the token SDK's native cipher call (util.sdk.core.cipher.ProcessRequest), made by crypto.frame.CipherFacade.
package util.sdk.core.cipher;

import java.io.IOException;

public class ProcessRequest {
    public void setFirstData(byte[] data) {}
    public void setFirstValue(int value) {}
    public void setFlag(byte flag) {}
    public void setSecondData(byte[] data) {}
    public void setThirdData(byte[] data) {}
    public void setSecondValue(int value) {}
    public void setFourthData(byte[] data) {}
    public void setThirdValue(int value) {}
    public int execute() throws IOException { return 0; }
}
