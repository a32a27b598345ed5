/*
 * Maps a protocol version number to the MessageFactory and default type byte used for it. create
 * stores credentials and an input string in static fields, then calls messageFor, whose version-5
 * case passes those fields to ProtocolV5Message. For factories, messageFor accepts versions 1, 2,
 * 3 and 5; byteFor accepts 1 through 5. Other versions raise IllegalArgumentException. Each public
 * method also rewrites the static counters seed, mode, state and tick.
 */
package util.crypto.session;

import android.view.KeyEvent;
import android.view.ViewConfiguration;
import util.codec.CryptoState;
import util.transport.Credentials;

public final class ProtocolFactory {

    /**
     * Mixed into every character by unscramble; set once by initKey during class initialization.
     */
    private static long key;
    private static int mode;

    /**
     * Create a {@link MessageFactory} for a particular protocol version
     * @param protocolVersion the protocol to use
     * @return a MessageFactory
     */
    public static MessageFactory messageFor(int protocolVersion) {
        int next = seed + 125;
        mode = next % 128;
        if (next % 2 != 0) {
            int mixed = state | 0x74;
            tick = mixed >>> mixed >> 1 >>> 17834;
        } else {
            int current = state;
            int mixed = current & 0x71;
            tick = (mixed - ~(current ^ 0x71 | mixed) - 1) % 128;
        }

        MessageFactory messageFactory;

        // Versions 1 and 2 share one Handshake case, and the Handshake constructor receives the
        // version number.
        switch (protocolVersion) {
            case 1:
            case 2: {
                Handshake handshake = new Handshake(protocolVersion);
                int current = state;
                int mixed = ((current ^ 0xb | current & 0xb) << 1) - ~-(~current & 0xb | current & ~0xb) - 1;
                tick = mixed % 128;
                if (mixed % 2 == 0) {
                    mode = (seed + 39) % 128;
                }
                messageFactory = handshake;

                break;
            }
            case 3:
                messageFactory = new ProtocolV3Message();
                state = (-2 - ~(tick + 118)) % 128;
                seed = (mode + 43) % 128;
                break;
            case 5: {
                // Reads the static fields written by create; only create assigns them, so if
                // messageFor runs before any create call they are still null.
                messageFactory = new ProtocolV5Message(credentials, input);
                seed = (mode + 117) % 128;
                int current = state;
                int mixed = (current ^ 0x62) + ((current & 0x62) << 1);
                tick = (~mixed + (mixed << 1)) % 128;
                break;
            }
            default:
                // Any version outside 1, 2, 3 and 5 ends here, including 4, which byteFor does
                // accept. The message text comes from unscramble.
                throw new IllegalArgumentException(unscramble("", 6947 - KeyEvent.normalizeMetaState(0)).intern());
        }

        int last = seed + 77;
        mode = last % 128;
        if (last % 2 != 0) {
            int current = state;
            tick = ((current & 0x71) << (current | 0x71)) - 23691;
        } else {
            int current = state;
            int mixed = current & 9;
            tick = (mixed + (current ^ 9 | mixed)) % 128;
        }

        return messageFactory;
    }

    private static Credentials credentials;
    private static String input;

    /**
     * Stores the credentials and input used by protocol version 5, then
     * creates the factory for the given version.
     */
    public static MessageFactory create(final int protocolVersion,
                                        Credentials credentials,
                                        String input) {
        // With seed 27 (set by the static initializer) and tick 1, next is 52 and mode becomes 52.
        // Then mixed is 1, branch is 1 + 123 = 124, state becomes 124, and the even branch leaves
        // marker at 12.
        int next = (seed + 25) % 128;
        mode = next;
        int current = tick;
        int mixed = current & 0x7b;
        int branch = mixed + (current ^ 0x7b | mixed);
        state = branch % 128;
        int marker;
        if (branch % 2 != 0) {
            int step = next + 69;
            seed = step % 128;
            marker = step % 2 == 0 ? 63 : 74;
            next += 77;
            seed = next % 128;
        } else {
            marker = 12;
        }
        if (marker != 12) {
            ProtocolFactory.credentials = credentials;
            ProtocolFactory.input = input;
            messageFor(protocolVersion);
            throw null;
        }

        // Both must be stored before messageFor runs, because its version-5 case reads them.
        ProtocolFactory.credentials = credentials;
        ProtocolFactory.input = input;

        return messageFor(protocolVersion);
    }



    private static int seed;
    private static int state;
    private static int tick;

    static {
        // seed is set to 1 here and then replaced using mode, which is still 0. That gives next =
        // 27, so seed starts at 27.
        seed = 1;
        initKey();
        state = 0;
        tick = 1;
        int next = mode + 27;
        seed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }


    static void initKey() {
        key = 2126778051881920506L;
    }

    /**
     * Decodes an obfuscated string using the shared state held by
     * {@link CryptoState}.
     */
    private static String unscramble(String s, final int key) {
        // The key and loop index live in CryptoState's static fields rather than locals. The whole
        // loop therefore runs while holding CryptoState.lock.
        char[] chars = s != null ? s.toCharArray() : null;

        synchronized (CryptoState.lock) {
            char[] work = chars;

            CryptoState.key = key;
            char[] result = new char[work.length];
            for (CryptoState.index = 0; CryptoState.index < work.length; CryptoState.index++) {
                // Each char is XORed with key*index XOR the class key, and the cast keeps the low
                // 16 bits. At index 0 the product is 0, so only the class key affects the first
                // char.
                result[CryptoState.index] = (char) (work[CryptoState.index] ^ (CryptoState.key * CryptoState.index ^ ProtocolFactory.key));
            }
            return new String(result);
        }
    }

    /**
     * Get the default type byte for a particular protocol version
     * @param version the protocol version
     * @return the type byte
     */
    public static byte byteFor(final byte version) {
        byte result;

        // state is updated before the switch, and each accepted case then derives tick from it.
        state = (tick + 33) % 128;
        // Versions 1 and 2 take Handshake's default type; versions 3, 4 and 5 all take
        // ProtocolV3Message's.
        switch (version) {
            case 1:
            case 2: {
                result = Handshake.defaultType();
                int next = state + 29;
                tick = next % 128;
                if (next % 2 == 0) {
                    mode = (seed + 101) % 128;
                    throw null;
                }
                return result;
            }
            case 3:
            case 4:
            case 5: {
                result = ProtocolV3Message.defaultType();
                int current = state;
                int next = (current ^ 17) + ((current & 17) << 1);
                tick = next % 128;
                if (next % 2 == 0) {
                    mode = (seed + 41) % 128;
                    throw null;
                }
                return result;
            }
            default:
                throw new IllegalArgumentException(unscramble("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6947).intern());
        }

    }
}
