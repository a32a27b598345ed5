// Stand-in for the token SDK's codec factory of a session (util.auth.session5.CodecFactory): the members its callers use; it opens nothing.
package util.auth.session5;

import java.util.concurrent.Executor;

import util.auth.client.data.CodecSpec;
import util.auth.client.data.Results.AuthRequest;
import util.session.holder.AuthService;
import util.session.holder.SessionCipher;
import util.session.holder.StorageClient;

public class CodecFactory {
    public CodecFactory(Object session) {}

    public static int getVersion() { return 0; }

    public AuthService getAuthService() { return null; }
    public Object getCodec(String url) { return null; }
    public Executor getExecutor() { return null; }
    public void checkAuthenticatable() {}
    public void prepare(byte[] secret) {}
    public boolean shouldRetry(AuthRequest request, byte[] secret, CodecSpec spec) { return false; }
    public AuthService openSecureService() { return null; }
    public StorageClient openStorageClient() { return null; }
    public SessionCipher createCipher() { return null; }
    public void release() {}
}
