/*
 * Models a message whose content bytes, subject, content type, metadata map and locale are
 * serialized by Gson under fixed keys, and exposes them through the MessageSource getters. The
 * content getters either wrap the stored bytes in an AuthResult, with or without a secret, or
 * return `content.copy()`. The subject getter likewise returns a copy. createResponse builds a
 * MessageResponse that carries this message's id and provider id, and wipe calls wipe() on the
 * content and subject. Every method also rewrites the five static counters, which all instances
 * share, using add-and-reduce-mod-128 steps. The MIME and message type strings come from decrypt,
 * which uses shared CryptoState fields under a lock.
 */
package util.mail.message;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

import util.approval.ApprovalStatus;
import util.approval.MessageSource;
import util.codec.CryptoState;
import util.cipher.AuthResult;
import util.cipher.AuthUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import util.data.ByteSequence;
import util.data.StringValue;
import util.data.Wipeable;

public class SecureMessage extends BaseMessage2 implements MessageSource {
    /**
     * Raw content bytes under the key "content". getContentStr wraps them in an AuthResult,
     * getContent returns `copy()` of them, and wipe calls wipe() on them.
     */
    @Expose
    @SerializedName("content")
    private ByteSequence content;

    @Expose
    @SerializedName("subject")
    private StringValue subject;

    @Expose
    @SerializedName("contentType")
    private String contentType;

    /**
     * Protected and possibly null after deserialization; getMeta replaces null with a new HashMap
     * and stores it, so later calls return that same map.
     */
    @Expose
    @SerializedName("meta")
    protected Map<String, String> meta;

    @Expose
    @SerializedName("locale")
    private String locale;

    // Control-flow counters, mixed on every call.
    private static int flowCounter;
    /**
     * Set only by initKey, which the static initializer calls; decrypt mixes it into every
     * character.
     */
    private static long xorKey;
    private static int parityCounter;
    private static int parityState;
    private static int flowState;

    @Override
    public StringValue getContentStr() {
        // Most bit expressions in these methods reduce to a plain sum through identities: ((p | k)
        // << 1) - (p ^ k) equals p + k, (p & k) + (p | k) equals p + k, and -2 - ~x equals x - 1.
        int step = (flowState + 45) % 128;
        flowCounter = step;
        int parity = parityState;
        // By the -2 - ~x identity, mix equals parity + 89; with the initial parityState of 1 that
        // is 90, which is even.
        int mix = -2 - ~(parity + 90);
        parityCounter = mix % 128;
        if (mix % 2 != 0) {
            throw null;
        }
        step += 69;
        int next = step % 128;
        flowState = next;
        if (content != null) {
            // The two-argument AuthResult constructor is used here; the overload below adds the
            // caller's secret.
            AuthResult result = new AuthResult(content.toByteArray(), true);
            int innerStep = (flowState + 45) % 128;
            flowCounter = innerStep;
            int innerParity = parityState;
            int innerMix = ((innerParity | 0x59) << 1) - (innerParity ^ 0x59);
            parityCounter = innerMix % 128;
            if (innerMix % 2 != 0) {
                innerStep += 45;
                flowState = innerStep % 128;
            }
            return result;
        }
        next += 101;
        flowCounter = next % 128;
        // The inner sum is parity + 16, so the outer expression makes parityCounter (parity + 15)
        // % 128.
        parityCounter = (-2 - ~(((parity | 0x10) << 1) - (parity ^ 0x10))) % 128;
        return null;
    }

    @Override
    public StringValue getContentStr(final String secret) {
        int state = flowState;
        flowCounter = (state + 39) % 128;
        int parity = (parityCounter + 109) % 128;
        parityState = parity;
        if (content != null) {
            AuthResult result = new AuthResult(content.toByteArray(), secret,
                    true);
            int current = parityState;
            // sum equals current + 36, and the next line gives mix equal to sum - 1, so current +
            // 35.
            int sum = (current & 0x24) + (current | 0x24);
            int mix = ~sum + (sum << 1);
            parityCounter = mix % 128;
            if (mix % 2 != 0) {
                int trap = 89 / 0;
                return result;
            }
            flowState = (flowCounter + 105) % 128;
            return result;
        }
        // Reached only when content is null; parityCounter becomes (parity + 49) % 128.
        parityCounter = (((parity | 0x31) << 1) - (parity ^ 0x31)) % 128;
        state += 65;
        flowCounter = state % 128;
        return null;
    }

