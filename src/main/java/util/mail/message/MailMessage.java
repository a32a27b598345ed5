/*
 * Holds one mail message's fields (sender, recipients, reply-to, subject, body bytes, content
 * type, creation time, locale, thread id, attachments and string metadata) for Gson, and exposes
 * them through overridden getters. createResponse builds a MailMessage2 reply that keeps this
 * message's reply-to, recipient, thread, message id and provider id. wipe clears the body, the
 * subject and each attachment in place. The getters, createResponse and wipe also update four
 * static counters, and the parity of each counter picks which branch runs. getMessageType and
 * getMessageMIMEType return interned strings from decode, which runs a 16-round block cipher
 * through static fields of CipherState2 while holding that class's lock.
 */
package util.mail.message;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import util.channel.ContinuationResumer;
import util.channel.MessageView;
import util.channel.ResponseMessage;
import util.codec.CipherState2;
import util.cipher.AuthResult;
import util.cipher.AuthUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import util.data.ByteSequence;
import util.data.StringValue;
import util.data.Wipeable;

/**
 * Extends BaseMessage2, which supplies getMessageId and getProviderId; createResponse copies both
 * onto the reply it builds.
 */
public class MailMessage extends BaseMessage2
        implements ContinuationResumer {
    // Shared state that only steers the branch checks in the methods below.
    private static int counterA;
    /**
     * The counters are static and unsynchronized, so calls on any instance from any thread advance
     * the same values. A remainder by 128 stays in 0..127 only while the sum is nonnegative,
     * because Java's % keeps the sign of the dividend.
     */
    private static int counterB;
    private static int counterC;
    private static int counterD;
    /**
     * Key words for decode. initKeySchedule sets the array, and each decode call clones it, so
     * decode works on its own copy.
     */
    private static int[] keySchedule;

    static {
        // counterD is set before initKeySchedule runs and the other counters after it. counterA
        // keeps its default of 0, so next is 53 and counterD ends at 53; 53 is odd, so the branch
        // below is not taken.
        MailMessage.counterD = 1;
        MailMessage.initKeySchedule();
        MailMessage.counterB = 0;
        MailMessage.counterC = 1;
        final int next = MailMessage.counterA + 53;
        MailMessage.counterD = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Gson reads and writes each field under the key given in its SerializedName. Expose marks the
     * field for a Gson instance built to skip unannotated fields.
     */
    @Expose
    @SerializedName("attachments")
    protected MessageEnvelope[] attachments;
    @Expose
    @SerializedName("content")
    private ByteSequence content;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    @Expose
    @SerializedName("createTime")
    private Date createTime;
    @Expose
    @SerializedName("from")
    private String from;
    @Expose
    @SerializedName("locale")
    private String locale;
    /**
     * When null, getMeta replaces it with an empty HashMap on its first call.
     */
    @Expose
    @SerializedName("meta")
    protected Map<String, String> meta;
    @Expose
    @SerializedName("replyTo")
    private String replyTo;
    @Expose
    @SerializedName("subject")
    private StringValue subject;
    @Expose
    @SerializedName("threadId")
    private String threadId;
    @Expose
    @SerializedName("to")
    private String to;

    @Override
    public StringValue getContentStr() {
        // Wraps the body bytes in an AuthResult with the flag true, or returns null when there is
        // no body. The mixed expression below equals counterB + 0x3b for any int, because (x & k)
        // + (x | k) is x + k. With counterB at 0, mixed is 59, which is odd, so the else branch
        // checks content.
        int step = (MailMessage.counterD + 45) % 128;
        MailMessage.counterA = step;
        int state = MailMessage.counterB;
        final int shared = state & 0x3b;
        final int mixed = shared + (state ^ 0x3b | shared);
        MailMessage.counterC = mixed % 128;
        // Both null checks break out of this block to the shared null-return path after it.
        // Reaching the end of the block means content is present.
        noContent:
        {
            if (mixed % 2 == 0) {
                final ByteSequence current = this.content;
                final int trap = 75 / 0;
                if (current == null) {
                    break noContent;
                }
            } else if (this.content == null) {
                break noContent;
            }

            final AuthResult result = new AuthResult(this.content
                    .toByteArray(), true);
            final int next = MailMessage.counterB;
            // These lines compute counterB + 0x7b. doubled is 2*(next | 0x7b), negated is -(next ^
            // 0x7b), and their sum is next + 123. With counterB at 5 the sum is 128, so counterC
            // becomes 0.
            final int either = next | 0x7b;
            final int doubled = either << 1;
            final int negated = -(~(next & 0x7b) & either);
            final int sum = (doubled & negated) + (negated | doubled);
            MailMessage.counterC = sum % 128;
            if (sum % 2 == 0) {
                MailMessage.counterD = (MailMessage.counterA + 3) % 128;
            }

            return result;
        }

        // Reached only when content is null; the counters still advance before null is returned.
        MailMessage.counterD = (step + 59) % 128;
        state += 121;
        MailMessage.counterC = state % 128;
        if (state % 2 == 0) {
            step += 103;
            MailMessage.counterD = step % 128;
            throw null;
        }

        step += 123;
        MailMessage.counterD = step % 128;
        return null;
    }

    @Override
    public StringValue getContentStr(final String encoding) {
        // Works like the no-argument overload but passes encoding to AuthResult, and returns null
        // when there is no body.
        int seed = MailMessage.counterD;
        int step = (seed + 91) % 128;
        MailMessage.counterA = step;
        final int prev = MailMessage.counterC;
        final int shared = prev & 0x55;
        // Reduces to counterC + 0x55. (prev | 0x55) & ~shared is prev ^ 0x55, and subtracting
        // ~(shared << 1) and then 1 adds 2*shared. With counterC at 10 the result is 95.
        int mixed = (((prev | 0x55) & ~shared) - ~(shared << 1) - 1) % 128;
        MailMessage.counterB = mixed;
        if (this.content != null) {
            step += 33;
            MailMessage.counterD = step % 128;
            final AuthResult result = new AuthResult(this.content.toByteArray(),
                    encoding, true);
            final int next = MailMessage.counterC;
            // doubled is 2*(next | 0x43) and negated is -(next ^ 0x43), so the sum is next + 67,
            // reduced mod 128.
            final int doubled = (next ^ 0x43 | next & 0x43) << 1;
            final int negated = -(~next & 0x43 | next & ~0x43);
            MailMessage.counterB = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            return result;
        }

        seed += 97;
        MailMessage.counterA = seed % 128;
        if (seed % 2 != 0) {
            MailMessage.counterC = ((mixed << -74) + 1) * 26401;
        } else {
            mixed += 109;
            MailMessage.counterC = mixed % 128;
        }

        return null;
    }

    // Decrypts pairs of ints with a 16-round Feistel network keyed by keySchedule.
    private static String decode(final int[] encoded, final int length) {
        // The lock is held for the whole decode because index, left and right are static fields of
        // CipherState2 that every decode call shares. Without the lock, two threads would
        // overwrite each other's block state.
        synchronized (CipherState2.lock) {
            final char[] block = new char[4];
            // Each input int yields two chars, so output has room for 2 * encoded.length chars.
            // Only the first length chars are returned, so length must not exceed that size.
            final char[] output = new char[encoded.length << 1];
            final int[] key = keySchedule.clone();
            CipherState2.index = 0;
            while (true) {
                // encoded is read two ints at a time, so it needs an even length; otherwise
                // encoded[position + 1] runs past the end.
                int position = CipherState2.index;
                if (position >= encoded.length) {
                    return new String(output, 0, length);
                }

                final int word = encoded[position];
                // Each int is split into its high and low 16-bit halves. The two ints are rebuilt
                // as the left and right 32-bit halves of one 64-bit block.
                final char high = block[0] = (char) (word >> 16);
                final char low = block[1] = (char) word;
                final char nextHigh = block[2] = (char) (encoded[position + 1] >> 16);
                position++;
                final char nextLow = block[3] = (char) encoded[position];
                CipherState2.left = (high << 16) + low;
                CipherState2.right = (nextHigh << 16) + nextLow;
                CipherState2.expandKey(key);
                // Each round XORs the left half with that round's key word, mixes it through
                // round() into the right half, and then swaps the halves. key therefore needs at
                // least 18 words: 16 round words plus key[16] and key[17] for the final step.
                for (int round = 0; round < 16; round++) {
                    CipherState2.right = CipherState2.round(CipherState2.left ^= key[round])
                            ^ CipherState2.right;
                    final int swap = CipherState2.left;
                    CipherState2.left = CipherState2.right;
                    CipherState2.right = swap;
                }

                // Undoes the swap made by the last round before the final XOR with key[16] and
                // key[17]. Without it, the two output halves would come out exchanged.
                final int swapped = CipherState2.left;
                CipherState2.left = CipherState2.right;
                CipherState2.right = swapped;
                CipherState2.right = swapped ^ key[16];
                CipherState2.left ^= key[17];
                final int left = CipherState2.left;
                // The unsigned shifts take the top 16 bits without sign extension before the char
                // cast.
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                final int right = CipherState2.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                CipherState2.expandKey(key);
                // The block is written at output position 2*index, which matches the two ints
                // consumed, and index then advances by 2 to the next pair. For example, index 2
                // writes chars 4 to 7.
                final int offset = CipherState2.index;
                output[offset << 1] = block[0];
                output[(offset << 1) + 1] = block[1];
                output[(offset << 1) + 2] = block[2];
                output[(offset << 1) + 3] = block[3];
                CipherState2.index = offset + 2;
            }
        }
    }

    /**
     * Called from the static initializer after counterD is set and before the other counters are
     * set.
     */
    static void initKeySchedule() {
        MailMessage.keySchedule = new int[] {};
    }

    @Override
    public ResponseMessage createResponse(final String from, final Date createTime,
            final StringValue subject, final String locale, final String contentType,
            final ByteSequence content, final MessageView[] attachments,
            final Map<String, String> meta) {
        // Validation runs before the reply exists, and it checks this message's replyTo rather
        // than a value from the caller.
        AuthUtils.validate(from, createTime, subject, contentType, content, this.replyTo);
        // replyTo, to and threadId come from this message rather than from the parameters, so the
        // reply keeps the same addressees and thread.
        final MailMessage2 response = new MailMessage2(from, createTime, subject, locale,
                this.replyTo, this.to, this.threadId, contentType, content, attachments,
                meta);
        // The reply carries the same message id and provider id as this message.
        response.setMessageId(this.getMessageId());
        response.providerId = this.getProviderId();
        final int state = MailMessage.counterB;
        final int shared = state & 0x41;
        // Equals counterB + 0x41: state ^ 0x41 plus twice the shared bits. With counterB at 1 the
        // result is 66.
        final int mixed = ((state | 0x41) & ~shared) + (shared << 1);
        MailMessage.counterC = mixed % 128;
        if (mixed % 2 == 0) {
            MailMessage.counterA = (MailMessage.counterD + 123) % 128;
            throw null;
        }

        final int next = (MailMessage.counterD = (MailMessage.counterA + 95) % 128) + 47;
        MailMessage.counterA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }

        return response;
    }

    @Override
    public MessageView[] getAttachments() {
        // Returns the stored array itself, so changes the caller makes to its elements also show
        // up in this message and in wipe.
        int step = MailMessage.counterA;
        MailMessage.counterD = (step + 123) % 128;
        final int prev = MailMessage.counterC;
        final int next = prev + 57;
        MailMessage.counterB = next % 128;
        if (next % 2 != 0) {
            step += 57;
            MailMessage.counterD = step % 128;
            throw null;
        }

        final MessageEnvelope[] attachments = this.attachments;
        // Reduces to counterC + 0x27, because ~-x equals x - 1. With counterC at 2 the result is
        // 41.
        MailMessage.counterB = (((prev ^ 0x27 | prev & 0x27) << 1)
                - ~-(~prev & 0x27 | prev & ~0x27) - 1) % 128;
        return attachments;
    }

    @Override
    public ByteSequence getContent() {
        // Returns the result of content.copy(), or null when there is no body. mixed below equals
        // counterC + 0x47.
        final int prev = MailMessage.counterC;
        final int shared = prev & 0x47;
        final int mixed = ((prev ^ 0x47 | shared) << 1) - ((prev | 0x47) & ~shared);
        final int state = mixed % 128;
        MailMessage.counterB = state;
        // branch records which parity path ran. 14 leads to the plain null test at the else
        // branch; 125 or the initial 2 leads to the other path.
        int branch = 2;
        if (mixed % 2 != 0) {
            MailMessage.counterA = (MailMessage.counterD + 99) % 128;
        } else {
            final int next = MailMessage.counterD + 37;
            MailMessage.counterA = next % 128;
            branch = next % 2 != 0 ? 125 : 14;
        }

        final ByteSequence current = this.content;
        if (branch != 14) {
            int missing = 0;
            final int trap = 65 / 0;
            if (current != null) {
                MailMessage.counterA = (MailMessage.counterD + 93) % 128;
            } else {
                missing = 1;
            }

            if (missing == 1) {
                // Equals state + 3, because ~ applied to -(-z) gives -z - 1. This line and the one
                // in the else branch advance counterC before the null return.
                MailMessage.counterC = ((state ^ 3) - ~-(-((state & 3) << 1)) - 1) % 128;
                return null;
            }
        } else if ((current != null ? 88 : 38) != 88) {
            MailMessage.counterC = ((state ^ 3) - ~-(-((state & 3) << 1)) - 1) % 128;
            return null;
        }

        // Returns the result of copy() rather than the stored sequence.
        final ByteSequence copy = this.content.copy();
        final int after = MailMessage.counterC;
        // sum is after + 0x2c, and ~sum + 2*sum is sum - 1, so counterB becomes (counterC + 43) %
        // 128.
        final int sum = (after & 0x2c) + (after | 0x2c);
        MailMessage.counterB = (~sum + (sum << 1)) % 128;
        return copy;
    }

    @Override
    public String getContentType() {
        // Returns the stored contentType unchanged. Adding 79 to counterC picks the path.
        int step = MailMessage.counterA;
        int reduced = (step + 111) % 128;
        MailMessage.counterD = reduced;
        final int prev = MailMessage.counterC;
        final int next = prev + 79;
        MailMessage.counterB = next % 128;
        if (next % 2 != 0) {
            step += 103;
            MailMessage.counterA = ((MailMessage.counterD = step % 128) + 43) % 128;
            throw null;
        }

        final String contentType = this.contentType;
        // 2*(prev | 0x2b) minus (prev ^ 0x2b) is prev + 43.
        final int mixed = ((prev | 0x2b) << 1) - (prev ^ 0x2b);
        MailMessage.counterB = mixed % 128;
        if (mixed % 2 != 0) {
            reduced += 21;
            MailMessage.counterA = reduced % 128;
            if (reduced % 2 == 0) {
                final int trap = 27 / 0;
            }
        }

        return contentType;
    }

    @Override
    public Date getCreateTime() {
        // Chains two updates: counterD becomes counterA + 73, and counterA becomes that value plus
        // 117, each taken mod 128.
        int step = ((MailMessage.counterD = (MailMessage.counterA + 73) % 128) + 117) % 128;
        MailMessage.counterA = step;
        final int state = MailMessage.counterB;
        final int next = state + 37;
        MailMessage.counterC = next % 128;
        if (next % 2 == 0) {
            step += 31;
            MailMessage.counterD = step % 128;
        }

        // Returns the stored Date object. Date has setters, so a caller holding this object shares
        // mutable state with the message.
        final Date createTime = this.createTime;
        // (state ^ 0x51) plus twice (state & 0x51) is state + 81.
        final int sum = (state ^ 0x51) + ((state & 0x51) << 1);
        MailMessage.counterC = sum % 128;
        if (sum % 2 == 0) {
            final int trap = 55 / 0;
        }

        return createTime;
    }

    @Override
    public String getFrom() {
        final int state = MailMessage.counterB;
        final int shared = state & 7;
        final int diff = (state | 7) & ~shared;
        final int doubled = shared << 1;
        // Adding diff and doubled as an XOR plus a shifted AND gives counterB + 7. With counterB
        // at 0 the result is 7.
        final int mixed = (diff ^ doubled) + ((diff & doubled) << 1);
        final int reduced = mixed % 128;
        MailMessage.counterC = reduced;
        if (mixed % 2 == 0) {
            throw null;
        }

        final int step = MailMessage.counterA = (MailMessage.counterD + 27) % 128;
        final String from = this.from;
        MailMessage.counterD = (step + 115) % 128;
        // sum is reduced + 0x36, and next = ~sum + 2*sum = sum - 1, so counterB becomes (reduced +
        // 53) % 128.
        final int sum = (reduced ^ 0x36) + ((reduced & 0x36) << 1);
        final int next = ~sum + (sum << 1);
        MailMessage.counterB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }

        return from;
    }

    @Override
    public String getLocale() {
        // Returns the locale field. counterB is recomputed from counterC only when next is odd.
        final int next = MailMessage.counterA + 23;
        int reduced = next % 128;
        MailMessage.counterD = reduced;
        if (next % 2 == 0) {
            MailMessage.counterB = 0;
        } else {
            final int prev = MailMessage.counterC;
            // Equals counterC + 0x49, because the ~-(-x) term turns into adding 2*(prev & 0x49).
            final int mixed = (prev ^ 0x49) - ~-(-((prev & 0x49) << 1)) - 1;
            MailMessage.counterB = mixed % 128;
            if (mixed % 2 != 0) {
                reduced += 95;
                MailMessage.counterA = reduced % 128;
                throw null;
            }
        }

        return this.locale;
    }

    @Override
    public String getMessageMIMEType() {
        // Both branches decode an empty array, but they pass different lengths derived from
        // platform calls. Counter parity decides which length is used.
        int seed = MailMessage.counterD;
        MailMessage.counterA = (seed + 1) % 128;
        final int prev = MailMessage.counterC;
        final int doubled = (prev ^ 0x1d | prev & 0x1d) << 1;
        final int negated = -(~prev & 0x1d | prev & ~0x1d);
        // doubled is 2*(prev | 0x1d) and negated is -(prev ^ 0x1d), so mixed is counterC + 29.
        final int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        MailMessage.counterB = mixed % 128;
        String type;
        if (mixed % 2 != 0) {
            seed += 63;
            MailMessage.counterA = seed % 128;
            // intern returns the pooled instance, so equal results from repeated calls are the
            // same reference.
            type = MailMessage.decode(new int[] {}, 49 - (ViewConfiguration
                    .getFadingEdgeLength() >> 16)).intern();
            final int trap = 36 / 0;
        }
        else {
            seed += 35;
            MailMessage.counterA = seed % 128;
            type = MailMessage.decode(new int[] {}, (byte) KeyEvent
                    .getModifierMetaStateMask() + 50).intern();
            MailMessage.counterA = (MailMessage.counterD + 13) % 128;
        }

        return type;
    }

    @Override
    public String getMessageType() {
        MailMessage.counterD = (MailMessage.counterA + 81) % 128;
        final int prev = MailMessage.counterC;
        final int shared = prev & 0x49;
        // Equals counterC + 73: twice (prev | 0x49) minus (prev ^ 0x49).
        MailMessage.counterB = (((prev ^ 0x49 | shared) << 1)
                - ((prev | 0x49) & ~shared)) % 128;
        // The decode length is derived from View.getDefaultSize(0, 0).
        final String type = MailMessage.decode(new int[] {}, 29 - View
                .getDefaultSize(0, 0)).intern();
        final int state = MailMessage.counterB;
        // Equals state + 0x3d, because subtracting ~y and then 1 adds y.
        final int mixed = (state ^ 0x3d) - ~((state & 0x3d) << 1) - 1;
        MailMessage.counterC = mixed % 128;
        if (mixed % 2 == 0) {
            MailMessage.counterD = (MailMessage.counterA + 95) % 128;
        }
        else {
            MailMessage.counterA = (MailMessage.counterD + 105) % 128;
        }

        return type;
    }

    @Override
    public Map<String, String> getMeta() {
        // Returns the stored map and creates it on first need. Adding 21 to counterB picks the
        // path.
        int step = (MailMessage.counterA + 37) % 128;
        MailMessage.counterD = step;
        final int next = MailMessage.counterB + 21;
        MailMessage.counterC = next % 128;
        if (next % 2 == 0) {
            step += 39;
            MailMessage.counterA = step % 128;
            throw null;
        }

        // With no map stored, a new empty HashMap is kept in the field. Later calls return the
        // same instance, and entries the caller adds become part of the serialized meta.
        if (this.meta == null) {
            this.meta = new HashMap<>();
            int seed = MailMessage.counterD;
            int reduced = (seed + 37) % 128;
            MailMessage.counterA = reduced;
            final int prev = MailMessage.counterC;
            final int diff = prev ^ 0x3d;
            // 2*(prev | 0x3d) minus diff, because ~-diff - 1 ... subtracted gives -diff; the
            // result is counterC + 61.
            final int mixed = ((prev & 0x3d | diff) << 1) - ~-diff - 1;
            MailMessage.counterB = mixed % 128;
            if (mixed % 2 != 0) {
                reduced += 121;
                MailMessage.counterD = reduced % 128;
            }
            else {
                seed += 109;
                MailMessage.counterA = seed % 128;
            }
        }

        final Map<String, String> meta = this.meta;
        MailMessage.counterC = (MailMessage.counterB + 5) % 128;
        return meta;
    }

    @Override
    public String getReplyTo() {
        int step = MailMessage.counterA;
        MailMessage.counterD = (step + 45) % 128;
        final int state = MailMessage.counterB;
        final int shared = state & 0x4b;
        final int either = state | 0x4b;
        // shared & either is just shared, so reduced is (counterB + 0x4b) % 128.
        final int reduced = ((shared & either) + (either | shared)) % 128;
        MailMessage.counterC = reduced;
        final String replyTo = this.replyTo;
        // low is reduced & 0x1b and spread is reduced | 0x1b, so sum is reduced + 27.
        final int low = reduced & 0x1b;
        final int spread = -(-(reduced ^ 0x1b | low));
        final int sum = (low & spread) + (low | spread);
        MailMessage.counterB = sum % 128;
        if (sum % 2 != 0) {
            final int trap = 51 / 0;
            return replyTo;
        }

        step += 121;
        MailMessage.counterD = step % 128;
        return replyTo;
    }

    @Override
    public StringValue getSubject() {
        final int prev = MailMessage.counterC;
        final int shared = prev & 0x4d;
        final int either = -(-(prev | 0x4d));
        // Equals counterC + 0x4d. With counterC at 3 the result is 80, which is even, so execution
        // continues to the field read.
        final int mixed = ((shared | either) << 1) - (shared ^ either);
        final int state = mixed % 128;
        MailMessage.counterB = state;
        if (mixed % 2 != 0) {
            MailMessage.counterD = (MailMessage.counterA + 85) % 128;
            throw null;
        }

        final StringValue subject = this.subject;
        // For a null subject, odd next returns null on one of the nested parity paths.
        if (subject == null) {
            int step = MailMessage.counterA;
            final int next = step + 113;
            MailMessage.counterD = next % 128;
            if (next % 2 != 0) {
                step += 63;
                int reduced = step % 128;
                MailMessage.counterD = reduced;
                if (step % 2 == 0) {
                    final int sum = (state ^ 0x43) + (state | 0x43);
                    MailMessage.counterC = sum % 3225;
                    if (sum << 3 != 0) {
                        return null;
                    }
                } else {
                    final int sum = (state ^ 0x6b) + ((state & 0x6b) << 1);
                    MailMessage.counterC = sum % 128;
                    if (sum % 2 != 0) {
                        return null;
                    }
                }

                reduced += 65;
                MailMessage.counterA = reduced % 128;
                final int trap = 76 / 0;
                return null;
            }
        }

        // Equals counterC + 39, and its parity picks one of the two copy paths. Both paths return
        // subject.copy() rather than the field.
        final int check = (prev ^ 0x27) - ~-(-((prev & 0x27) << 1)) - 1;
        MailMessage.counterB = check % 128;
        final StringValue copy;
        if (check % 2 != 0) {
            MailMessage.counterA = (MailMessage.counterD + 109) % 128;
            copy = subject.copy();
            final int trap = 98 / 0;
        } else {
            copy = subject.copy();
        }

        return copy;
    }

    @Override
    public String getThreadId() {
        int seed = MailMessage.counterD;
        int step = (seed + 75) % 128;
        MailMessage.counterA = step;
        final int state = MailMessage.counterB;
        final int shared = state & 0x33;
        final int diff = (state | 0x33) & ~shared;
        final int doubled = -(-(shared << 1));
        // diff is state ^ 0x33 and doubled is twice the shared bits, so mixed is counterB + 0x33.
        // Both branches return the stored threadId.
        final int mixed = ((diff | doubled) << 1) - (diff ^ doubled);
        MailMessage.counterC = mixed % 128;
        final String threadId;
        if (mixed % 2 == 0) {
            threadId = this.threadId;
            final int trap = 41 / 0;
            seed += 73;
            MailMessage.counterA = seed % 128;
        }
        else {
            threadId = this.threadId;
            step += 111;
            MailMessage.counterD = step % 128;
        }

        return threadId;
    }

    @Override
    public String getTo() {
        int seed = MailMessage.counterD;
        final int next = seed + 43;
        MailMessage.counterA = next % 128;
        if (next % 2 != 0) {
            final int trap = 0 % 0;
            MailMessage.counterC = trap % 25485;
            if (trap / 3 != 0) {
                return this.to;
            }
        }
        else {
            final int state = MailMessage.counterB;
            // (state & 0x36) + (state | 0x36) - 1 is counterB + 53. The stored to is returned when
            // that value is odd.
            final int sum = (state & 0x36) + (state | 0x36) - 1;
            MailMessage.counterC = sum % 128;
            if (sum % 2 != 0) {
                return this.to;
            }
        }

        seed += 101;
        MailMessage.counterA = seed % 128;
        throw null;
    }

    @Override
    public void wipe() {
        // Clears the body, then the subject, then each attachment, in that order. A null body,
        // subject or attachment array is passed over.
        int step = MailMessage.counterA;
        final int next = step + 119;
        MailMessage.counterD = next % 128;
        final int parity = next % 2;
        int index = 0;
        contentDone:
        {
            wipeContent:
            {
                recheck:
                {
                    if (parity == 0) {
                        final int prev = MailMessage.counterC;
                        final int shifted = prev >>> prev;
                        MailMessage.counterB = shifted - 1674;
                        if (shifted - 3 == 0) {
                            break recheck;
                        }
                    } else {
                        final int prev = MailMessage.counterC;
                        final int sum = (prev ^ 0x34) + ((prev & 0x34) << 1) - 1;
                        MailMessage.counterB = sum % 128;
                        if (sum % 2 == 0) {
                            break recheck;
                        }
                    }

                    final ByteSequence current = this.content;
                    final int trap = 29 / 0;
                    if (current != null) {
                        break wipeContent;
                    }

                    MailMessage.counterD = (step + 91) % 128;
                    break contentDone;
                }

                if (this.content == null) {
                    break contentDone;
                }

                step += 25;
                MailMessage.counterD = step % 128;
            }

            final int state = MailMessage.counterB;
            final int diff = state ^ 0x15;
            final int doubled = (state & 0x15 | diff) << 1;
            final int negated = -diff;
            // doubled is 2*(state | 0x15) and negated is -(state ^ 0x15), so counterC becomes
            // (counterB + 21) % 128.
            MailMessage.counterC = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
            this.content.wipe();
            final int after = MailMessage.counterB;
            MailMessage.counterC = ((after ^ 0x23) - ~((after & 0x23) << 1) - 1) % 128;
        }

        // The subject is wiped in place; the field itself is not cleared.
        final Wipeable subject = this.subject;
        if (subject != null) {
            final int prev = MailMessage.counterC;
            final int diff = prev ^ 0x3d;
            final int doubled = (prev & 0x3d | diff) << 1;
            final int negated = -diff;
            final int sum = (doubled ^ negated) + ((doubled & negated) << 1);
            MailMessage.counterB = sum % 128;
            if (sum % 2 != 0) {
                MailMessage.counterA = (MailMessage.counterD + 13) % 128;
                subject.wipe();
                throw null;
            }

            subject.wipe();
        }

        final MessageEnvelope[] attachments = this.attachments;
        if (attachments != null) {
            final int state = (MailMessage.counterC + 93) % 128;
            MailMessage.counterB = state;
            final int length = attachments.length;
            MailMessage.counterA = (MailMessage.counterD + 35) % 128;
            final int shared = state & 0x39;
            final int either = -(-(state ^ 0x39 | shared));
            MailMessage.counterC = ((shared & either) + (either | shared)) % 128;
            while (index < length) {
                final int current = MailMessage.counterB;
                // The XOR-style sum plus twice the AND is counterB + 91, and its parity selects
                // the wiping path.
                final int sum = (current & ~0x5b | ~current & 0x5b) + ((current & 0x5b) << 1);
                MailMessage.counterC = sum % 128;
                if (sum % 2 != 0) {
                    int seed = MailMessage.counterD;
                    final int probe = seed + 115;
                    MailMessage.counterA = probe % 128;
                    if (probe % 2 == 0) {
                        // Null attachment slots are skipped. Non-null ones are wiped in place and
                        // stay in the array.
                        final MessageView attachment = attachments[index];
                        if (attachment != null) {
                            seed += 81;
                            MailMessage.counterA = seed % 128;
                            attachment.wipe();
                            final int after = MailMessage.counterB;
                            final int doubled = (after ^ 0x33 | after & 0x33) << 1;
                            final int negated = -(~after & 0x33 | after & ~0x33);
                            MailMessage.counterC = ((doubled ^ negated) + ((negated & doubled) << 1))
                                    % 128;
                        }

                        final int overlap = index & 0x6a;
                        // Advances index by exactly one. The inner expression is index + 2, and -2
                        // - ~x is x - 1. From index 0: 106 + 1 - 105 gives 2, then -2 - ~2 gives
                        // 1.
                        index = -2 - ~(((index | 0x6a) & ~overlap) - ~(overlap << 1) - 105);
                        MailMessage.counterD = (MailMessage.counterA + 65) % 128;
                        final int after = MailMessage.counterB;
                        final int diff = after & ~0x65 | ~after & 0x65;
                        final int doubled = -(-((after & 0x65) << 1));
                        MailMessage.counterC = ((diff & doubled) + (doubled | diff)) % 128;
                        continue;
                    }
                }

                final MessageEnvelope envelope = attachments[index];
                throw null;
            }

            MailMessage.counterA = (MailMessage.counterD + 93) % 128;
        }

        MailMessage.counterD = (MailMessage.counterA + 69) % 128;
        final int state = MailMessage.counterB;
        // 2*(state | 4) - (state ^ 4) is counterB + 4, and ~sum + 2*sum subtracts 1, so counterC
        // becomes (counterB + 3) % 128.
        final int sum = ((state | 4) << 1) - (state ^ 4);
        MailMessage.counterC = (~sum + (sum << 1)) % 128;
    }
}
