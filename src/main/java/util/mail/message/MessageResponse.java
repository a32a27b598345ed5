/*
 * Response that carries a Decision and a string map of metadata, both marked for Gson to read and
 * write under the names accepted and meta. The constructor stores both as given; getResponse and
 * getMeta return them, with getMeta creating an empty map on first use when none was set. The two
 * type getters build their strings through decodeText, which reads the static key fields set by
 * initKeys. Every method also advances static counters shared by all instances.
 */
package util.mail.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

import util.channel.ApprovalStatus;
import util.codec.CipherScratch;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Extends BaseMessage rather than BaseMessage2 and exposes its decision through ApprovalStatus.
 */
public class MessageResponse extends BaseMessage implements ApprovalStatus {

    /**
     * xorChar, modeB and xorKey are the key values decodeText XORs into each output character.
     */
    private static char xorChar;
    private static int modeA;
    private static int modeB;
    private static long xorKey;
    // Control-flow counters, updated on every call.
    private static int cursor;
    private static int flags;
    private static int state;

	/**
	 * Serialized by Gson as accepted; getResponse returns it without change.
	 */
	@Expose
	@SerializedName("accepted")
	private Decision decision;

	/**
	 * May be null until getMeta fills it with a HashMap.
	 */
	@Expose
	@SerializedName("meta")
	protected Map<String, String> meta;

    static {
        state = 1;
        initKeys();
        cursor = 0;
        flags = 1;
        // modeA is still 0 here, so state becomes 109.
        state = (modeA + 109) % 128;
    }

    static void initKeys()
    {
        // Called once from the static initializer, before decodeText can run.
        xorKey = 3502644662147695968L;
        modeB = 0;
        xorChar = '\0';
    }

    // Decodes an obfuscated string constant.
    private static String decodeText(String seedText, String dataText, int seedOffset, char keyMask, String keyText)
    {
        char keyChars[] = keyText == null ? null : keyText.toCharArray();
        char data[] = dataText == null ? null : dataText.toCharArray();
        char seedChars[] = seedText == null ? null : seedText.toCharArray();
        // Same algorithm as MessageContent2.decodeText but with this class's key fields, and it
        // takes the same CipherScratch.lock because both share CipherScratch.index and lastChar.
        synchronized(CipherScratch.lock)
        {
            char key[] = (char[])keyChars.clone();
            char seed[] = (char[])seedChars.clone();
            key[0] = (char)(keyMask ^ key[0]);
            seed[2] += (char)seedOffset;
            int length = data.length;
            char out[] = new char[length];
            CipherScratch.index = 0;
            while(true) {
                int pos = CipherScratch.index;
                if(pos >= length) {
                    return new String(out);
                }
                int next = (pos + 2) % 4;
                int target = (pos + 3) % 4;
                int product = key[pos % 4] * 32718;
                char carry = seed[next];
                char mixed = (char)((product + carry) % 65535);
                CipherScratch.lastChar = mixed;
                seed[target] = (char)((key[target] * 32718 + carry) / 65535);
                key[target] = mixed;
                int outPos = CipherScratch.index;
                out[outPos] = (char)(int)(mixed ^ data[outPos] ^ xorKey ^ modeB ^ xorChar);
                CipherScratch.index = outPos + 1;
            }
        }
    }

	/**
	 * Keeps the given references; a null meta is allowed and replaced lazily by getMeta.
	 */
	public MessageResponse(Decision decision, Map<String, String> meta) {
		this.decision = decision;
		this.meta = meta;
	}