    /**
     * <p>Creates response from stored data</p>
     *
     * @param callback source callback
     * @param map      values passed to the response
     * @return response
     */
    @Override
    public ApprovalStatus createResponse(final Decision callback, Map<String, String> map) {
        AuthUtils.verify(new Object[]{});
        // The response takes this message's id and provider id so that it can be matched back to
        // the message.
        MessageResponse messageResponse = new MessageResponse(callback, map);
        messageResponse.setMessageId(getMessageId());
        messageResponse.providerId = getProviderId();
        int counter = flowCounter;
        int step = counter + 13;
        flowState = step % 128;
        if (step % 2 == 0) {
            int parity = parityState;
            int merged = parity | 0x63;
            // Because (p & 0x63) ^ (p | 0x63) is p ^ 0x63, and diff plus negated folds to a sum,
            // mix equals -(parity & 0x63) - 1.
            int diff = (parity & 0x63 ^ merged) - 1;
            int negated = -merged;
            int mix = (diff | negated) + (negated & diff);
            parityCounter = mix % 2567;
            if (mix - 4 == 0) {
                counter += 21;
                // flowState becomes (counter + 21) % 128, and flowCounter then becomes that value
                // plus 113, mod 128.
                flowCounter = ((flowState = counter % 128) + 113) % 128;
                return messageResponse;
            }
        } else {
            int parity = parityState;
            int flipped = parity ^ 0x5f;
            int shifted = (parity & 0x5f | flipped) << 1;
            int negated = -flipped;
            // This chain reduces to mix = parity + 95, so the response is returned when parity is
            // odd.
            int mix = ((shifted | negated) << 1) - (shifted ^ negated);
            parityCounter = mix % 128;
            if (mix % 2 == 0) {
                counter += 21;
                flowCounter = ((flowState = counter % 128) + 113) % 128;
                return messageResponse;
            }
        }
        throw null;
    }

    @Override
    public ByteSequence getContent() {
        int counter = flowCounter;
        int step = (counter + 37) % 128;
        flowState = step;
        int parity = parityState;
        int masked = parity & 0x27;
        // -(-x) is x and -~x - 1 is x, so mix equals (parity & 0x27) + (parity | 0x27), which is
        // parity + 39.
        int mix = masked - ~-(-(parity ^ 0x27 | masked)) - 1;
        int parityNext = mix % 128;
        parityCounter = parityNext;
        if (mix % 2 != 0) {
            ByteSequence current = content;
            int trap = 39 / 0;
            if (current == null) {
                parityCounter = (((parity | 0x13) << 1) - (parity ^ 0x13)) % 128;
                return null;
            }
            step += 79;
            flowCounter = step % 128;
        } else {
            if (content == null) {
                parityCounter = (((parity | 0x13) << 1) - (parity ^ 0x13)) % 128;
                return null;
            }
            counter += 37;
            flowState = counter % 128;
        }
        // Equals (parityNext + 99) % 128.
        parityState = (((parityNext | 0x63) << 1) - (parityNext ^ 0x63)) % 128;
        // Returns content.copy() rather than the field itself, so callers do not receive the
        // stored reference.
        final ByteSequence copy = content.copy();
        int parityValue = parityCounter;
        int check = ((parityValue | 0x2d) << 1) - (parityValue ^ 0x2d);
        parityState = check % 128;
        if (check % 2 != 0) {
            flowCounter = (flowState + 101) % 128;
        }
        return copy;
    }

    @Override
    public String getContentType() {
        int counter = flowCounter;
        flowState = (counter + 15) % 128;
        int parity = parityCounter;
        int merged = parity | 0x6b;
        // ~(p & 0x6b) & merged is p ^ 0x6b, and -~-y - 1 cancels to -y, so mix equals parity +
        // 107.
        int mix = (merged << 1) - ~-(~(parity & 0x6b) & merged) - 1;
        int parityNext = mix % 128;
        parityState = parityNext;
        if (mix % 2 != 0) {
            flowState = (counter + 45) % 128;
        }
        String type = contentType;
        // Reduces to parityNext + 101.
        int check = -2 - ~(((parityNext | 0x66) << 1) - (parityNext ^ 0x66));
        parityCounter = check % 128;
        if (check % 2 != 0) {
            counter += 119;
            flowState = counter % 128;
            int trap = 17 / 0;
        }
        return type;
    }

    @Override
    public String getLocale() {
        int step = (flowCounter + 7) % 128;
        flowState = step;
        // For example, parityState 1 gives sum 124, so parityCounter becomes 124 and flowCounter
        // is not advanced here.
        int sum = parityState + 123;
        int parity = sum % 128;
        parityCounter = parity;
        if (sum % 2 != 0) {
            flowCounter = (step + 43) % 128;
        }
        String locale = this.locale;
        step += 33;
        flowCounter = step % 128;
        // When step is even, (parity ^ 0x27 | parity & 0x27) is parity | 0x27, the subtrahend is
        // parity ^ 0x27, and the result is (parity + 39) % 128.
        parityState = step % 2 != 0 ? (((parity | 0x7f) & (parity & 0x7f)) % 0 - ((parity | 0x7f) ^ 0x7f)) * 11372
                : (((parity ^ 0x27 | parity & 0x27) << 1) - (~parity & 0x27 | parity & ~0x27)) % 128;
        return locale;
    }

