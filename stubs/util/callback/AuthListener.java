// Stands in for the token SDK's storage owner type (passed to util.storage.PropertyStorageManager), not in the tree; no member of it is called here.
package util.callback;

public interface AuthListener {
}
