// Stand-in for the token SDK's prompt class lookup (util.compat.PromptTypes): it finds no class.
package util.compat;

public final class PromptTypes {
    private PromptTypes() {}

    public static Class<?> authenticationCallbackClass() { return null; }
}
