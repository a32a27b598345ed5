// Stand-in for the token SDK's client request (util.client.ClientRequest): the nested type and constant its callers name.
package util.client;

public class ClientRequest {
    public enum Type { REGISTRATION_CODE }
}
