// Stand-in for the token SDK's operation (util.base.Operation): the nested type and constant its callers name.
package util.base;

public class Operation {
    public enum Type { UNREGISTER }
}
