// Stand-in for the token SDK's text entry key (util.auth.sdk.key.StringEntryKey): the member auth/client/AuthCodeClient calls.
package util.auth.sdk.key;

public interface StringEntryKey extends EntryKey {
    byte[] encode(String value);
}
