// Stand-in for the token SDK's operation types (util.model.OperationTypes): the constants auth/client/AuthCodeClient switches over.
package util.model;

public final class OperationTypes {
    public enum AuthOperation { LOGIN, BUY, SIGN, CONNECTED, SWYS }
}
