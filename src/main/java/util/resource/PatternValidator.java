/*
 * Requires a node's whole text to match a regular expression that is compiled once in the
 * constructor; a mismatch raises ValueLabel with a message formatted with the pattern source.
 * Messages come from decrypt, which uses ParameterSet set in the static initializer and holds
 * AuthCrypto.lock while using AuthCrypto's shared position fields.
 */
package util.resource;

import android.graphics.Color;
import android.view.KeyEvent;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.codec.AuthCrypto;
import util.ui.text.ValueLabel;
import util.auth.tree.ConfigNode;

public class PatternValidator implements Rule {
    // Branch counters; the parity of each update picks the path taken
    private static int configState = 1, inputState, modeState, valueState;
    private static long ParameterSet;
    static {
        initKey();
        inputState = 0;
        modeState = 1;
        // With configState at 1 this is 88.
        valueState = ((configState + 87) % 128);
    }
    private final Pattern pattern;
    static void initKey() {
        ParameterSet = 3955441547766843569L;
    }
    @Override
    public void validate(ConfigNode node) throws ValueLabel {
        int next = ((configState + 77) % 128);
        valueState = next;
        int modeNext = ((inputState & 47) + (inputState | 47));
        // From initial values modeNext is 0 + 47 = 47, odd, so configState is set rather than
        // dividing by zero.
        modeState = (modeNext % 128);
        if (modeNext % 2 == 0) {
            // always throws ArithmeticException
            int divisionTrap = 86 / 0;
        } else {
            configState = ((next + 55) % 128);
        }
        if (node == null) {
            throw new IllegalArgumentException(decrypt("", Color.rgb(0, 0, 0) + 16777217).intern());
        }
        // matches() needs the entire text to fit, not just a substring.
        Matcher matcher = pattern.matcher(node.getText());
        if (!matcher.matches()) {
            throw new ValueLabel(
                node, String.format(
                    Locale.getDefault(),
                    decrypt("", 1 - Color.green(0)).intern(), matcher.pattern().pattern()));
        }
        int inputNext = ((modeState & 59) + (modeState | 59));
        // Continuing that trace, 47 + 59 = 106 is even, so configState is updated again.
        inputState = (inputNext % 128);
        if (inputNext % 2 == 0) {
            configState = ((valueState + 91) % 128);
        }
    }
    public PatternValidator(String pattern) {
        // A null pattern is rejected here; an invalid one makes Pattern.compile throw
        // PatternSyntaxException.
        if (pattern == null) {
            throw new IllegalArgumentException(decrypt("", 1 - KeyEvent.getDeadChar(0, 0)).intern());
        }
        this.pattern = Pattern.compile(pattern);
    }
    /**
     * Each char after the first four of the expanded buffer is XORed with char position % 4 and
     * with the low 16 bits of offset × ParameterSet. The result skips those four chars, so the
     * buffer needs at least four.
     */
    private static String decrypt(String str, int variant) {
        char[] input = str != null ? str.toCharArray() : null;
        synchronized (AuthCrypto.lock) {
            char[] r = AuthCrypto.expand(ParameterSet, input, variant);
            AuthCrypto.position = 4;
            while (AuthCrypto.position < r.length) {
                AuthCrypto.offset = AuthCrypto.position - 4;
                r[AuthCrypto.position] = (char)
                    (r[AuthCrypto.position] ^
                        r[AuthCrypto.position % 4] ^ (AuthCrypto.offset * ParameterSet));
                AuthCrypto.position++;
            }
            return new String(r, 4, r.length - 4);
        }
    }
}
