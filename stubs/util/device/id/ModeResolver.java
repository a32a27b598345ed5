// Stand-in for the token SDK's mode resolver (util.device.id.ModeResolver): resolve hands back its argument.
package util.device.id;

import util.mode.AuthListener;

public final class ModeResolver {
    private ModeResolver() {}

    public static AuthListener resolve(AuthListener mode) { return mode; }
}
