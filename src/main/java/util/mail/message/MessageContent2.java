/*
 * Message that carries a content type string and an optional byte payload, offering the payload
 * raw, as a StringValue built by AuthResult, or wiped in place. The constructor wraps the bytes
 * once in a ByteStreamPayload, and the getters read that wrapper and the type string. Every method
 * also moves static counters (cursor, stateA, stateB, stateC) shared by all instances, and the
 * string helper decodeText reads the static key fields that initKeys sets from the static
 * initializer.
 */
package util.mail.message;

import android.view.KeyEvent;
import android.view.View;

import util.channel.ContentMessage;
import util.data.ByteSequence;
import util.data.StringValue;
import util.data.Wipeable;
import util.codec.CipherScratch;
import util.cipher.AuthResult;
import util.cipher.ByteStreamPayload;

/**
 * Adds content handling to the id fields inherited from BaseMessage2.
 */
public class MessageContent2 extends BaseMessage2
    implements ContentMessage
{

    /**
     * keyFlag, keyChar and xorKey are the static key values that decodeText folds into every
     * output character; initKeys sets them.
     */
    private static int keyFlag;
    private static char keyChar;
    private static int stateB;
    private static long xorKey;
    // Control-flow counters, updated on every call.
    private static int cursor;
    private static int stateC;
    private static int stateA;
    /**
     * Type string as given to the constructor; getContentType and getMessageMIMEType both return
     * it unchanged.
     */
    private String contentType;
    /**
     * Null when the constructor got null bytes; wipe and both getContentStr overloads test for
     * that.
     */
    private ByteSequence content;

    /**
     * Runs once on class load, so the key fields are set before any decodeText call. With stateB
     * still at its default 0, step is 83 and stateA starts at 83.
     */
    static 
    {
        stateA = 1;
        initKeys();
        cursor = 0;
        stateC = 1;
        int step = stateB + 83;
        stateA = step % 128;
        if(step % 2 == 0)
        {
            throw null;
        }
    }

    @Override
    public StringValue getContentStr()
    {
        int current = cursor;
        int toggled = current & ~0x63 | ~current & 0x63;
        int carry = (current & 0x63) << 1;
        stateC = ((toggled & carry) + (toggled | carry)) % 128;
        // Only a present payload yields a StringValue; its bytes are handed to AuthResult together
        // with the flag false.
        if(content != null)
        {
            StringValue stringvalue = new AuthResult(content.toByteArray(), false);
            int step = stateB + 81;
            stateA = step % 128;
            if(step % 2 == 0)
            {
                int latest = cursor;
                stateC = ((latest | 0x56) >> ~(latest & 0x56)) % 20614;
            } else
            {
                int latest = cursor;
                int widened = latest | 0x3b;
                stateC = ((widened << 1) - (~(latest & 0x3b) & widened)) % 128;
            }
            return stringvalue;
        }
        int masked = current & 0x67;
        int widened = current ^ 0x67 | masked;
        int sum = (masked ^ widened) + ((widened & masked) << 1);
        stateC = sum % 128;
        if(sum % 2 != 0)
        {
            int step = stateB + 15;
            stateA = step % 128;
            if(step % 2 != 0)
            {
                return null;
            }
        }
        throw null;
    }

    /**
     * Like the no-argument form but also passes s to AuthResult; returns null when there is no
     * payload, after still updating cursor.
     */
    @Override
    public StringValue getContentStr(String s)
    {
        int step = stateB + 113;
        int next = step % 128;
        stateA = next;
        int i;
        if(step % 2 == 0)
        {
            int current = stateC;
            i = (current & 3) - ((current ^ 3) - 1) - 30225;
        } else
        {
            int current = stateC;
            i = ((current ^ 0x53) + ((current & 0x53) << 1)) % 128;
        }
        cursor = i;
        if(content != null)
        {
            next += 73;
            stateB = next % 128;
            StringValue stringvalue = new AuthResult(content.toByteArray(), s, false);
            int current = stateC;
            cursor = (((current | 0x69) << 1) - (current ^ 0x69)) % 128;
            return stringvalue;
        }
        int current = stateC;
        int masked = current & 0x75;
        cursor = (((current | 0x75) & ~masked) + (masked << 1)) % 128;
        return null;
    }

    /**
     * Stores the type as given; a non-null array is wrapped in a ByteStreamPayload with the flag
     * false, while null leaves content null so callers see no payload.
     */
    public MessageContent2(String type, byte bytes[])
    {
        contentType = type;
        if(bytes != null)
        {
            content = new ByteStreamPayload(bytes, false);
            return;
        } else
        {
            content = null;
            return;
        }
    }

	/**
	 * Sets the three static key values used by decodeText; the static initializer calls it once.
	 */
	static void initKeys() {
		xorKey = 0L;
		keyFlag = 0;
		keyChar = '\u9E49';
	}

    // Decodes an obfuscated string constant.
    private static String decodeText(String seedText, String dataText, int seedOffset, char keyMask, String keyText)
    {
        char keyChars[] = keyText == null ? null : keyText.toCharArray();
        char data[] = dataText == null ? null : dataText.toCharArray();
        char seedChars[] = seedText == null ? null : seedText.toCharArray();
        // The loop index and last mixed character live in shared static fields of CipherScratch,
        // so the whole decode runs under CipherScratch.lock; without it, concurrent calls from
        // either class here would overwrite each other's index.
        synchronized(CipherScratch.lock)
        {
            // Works on clones of the char arrays, then alters the first key char by keyMask and
            // the third seed char by seedOffset, so the same texts give different streams for
            // different arguments.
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
                // Each step reads key[pos % 4] and seed[(pos + 2) % 4] and writes slot (pos + 3) %
                // 4; for pos 0 that is key[0], seed[2] and slot 3, for pos 1 key[1], seed[3] and
                // slot 0.
                int next = (pos + 2) % 4;
                int target = (pos + 3) % 4;
                int product = key[pos % 4] * 32718;
                char carry = seed[next];
                char mixed = (char)((product + carry) % 65535);
                CipherScratch.lastChar = mixed;
                // seed keeps the integer quotient by 65535 while key keeps the remainder, so later
                // positions depend on every earlier one.
                seed[target] = (char)((key[target] * 32718 + carry) / 65535);
                key[target] = mixed;
                int outPos = CipherScratch.index;
                // Each output char is the mixed value XORed with the input char and the three
                // static key values, truncated to 16 bits.
                out[outPos] = (char)(int)(mixed ^ data[outPos] ^ xorKey ^ keyFlag ^ keyChar);
                CipherScratch.index = outPos + 1;
            }
        }
    }

    /**
     * Returns the stored payload object itself, so callers share the object that wipe clears.
     */
    @Override
    public ByteSequence getContent()
    {
        int step = cursor + 67;
        stateC = step % 128;
        ByteSequence bytesequence;
        if(step % 2 == 0)
        {
            bytesequence = content;
            int i = 98 / 0;
        } else
        {
            int next = stateB = (stateA + 27) % 128;
            bytesequence = content;
            stateA = (next + 91) % 128;
        }
        return bytesequence;
    }

    /**
     * Returns contentType as given to the constructor; the surrounding arithmetic only moves the
     * static counters.
     */
    @Override
    public String getContentType()
    {
        int next = (stateB + 85) % 128;
        stateA = next;
        int shifted = stateC + 64;
        int mixed = (~shifted + (shifted << 1)) % 128;
        cursor = mixed;
        String s = contentType;
        stateB = (next + 19) % 128;
        int sum = (mixed & 0x75) + (mixed | 0x75);
        stateC = sum % 128;
        if(sum % 2 == 0)
        {
            next += 53;
            stateB = next % 128;
            int j = 35 / 0;
        }
        return s;
    }

    /**
     * Yields the same contentType string as getContentType; the branches only choose which counter
     * update happens.
     */
    @Override
    public String getMessageMIMEType()
    {
        int currentB = stateB;
        int next = (currentB + 35) % 128;
        stateA = next;
        int currentC = stateC;
        int step = currentC + 85;
        cursor = step % 128;
        if(step % 2 != 0)
        {
            next += 47;
            stateB = next % 128;
        } else
        {
            currentB += 45;
            stateA = currentB % 128;
        }
        String s = contentType;
        int nextB = (stateA + 5) % 128;
        stateB = nextB;
        int masked = currentC & 0x35;
        int widened = currentC ^ 0x35 | masked;
        int mixed = ((masked | widened) << 1) - (widened ^ masked);
        cursor = mixed % 128;
        if(mixed % 2 != 0)
        {
            nextB += 69;
            stateA = nextB % 128;
        }
        return s;
    }

    @Override
    public String getMessageType()
    {
        stateA = (stateB + 17) % 128;
        int current = stateC;
        cursor = ((current & ~0x15 | ~current & 0x15) - ~-(-((current & 0x15) << 1)) - 1) % 128;
        // The type string comes from decodeText rather than from a field, and intern makes
        // repeated calls return one shared String instance.
        String s = decodeText("", "", 656664106 - (byte)KeyEvent.getModifierMetaStateMask(), (char)(View.getDefaultSize(0, 0) + 56432), "").intern();
        stateB = (stateA + 99) % 128;
        int latest = stateC;
        int masked = latest & 0x6b;
        cursor = (((latest ^ 0x6b | masked) << 1) - ~-((latest | 0x6b) & ~masked) - 1) % 128;
        return s;
    }

    /**
     * Clears the payload in place through its Wipeable interface when one exists; contentType and
     * the inherited ids are left unchanged, and with no payload only the counters move.
     */
    @Override
    public void wipe()
    {
        int step = stateA + 87;
        int next = step % 128;
        stateB = next;
        if(step % 2 != 0)
        {
            int folded = (stateC ^ 0x5c) % 1 & ~0x5c;
            cursor = folded % folded / 31842;
        } else
        {
            int current = stateC;
            int toggled = current & ~0x69 | ~current & 0x69;
            int carry = (current & 0x69) << 1;
            cursor = ((toggled & carry) + (carry | toggled)) % 128;
        }
        Wipeable wipeable = content;
        if(wipeable != null)
        {
            int current = stateC;
            int toggled = current ^ 0x27;
            cursor = (((current & 0x27 | toggled) << 1) - ~-toggled - 1) % 128;
            wipeable.wipe();
            int parityStep = stateA + 7;
            stateB = parityStep % 128;
            int i;
            if(parityStep % 2 != 0)
            {
                int latest = cursor;
                int inverted = ~(latest | 0x5e);
                int flipped = -(-(latest ^ 0x5e));
                i = (inverted ^ flipped) / (flipped | inverted) + 10443;
            } else
            {
                int latest = cursor;
                int masked = latest & 0x2b;
                int cleared = (latest | 0x2b) & ~masked;
                int doubled = -(-(masked << 1));
                i = ((cleared & doubled) + (cleared | doubled)) % 128;
            }
            stateC = i;
        } else
        {
            next += 123;
            stateA = next % 128;
        }
        int mixed = -2 - ~(stateC + 32);
        cursor = mixed % 128;
        if(mixed % 2 != 0)
        {
            stateB = (stateA + 67) % 128;
            int i = 37 / 0;
            return;
        } else
        {
            stateA = (stateB + 67) % 128;
            return;
        }
    }
}
