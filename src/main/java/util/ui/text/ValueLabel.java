/*
 * An AuthException with code 8 that keeps the ConfigNode it describes. Its message is a template
 * from decode, formatted in the default locale with the node's tag boxed as a Byte and the type
 * name. decode builds each char from the previous one plus a masked key-table entry. It uses the
 * same shared CipherState fields and lock as RequestHandler's decoder, but its own table and
 * constants.
 */
package util.ui.text;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.Locale;

import util.auth.result.AuthException;
import util.auth.tree.ConfigNode;
import util.codec.CipherState;

public class ValueLabel extends AuthException {
    /**
     * Non-null, so decode takes the byte branch; shortKeys is never assigned here and is only read
     * when this is null.
     */
    private static byte[] byteKeys = new byte[0];
    private static int offset = 43;
    private static int base = 1380598545;
    private static int indexOffset = 168768825;
    private static short[] shortKeys;
    /**
     * Assigned only after super, because the super call must come first.
     */
    private final ConfigNode node;

    public ValueLabel(ConfigNode tlv, String tlvTypeName) {
        super(8, String.format(Locale.getDefault(), decode(-1380598472 - Color.alpha(0), (ViewConfiguration.getEdgeSlop() >> 16) - 168768825, (byte) KeyEvent.getDeadChar(0, 0), (short) (-1 - TextUtils.indexOf("", '0', 0, 0)), -44 - Color.alpha(0)).intern(), Byte.valueOf(tlv.getTag()), tlvTypeName));
        this.node = tlv;
    }

    // Each char is the previous one plus a masked key byte, read backwards from the key table
    private static String decode(int firstChar, int keyIndex, byte mask, short shift, int lengthOffset) {
        String sb;
        // Holds CipherState.lock because its static index, current, previous and counter fields
        // are shared with RequestHandler's decoder.
        synchronized (CipherState.lock) {
            StringBuilder sb2 = new StringBuilder();
            int fromTable = 0;
            // lengthOffset + 43 is the char count; for example, -40 gives 3. Exactly -1 means the
            // count is stored in the table at indexOffset + keyIndex.
            int length = lengthOffset + offset;
            if (length == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bArr = byteKeys;
                if (bArr != null) {
                    length = (byte) (bArr[indexOffset + keyIndex] + offset);
                } else {
                    length = (short) (shortKeys[indexOffset + keyIndex] + offset);
                }
            }
            if (length > 0) {
                // With k = keyIndex + indexOffset and length 3, reading starts at k + 1 and goes
                // down to k; with a table length it runs from k + length - 1 down to k + 1,
                // skipping the slot that holds the length.
                CipherState.index = (((keyIndex + length) - 2) + indexOffset) + fromTable;
                // The first char is firstChar + base; each later char adds the byte-narrowed,
                // xor-masked key value to its predecessor, wrapping in 16 bits.
                CipherState.current = (char) (firstChar + base);
                sb2.append(CipherState.current);
                CipherState.previous = CipherState.current;
                for (CipherState.counter = 1; CipherState.counter < length; CipherState.counter = CipherState.counter + 1) {
                    byte[] bArr2 = byteKeys;
                    if (bArr2 != null) {
                        CipherState.current = (char) (CipherState.previous + ((byte) (bArr2[CipherState.index] + shift) ^ mask));
                        CipherState.index--;
                    } else {
                        CipherState.current = (char) (CipherState.previous + ((short) (shortKeys[CipherState.index] + shift) ^ mask));
                        CipherState.index--;
                    }
                    sb2.append(CipherState.current);
                    CipherState.previous = CipherState.current;
                }
            }
            sb = sb2.toString();
        }
        return sb;
    }
}
