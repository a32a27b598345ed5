// Stand-in for the token SDK's client request kinds (util.auth.client.model.Requests): the nested type its callers name.
package util.auth.client.model;

public final class Requests {
    public enum RequestType {
        AUTH, DOMAIN;

        public String getName() { return null; }
    }
}
