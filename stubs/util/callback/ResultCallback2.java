// Stands in for the Vision barcode sample's result callback (not in the tree): it is handed each new barcode's raw value.
package util.callback;

public interface ResultCallback2 {
    void onResult(String value);
}
