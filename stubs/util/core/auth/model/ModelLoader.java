// Stand-in for the token SDK's model loader (util.core.auth.model.ModelLoader): the call its caller makes; it loads nothing.
package util.core.auth.model;

public final class ModelLoader {
    public static final class AuthInput {
        public static void valueOf() {}
    }
}
