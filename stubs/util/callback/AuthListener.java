// Stands in for the token SDK's storage owner type (passed to util.storage.PropertyStorageManager), not in the tree: the scope check its callers make.
package util.callback;

public interface AuthListener {
    boolean isActive(Scope scope);

    enum Scope { SERVICE }
}
