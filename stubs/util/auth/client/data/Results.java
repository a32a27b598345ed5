// Stand-in for the token SDK's client results (util.auth.client.data.Results): the nested result types its callers name.
package util.auth.client.data;

public final class Results {
    public static class AuthRequest {}

    public static class DomainRequest {}
}
