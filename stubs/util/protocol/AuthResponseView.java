// Stand-in for the token SDK's authentication answer interface (util.protocol.AuthResponseView), returned by mail.message.MspResponse.
package util.protocol;

public interface AuthResponseView {
    interface Request {}
}
