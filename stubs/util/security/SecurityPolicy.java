// Stand-in for the token SDK's security policy flags (util.security.SecurityPolicy): the flag util.storage.StorageAccess reads.
package util.security;

public final class SecurityPolicy {
    public static boolean isDeviceBinding() { return false; }
}
