// Stand-in for the token SDK's key of a signed entry (util.auth.sdk.key.EntryKey): the member auth/client/AuthCodeClient calls.
package util.auth.sdk.key;

public interface EntryKey {
    int getTag();
}
