/*
 * Defines a chainable collection of entries, each pairing a source field with a result value, plus
 * access to the entry list and an operation template.
 */
package util.api;

import java.util.List;

import util.cipher.AuthResult;
import util.data.StringValue;
import util.fields.StandaloneField;

public interface AuthEntrySet {
    /**
     * Every add overload returns an AuthEntrySet, which allows calls to be chained.
     */
    AuthEntrySet add(Entry entry);

    AuthEntrySet add(BinaryEntry src, StringValue dst);

    AuthEntrySet add(TextFormatKind format, StringValue dst);

    AuthEntrySet add(StandaloneField accountName);

    List<Entry> getEntries();

    AuthOperation getTemplate();

    /**
     * Because source is typed FieldType, BinaryEntry, TextFormatKind and StandaloneField must all
     * be FieldType subtypes for these constructors to compile.
     */
    class Entry {
        private FieldType source;
        private StringValue context;

        public Entry(final BinaryEntry src, final StringValue dst) {
            this.source = src;
            this.context = dst;
        }

        public Entry(final TextFormatKind acur, final StringValue resultName) {
            this.source = acur;
            this.context = resultName;
        }

        /**
         * With no destination given, the context is a new AuthResult created here rather than one
         * supplied by the caller.
         */
        public Entry(final StandaloneField acur) {
            this.source = acur;
            this.context = new AuthResult("");
        }

        public FieldType getSource() {
            return source;
        }

        public StringValue getContext() {
            return context;
        }
    }
}
