// Stand-in for the token SDK's client session (util.auth.sdk.session.ClientSession), the native handle auth/client/AuthCodeClient hands its signer.
package util.auth.sdk.session;

import util.auth.channel.AuthHandle;

public interface ClientSession extends AuthHandle {
}
