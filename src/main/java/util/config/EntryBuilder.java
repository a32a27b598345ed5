/*
 * Collects authentication entries for one AuthOperation template in an ArrayList. Each add
 * overload turns its input (a ready Entry, a binary entry with a value, a text format with a
 * value, or a standalone field) into an AuthEntrySet.Entry and returns this, so calls can chain.
 * The static step and tick counters are shared by every instance, and each call works out one
 * counter from the other.
 */
package util.config;

import java.util.ArrayList;
import java.util.List;

import util.data.StringValue;
import util.fields.StandaloneField;
import util.api.AuthEntrySet;
import util.api.AuthOperation;
import util.api.BinaryEntry;
import util.api.TextFormatKind;

public class EntryBuilder implements AuthEntrySet {

    /**
     * Static, so one builder's calls change the path that other builders take.
     */
    private static int step = 1;
    private static int tick;
    private final AuthOperation template;
    private final List<AuthEntrySet.Entry> entries;

    @Override
    public AuthEntrySet add(AuthEntrySet.Entry entry) {
        // From the starting step of 1, next is 28, so tick is 28 and the even case stores the
        // entry and returns this.
        int next = step + 27;
        tick = next % 128;
        if (next % 2 != 0) {
            entries.add(entry);
            throw null;
        }
        entries.add(entry);
        return this;
    }

    @Override
    public AuthEntrySet add(BinaryEntry binaryEntry, StringValue value) {
        entries.add(new AuthEntrySet.Entry(binaryEntry, value));
        int current = tick;
        int common = current & 0x5f;
        // Reduces to tick + 95; with tick 28 the sum is 123, so step is 123 and the odd sum
        // returns this.
        int sum = ((current ^ 0x5f | common) << 1) - ~-((current | 0x5f) & ~common) - 1;
        step = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return this;
    }

    @Override
    public AuthEntrySet add(TextFormatKind kind, StringValue value) {
        entries.add(new AuthEntrySet.Entry(kind, value));
        int current = tick;
        int common = current & 0x75;
        // Reduces to tick + 117, so step becomes (tick + 117) % 128.
        int sum = ((current | 0x75) & ~common) - ~(common << 1) - 1;
        step = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return this;
    }

    @Override
    public AuthEntrySet add(StandaloneField entry) {
        entries.add(new AuthEntrySet.Entry(entry));
        tick = (step + 49) % 128;
        return this;
    }

    public EntryBuilder(AuthOperation template) {
        this.template = template;
        entries = new ArrayList<>();
    }

    @Override
    public List<AuthEntrySet.Entry> getEntries() {
        int current = tick;
        // The live list is returned, not a copy, so callers see later adds.
        List<AuthEntrySet.Entry> list = entries;
        int sum = ((current | 0x18) << 1) - (current ^ 0x18);
        // Works out to (tick + 23) % 128.
        step = (~sum + (sum << 1)) % 128;
        return list;
    }

    @Override
    public AuthOperation getTemplate() {
        int next = step + 93;
        tick = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return template;
    }
}
