// Stand-in for the token SDK's CAP parameters (util.api.CapParameters); only its type and nested type are named here.
package util.api;

public class CapParameters {
    public static class OperationType {}
}
