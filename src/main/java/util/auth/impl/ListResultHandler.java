/*
 * Builds a list from a node's children and stores it in the MerchantInfo target through AuthMode,
 * after DataObjectFactory.AuthMode wraps the adder's result. A node whose AuthMode() is null is
 * rejected with a ValueLabel whose message decodeBytes builds by slicing the static table, then
 * unmasking, rotating, reversing and shifting characters.
 */
package util.auth.impl;

import util.codec.CharCodec;
import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.flow.code.ErrorCode;
import util.auth.result.AuthException;
import util.auth.flow.dataset.DataObjectFactory;
import util.dataset.DataObjectIndex;
import util.dataset.PrimitiveDataObject;
import util.auth.session4.MerchantInfo;
import util.ui.text.ValueLabel;
import util.auth.tree.ConfigNode;

/**
 * 列表结果处理器
 */
public class ListResultHandler implements AuthHandler {

    @Override
    public void AuthInput(ConfigNode node, ResultSource source) throws AuthException {
        if (null == node.AuthMode()) {
            throw new ValueLabel(node, decodeBytes(true, new int[]{}, "").intern());
        } else {
            // The adder is keyed by the parent's number and receives children in iteration order.
            DataObjectIndex.ObjectAdder adder = DataObjectIndex.values().AuthInput(node.valueOf());
            for (ConfigNode sub : node.AuthMode().values()) {
                // Children numbered at or above the getBioFingerprintContainer code are resolved
                // as nested values; lower ones are kept as plain number-and-text pairs.
                if (sub.valueOf() >= ErrorCode.getBioFingerprintContainer.valueOf()) {
                    adder.valueOf(ValueResolver.values(sub));
                } else {
                    adder.valueOf(new PrimitiveDataObject(sub.valueOf(), sub.AuthResultCode()));
                }
            }
            ((MerchantInfo) source).AuthMode(DataObjectFactory.AuthMode(adder.valueOf()));
        }
    }

    private static String decodeBytes(boolean reverse, int[] params, String mask) {
        char[] result;
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            // The loop counter is the static CharCodec.AuthInput, so every pass runs under this
            // lock.
            synchronized (CharCodec.AuthMode) {
                // params holds offset, length, shift and rotation in that order; length chars are
                // copied from table starting at offset.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];

                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);

                if (maskBytes != null) {
                    char[] decoded = new char[length];
                    char previous = 0;
                    for (CharCodec.AuthInput = 0; CharCodec.AuthInput < length; CharCodec.AuthInput++) {
                        // Each output char is twice the input, plus 1 where the mask byte is 1,
                        // minus the previous output: inputs 3,5 with mask bytes 1,0 give 7, then
                        // 3.
                        if (maskBytes[CharCodec.AuthInput] == 1) {
                            decoded[CharCodec.AuthInput] = (char) ((chars[CharCodec.AuthInput] << 1) + 1 - previous);
                        } else {
                            decoded[CharCodec.AuthInput] = (char) ((chars[CharCodec.AuthInput] << 1) - previous);
                        }
                        previous = decoded[CharCodec.AuthInput];
                    }
                    chars = decoded;
                }

                // Left rotation: with rotation 2, "abcde" becomes "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }

                if (reverse) {
                    char[] reversed = new char[length];
                    for (CharCodec.AuthInput = 0; CharCodec.AuthInput < length; CharCodec.AuthInput++) {
                        reversed[CharCodec.AuthInput] = chars[length - CharCodec.AuthInput - 1];
                    }
                    chars = reversed;
                }

                // The steps run mask, rotation, reversal, then shift; reordering them changes the
                // output.
                if (shift > 0) {
                    for (CharCodec.AuthInput = 0; CharCodec.AuthInput < length; CharCodec.AuthInput++) {
                        chars[CharCodec.AuthInput] -= shift;
                    }
                }
                result = chars;
            }
        } catch (Throwable throwable) {
            // Any failure, including the checked exception getBytes declares, is rethrown as is.
            throw sneakyThrow(throwable);
        }
        return new String(result);
    }

    /**
     * Character source sliced by decodeBytes; set once by init() from the static initializer.
     */
    private static char[] table;

    static void init() {
        table = new char[] {};
    }

    static {
        init();
    }

    /**
     * T is inferred as an unchecked type at the call site, so the throwable escapes without a
     * throws clause; the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
