// Stand-in for the token SDK's configuration entry (util.auth.config2.AuthEntry): the constructor its callers use.
package util.auth.config2;

public class AuthEntry {
    public AuthEntry(String name, String value) {}
}
