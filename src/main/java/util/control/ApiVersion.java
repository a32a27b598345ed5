/*
 * Lists two API versions, each carrying its integer value, 1 or 2.
 */
package util.control;

public enum ApiVersion {
    V1(1),
    V2(2);
    
    private final int value;

    private ApiVersion(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