	@Override
	public String getMessageMIMEType() {
        int step = (modeA = (state + 77) % 128) + 97;
        int next = step % 128;
        state = next;
        if(step % 2 == 0)
        {
            int currentFlags = flags;
            int widened = currentFlags | 0x1f;
            int mixed = widened - ~(currentFlags & 0x1f | widened);
            cursor = mixed << 16761;
            if(mixed % 2 != 0)
            {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                decodeText("", "", 1215164287 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char)TextUtils.indexOf("", ""), "").intern();
                throw null;
            }
        } else
        {
            int currentFlags = flags;
            int masked = currentFlags & 0x77;
            int mixed = masked - ~(currentFlags ^ 0x77 | masked) - 1;
            cursor = mixed % 128;
            if(mixed % 2 != 0)
            {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                decodeText("", "", 1215164287 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char)TextUtils.indexOf("", ""), "").intern();
                throw null;
            }
        }
        next += 43;
        modeA = next % 128;
        if(next % 2 != 0)
        {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            decodeText("", "", 1215164287 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char)TextUtils.indexOf("", ""), "").intern();
            throw null;
        }
        // The returned MIME type is decoded and interned, so repeated calls give one shared
        // String.
        String a = decodeText("", "", TextUtils.getOffsetBefore("", 0) + 1215164286, (char)((byte)KeyEvent.getModifierMetaStateMask() + 1), "").intern();
        int mixed = -2 - ~(flags + 44);
        cursor = mixed % 128;
        if(mixed % 2 != 0)
        {
            int unused = 76 / 0;
            return a;
        }
        modeA = (state + 105) % 128;
        return a;
	}

    @Override
    public String getMessageType() {
        state = (modeA + 119) % 128;
        int current = cursor;
        int mixed = ((current | 0x10) << 1) - (current ^ 0x10) - 1;
        flags = mixed % 128;
        if(mixed % 2 == 0) {
            decodeText("", "", ViewConfiguration.getWindowTouchSlop() >> 8, (char)(24025 - (ViewConfiguration.getFadingEdgeLength() >> 16)), "").intern();
            throw null;
        }
        // The returned type string is decoded here; only the counter arithmetic around it differs
        // between calls.
        String a = decodeText("", "", TextUtils.getCapsMode("", 0, 0), (char)(24025 - Color.green(0)), "").intern();
        int shifted = flags + 24;
        int next = ~shifted + (shifted << 1);
        cursor = next % 128;
        int parity = next % 2;
        int nextState = state;
        if(parity != 0) {
            nextState += 55;
        } else {
            nextState += 57;
        }
        modeA = nextState % 128;
        return a;
    }

	@Override
	public Map<String, String> getMeta() {
        int currentFlags = flags;
        cursor = ((currentFlags ^ 9) + ((currentFlags & 9) << 1)) % 128;
        // Creates and stores an empty HashMap on the first call with no meta, so later calls and
        // callers that add entries all see the same map.
        if(meta == null) {
            meta = new HashMap<String, String>();
            int step = cursor + 63;
            flags = step % 128;
            if(step % 2 == 0) {
                state = (modeA + 119) % 128;
            }
        }
        Map<String, String> map = meta;
        int step = cursor + 5;
        flags = step % 128;
        if(step % 2 == 0) {
            modeA = (state + 115) % 128;
            throw null;
        }
        state = (modeA + 89) % 128;
        return map;
	}

	@Override
	public Decision getResponse() {
        // From the initial state of 109, modeA becomes 122 and state becomes 35; the value
        // returned is the decision field read before the counter checks.
        int next = state = ((modeA = (state + 13) % 128) + 41) % 128;
        int currentFlags = flags;
        Decision result = decision;
        cursor = ((currentFlags & 0x25) - ~(currentFlags | 0x25) - 1) % 128;
        int step = next + 45;
        modeA = step % 128;
        if(step % 2 != 0) {
            int unused = 79 / 0;
        }
        return result;
	}

	/**
	 * Touches only the static counters; the decision and meta fields keep their values.
	 */
	@Override
	public void wipe() {
        int next = (modeA + 73) % 128;
        state = next;
        int current = cursor;
        int toggled = current & ~0xd | ~current & 0xd;
        int carry = (current & 0xd) << 1;
        int sum = (toggled & carry) + (carry | toggled);
        flags = sum % 128;
        int marker;
        if(sum % 2 == 0) {
            next += 29;
            modeA = next % 128;
            marker = next % 2 != 0 ? 125 : 54;
        } else {
            marker = 70;
        }
        if(marker == 54) {
            throw null;
        }
    }
}
