// Stand-in for the token SDK's client handler (util.auth2.ClientAuthHandler), the outer class of the decompiled
// ClientAuthHandler$3/$4: the accessor those classes call (with a ClientInfo response); it does nothing.
package util.auth2;

import util.auth.model.AuthResponseBase;
import util.client.ClientInfoListener;

public class ClientAuthHandler {
    static void access$2400(ClientAuthHandler handler, ClientInfoListener listener, AuthResponseBase info) {}
}
