// Stand-in for the token SDK's transport credentials (util.transport.Credentials), held by crypto.session.ProtocolFactory.
package util.transport;

public class Credentials {
}
