// Stand-in for the token SDK's secure keyboard style (util.crypto6.ViewStyle): the nested settings crypto6.KeyboardStyle names.
package util.crypto6;

public interface ViewStyle {
    enum Alignment { CENTER }
    enum Mode { AUTOMATICALLY_ENABLED }
    enum Gravity { CENTER }
    enum Highlight { HIGHLIGHT }
}