    @Override
    public String getMessageMIMEType() {
        int parity = parityCounter;
        int masked = parity & 0x3b;
        int merged = -(-(parity | 0x3b));
        // masked is a subset of merged, so this equals 2 * (parity | 0x3b) - (parity ^ 0x3b),
        // which is parity + 59.
        parityState = (((masked | merged) << 1) - (merged ^ masked)) % 128;
        // The multiplier is derived from the ViewConfiguration call plus a constant, and intern()
        // returns the pooled instance of the resulting string.
        String type = decrypt("",
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5189).intern();
        int check = parityState + 7;
        parityCounter = check % 128;
        if (check % 2 != 0) {
            flowState = (flowCounter + 53) % 128;
        }
        flowState = (flowCounter + 11) % 128;
        return type;
    }

    @Override
    public String getMessageType() {
        int counter = flowCounter;
        flowState = (counter + 121) % 128;
        int parity = parityCounter;
        // mix equals parity + 93, so an even mix occurs exactly when parity is odd.
        int mix = ((parity | 0x5d) << 1) - (parity ^ 0x5d);
        parityState = mix % 128;
        if (mix % 2 == 0) {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            decrypt("",
                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 23663).intern();
            throw null;
        }
        counter += 107;
        flowCounter = ((flowState = counter % 128) + 73) % 128;
        // The multiplier here depends on TextUtils.lastIndexOf, and the result is interned like
        // the MIME type.
        String type = decrypt("",
                23662 - TextUtils.lastIndexOf("", '0', 0)).intern();
        int current = parityState;
        // Equals current + 49.
        int check = ((current | 0x31) << 1) - (current ^ 0x31);
        parityCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        flowState = (flowCounter + 57) % 128;
        return type;
    }

    @Override
    public Map<String, String> getMeta() {
        int parity = parityState;
        // Equals parity + 23.
        int sum = (parity & 0x17) + (parity | 0x17);
        parityCounter = sum % 128;
        ensured: {
            if (sum % 2 != 0) {
                Map<String, String> current = meta;
                int trap = 79 / 0;
                if (current != null) {
                    flowCounter = (flowState + 89) % 128;
                    break ensured;
                }
            } else if (meta != null) {
                break ensured;
            }
            // Lazily creates and stores the map, so the result is non-null and edits made by
            // callers persist in this message.
            meta = new HashMap<String, String>();
            flowCounter = (flowState + 5) % 128;
            int parityValue = parityCounter;
            int masked = parityValue & 0x4d;
            int exclusive = (parityValue | 0x4d) & ~masked;
            int doubled = masked << 1;
            // exclusive is parityValue ^ 0x4d and doubled is twice parityValue & 0x4d; their
            // carry-add gives parityValue + 77.
            parityState = ((exclusive ^ doubled) + ((exclusive & doubled) << 1)) % 128;
        }
        Map<String, String> result = meta;
        flowCounter = (flowState + 17) % 128;
        int current = parityState;
        // Equals current + 121.
        parityCounter = (((current | 0x79) << 1) - (current ^ 0x79)) % 128;
        return result;
    }

