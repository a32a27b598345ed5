/*
 * Holds one mail message's addresses, subject, body, attachments and metadata, with fields marked
 * for Gson to read and write under the names given in each annotation. The constructor stores
 * content.copy() rather than the caller's object, and getContent and getSubject also hand out
 * copy() results. wipe clears the body, the subject and every non-null attachment. The two type
 * getters build their strings on each call through decode, which depends on decodeKeys having been
 * filled by the static initializer.
 */
package util.mail.message;

import android.view.View;
import android.view.ViewConfiguration;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import util.api.Message;
import util.api.MessageView;
import util.cipher.AuthResult;
import util.codec.CipherState2;
import util.data.ByteSequence;
import util.data.StringValue;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * 邮件消息
 */
public class MailMessage2 extends BaseMessage implements Message {
    /**
     * Subkey table for decode: entries 0–15 are XORed into the left half once per round, and 16
     * and 17 are applied after the last round.
     */
    private static int[] decodeKeys;
    @Expose
    @SerializedName("locale")
    private final String locale;
    @Expose
    @SerializedName("contentType")
    private final String contentType;
    @Expose
    @SerializedName("content")
    private final ByteSequence content;
    @Expose
    @SerializedName("subject")
    private final StringValue subject;
    @Expose
    @SerializedName("createTime")
    private final Date createTime;
    @Expose
    @SerializedName("from")
    private final String from;
    @Expose
    @SerializedName("to")
    private final String to;
    @Expose
    @SerializedName("replyTo")
    private final String replyTo;
    @Expose
    @SerializedName("threadId")
    private final String threadId;
    @Expose
    @SerializedName("attachments")
    private final MessageView[] attachments;
    /**
     * Left non-final so getMeta can put an empty map in place of null on first access.
     */
    @Expose
    @SerializedName("meta")
    protected Map<String, String> meta;

    static {
        initKeys();
    }

    @Override
    public StringValue getContentStr() {
        if (content != null) {
            // Both overloads return null when there is no body; otherwise they pass a byte array
            // taken from content to AuthResult.
            return new AuthResult(content.toByteArray(), true);
        }
        return null;
    }

    @Override
    public StringValue getContentStr(String charset) {
        if (content != null) {
            return new AuthResult(content.toByteArray(), charset, true);
        }
        return null;
    }

    public MailMessage2(String theLocale, Date createTime, StringValue subject, String from, String to,
                        String replyTo, String threadId, String contentType, ByteSequence content,
                        MessageView[] attachments, Map<String, String> meta) {
        this.locale = theLocale;
        this.contentType = contentType;
        this.content = content != null ? content.copy() : null;
        this.subject = subject;
        this.createTime = createTime;
        this.from = from;
        this.to = to;
        this.replyTo = replyTo;
        this.threadId = threadId;
        this.attachments = attachments;
        this.meta = meta;
    }

    /**
     * Called once from the static block. decode works on a clone of this array, so decoding never
     * changes the stored subkeys.
     */
    static void initKeys() {
        // placeholder for the 18 string-decoding subkeys
        decodeKeys = new int[18];
    }

    /**
     * Decodes an encoded string: each pair of ints is one 64-bit block run through
     * 16 Feistel rounds with the subkeys; the result is cut to {@code length} chars.
     */
    private static String decode(int[] data, int length) {
        // index, left and right are static fields of CipherState2 shared by every caller, so the
        // whole loop must hold this lock.
        synchronized (CipherState2.lock) {
            char[] block = new char[4];
            // Every two input ints yield four chars: 26 ints give 52 chars and 16 ints give 32.
            // The data length must be even, because pos + 1 is read, and length must not exceed
            // data.length * 2.
            char[] out = new char[data.length << 1];
            int[] keys = (int[]) decodeKeys.clone();
            CipherState2.index = 0;
            while (CipherState2.index < data.length) {
                int pos = CipherState2.index;
                block[0] = (char) (data[pos] >> 16);
                block[1] = (char) data[pos];
                block[2] = (char) (data[pos + 1] >> 16);
                block[3] = (char) data[pos + 1];
                // Rebuilding each int from its high and low chars gives back data[pos] and
                // data[pos + 1] unchanged.
                CipherState2.left = (block[0] << 16) + block[1];
                CipherState2.right = (block[2] << 16) + block[3];
                // The key clone is permuted before and after each block, so the subkeys used
                // depend on how many blocks came before.
                CipherState2.permuteKeys(keys);
                for (int round = 0; round < 16; round++) {
                    CipherState2.right = CipherState2.feistel(CipherState2.left ^= keys[round])
                            ^ CipherState2.right;
                    int swap = CipherState2.left;
                    CipherState2.left = CipherState2.right;
                    CipherState2.right = swap;
                }
                // Reverses the swap made at the end of the sixteenth round before the last two
                // subkeys are applied.
                int swap = CipherState2.left;
                CipherState2.left = CipherState2.right;
                CipherState2.right = swap;
                CipherState2.right = swap ^ keys[16];
                CipherState2.left ^= keys[17];
                int left = CipherState2.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = CipherState2.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                CipherState2.permuteKeys(keys);
                int index = CipherState2.index;
                out[index << 1] = block[0];
                out[(index << 1) + 1] = block[1];
                out[(index << 1) + 2] = block[2];
                out[(index << 1) + 3] = block[3];
                // Advances by one block of two ints, and the next block's output starts four chars
                // later.
                CipherState2.index = index + 2;
            }
            // Chars beyond length are dropped, and that count comes from the caller.
            return new String(out, 0, length);
        }
    }

    @Override
    public MessageView[] getAttachments() {
        return attachments;
    }

    @Override
    public ByteSequence getContent() {
        if (content != null) {
            return content.copy();
        }
        return null;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public Date getCreateTime() {
        return createTime;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public String getMessageMIMEType() {
        // Interned, so repeated calls return the same String instance.
        return decode(new int[]{-2063455765, 1266818520, -1391199539, -2109570050, 202150429, 407052976, 1682088100,
                -55047438, -1891027699, 1908620969, 1783276323, -656845850, -658412029, -2020904697, -1702756747,
                1562225990, 309968009, 74249326, -844976830, 2034742201, -1025134377, -1069826035, -1089539343,
                -945277132, -716060015, 667146867}, (ViewConfiguration.getEdgeSlop() >> 16) + 49).intern();
    }

    @Override
    public String getMessageType() {
        return decode(new int[]{-1385000815, -1855544931, 311540931, 1421405612, -664310710, -431824076,
                -295289614, -1385977801, -1762435852, 1026903192, 2064985010, -2114191973, 649649545,
                1817197280, -1403103491, -2052289042}, 29 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
    }

    @Override
    public Map<String, String> getMeta() {
        // Gives callers a mutable map to add to even when the constructor or deserialization left
        // meta null.
        if (meta == null) {
            meta = new HashMap<>();
        }
        return meta;
    }

    @Override
    public String getReplyTo() {
        return replyTo;
    }

    @Override
    public StringValue getSubject() {
        if (subject != null) {
            return subject.copy();
        }
        return null;
    }

    @Override
    public String getThreadId() {
        return threadId;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public void wipe() {
        // Each part is checked for null first, since the constructor accepts null for any of them.
        if (content != null) {
            content.wipe();
        }
        if (subject != null) {
            subject.wipe();
        }
        if (attachments != null) {
            for (MessageView attachment : attachments) {
                if (attachment != null) {
                    attachment.wipe();
                }
            }
        }
    }
}
