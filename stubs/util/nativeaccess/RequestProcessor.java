// Stand-in for the token SDK's native request runner (util.nativeaccess.RequestProcessor): it runs nothing.
package util.nativeaccess;

import java.io.IOException;

public class RequestProcessor {
    public void setRequest(Object request) {}
    public void setCipherFactory(Object cipherFactory) {}
    public void execute() throws IOException {}
}