    @Override
    public StringValue getSubject() {
        int parity = parityCounter;
        int masked = parity & 0x65;
        int merged = -(-(parity ^ 0x65 | masked));
        // merged is parity | 0x65, so the sum of masked and merged is parity + 101.
        parityState = ((masked & merged) + (masked | merged)) % 128;
        StringValue current = this.subject;
        int exitMark = 85;
        int branch;
        // branch becomes 27 for a null subject, or 85 or 90 by the parity of step; every branch
        // value except 90 returns null below.
        if (current != null) {
            int step = flowCounter + 97;
            flowState = step % 128;
            branch = step % 2 == 0 ? 85 : 90;
        } else {
            branch = 27;
        }
        int one = 1;
        if (branch != 90) {
            flowCounter = (flowState + 29) % 128;
            int low = parity & 0x79;
            int exclusive = (parity | 0x79) & ~low;
            int doubled = -(-(low << 1));
            // exclusive is parity ^ 0x79 and doubled is twice parity & 0x79, so parityState is
            // (parity + 121) % 128.
            parityState = (((exclusive | doubled) << 1) - (exclusive ^ doubled)) % 128;
            return null;
        }
        // The subtracted term is parity ^ 0x5d, so mix equals parity + 93.
        int mix = ((parity | 0x5d) << 1) - (~parity & 0x5d | parity & ~0x5d);
        parityState = mix % 128;
        int path;
        if (mix % 2 == 0) {
            path = 8;
        } else {
            flowCounter = (flowState + 85) % 128;
            path = 19;
        }
        if (path == 8) {
            current.copy();
            throw null;
        }
        // The subject is returned as a copy, like the content in getContent.
        StringValue copy = current.copy();
        int parityValue = parityCounter;
        int low = parityValue & 0x59;
        int combined = parityValue ^ 0x59 | low;
        // combined is parityValue | 0x59, so check equals (parityValue & 0x59) + (parityValue |
        // 0x59), which is parityValue + 89.
        int check = (low ^ combined) + ((combined & low) << 1);
        parityState = check % 128;
        if (check % 2 == 0) {
            int step = flowState + 79;
            flowCounter = step % 128;
            if ((step % 2 != 0 ? 0 : one) != 0) {
                exitMark = 57;
            }
        } else {
            exitMark = 54;
        }
        if (exitMark == 57) {
            throw null;
        }
        return copy;
    }

    @Override
    public void wipe() {
        int counter = flowCounter;
        flowState = (counter + 101) % 128;
        int parity = parityState;
        int masked = parity & 0x3b;
        // Equals (parity + 59) % 128.
        int parityNext = (masked - ~(parity ^ 0x3b | masked) - 1) % 128;
        parityCounter = parityNext;
        // The field is read through the Wipeable type, which the ByteSequence field must therefore
        // implement.
        Wipeable cw = content;
        if (cw != null) {
            counter += 33;
            flowState = counter % 128;
            // Equals (parityNext + 47) % 128.
            parityState = ((parityNext ^ 0x30) + ((parityNext & 0x30) << 1) - 1) % 128;
            // The field is not cleared, so later getters still reach the same object after its
            // wipe().
            cw.wipe();
            flowState = (flowCounter + 103) % 128;
            int current = parityState;
            int low = current & 0x11;
            int shifted = (current ^ 0x11 | low) << 1;
            int negated = -((current | 0x11) & ~low);
            // shifted is 2 * (current | 0x11) and negated is -(current ^ 0x11), so parityCounter
            // becomes (current + 17) % 128.
            parityCounter = ((shifted & negated) + (negated | shifted)) % 128;
        } else {
            counter += 63;
            flowState = counter % 128;
        }
        Wipeable sw = this.subject;
        if (sw != null) {
            flowState = (flowCounter + 59) % 128;
            int current = parityState;
            parityCounter = ((current ^ 1) + ((current & 1) << 1)) % 128;
            // The subject gets the same treatment as the content: wipe() is called and the field
            // is kept.
            sw.wipe();
            int after = parityState;
            parityCounter = (((after | 3) << 1) - (after ^ 3)) % 128;
        }
        flowCounter = (flowState + 19) % 128;
        int parityValue = parityCounter;
        // The first term is parityValue ^ 0x2b, plus twice the common bits, so check equals
        // parityValue + 43.
        int check = (parityValue & ~0x2b | ~parityValue & 0x2b) + ((parityValue & 0x2b) << 1);
        parityState = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
    }

    static void initKey() {
        xorKey = 3906285806855790309L;
    }

    // XORs each char with multiplier * index and the static key.
    private static String decrypt(String data, int multiplier) {
        char[] chars = data != null ? data.toCharArray() : null;
        char[] decoded = null;
        // multiplier and index live in CryptoState and are used by every call, so holding the lock
        // keeps concurrent decrypt calls from overwriting each other's loop state.
        synchronized (CryptoState.lock) {
            CryptoState.multiplier = multiplier;
            decoded = new char[chars.length];
            CryptoState.index = 0;
            while (CryptoState.index < chars.length) {
                // The cast to char keeps only the low 16 bits of the XOR with the long key; for
                // example, index 2 with multiplier 10 XORs that char with 20 as well as the key.
                decoded[CryptoState.index] = (char) (chars[CryptoState.index] ^ (CryptoState.multiplier * CryptoState.index) ^ xorKey);
                CryptoState.index++;
            }
        }
        return new String(decoded);
    }

    static {
        // flowState is set here and then overwritten at the end of this block.
        flowState = 1;
        // initKey must run before any decrypt call, because decrypt reads xorKey.
        initKey();
        parityCounter = 0;
        parityState = 1;
        // flowCounter still has its default of 0 at this point, so flowState becomes 31.
        flowState = (flowCounter + 31) % 128;
    }
}
