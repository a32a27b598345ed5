// Stand-in for the token SDK's client identity (util.client.ClientIdentity): the member its implementers use.
package util.client;

public interface ClientIdentity {
    String getClientId();
}
