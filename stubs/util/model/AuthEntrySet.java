// Stand-in for the token SDK's signed entries (util.model.AuthEntrySet): the members auth/client/AuthCodeClient calls.
package util.model;

import java.util.List;

import util.auth.sdk.key.EntryKey;
import util.data.StringValue;

public interface AuthEntrySet {
    List<Entry> getEntries();

    interface Entry {
        EntryKey getKey();

        StringValue getValue();
    }
}
