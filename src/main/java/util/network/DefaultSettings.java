/*
 * Shared ItemBuffer of PermissionScope values; the private constructor leaves INSTANCE as the only
 * way other classes can reach one.
 */
package util.network;

import util.protocol.PermissionScope;

public final class DefaultSettings extends ItemBuffer<PermissionScope> {

    @androidx.annotation.NonNull
    public static final DefaultSettings INSTANCE = new DefaultSettings();

    private DefaultSettings() {
        super();

    }

}
