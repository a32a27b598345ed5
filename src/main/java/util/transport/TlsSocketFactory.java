/*
 * Narrows the TLS settings of sockets made by a wrapped SSLSocketFactory. Each createSocket
 * overload lets the delegate build the socket and then hands it to enableTls. enableTls replaces
 * the enabled protocols with a filtered copy of the supported protocols from filterProtocols, and
 * through retainAllowed keeps only the enabled cipher suites that appear in ALLOWED. The two
 * cipher-suite queries are narrowed through retainAllowed as well. ALLOWED and the protocol names
 * come from decode reading a char table, so the static initializer runs loadTable before any
 * decode call. Four static counters, shared by all instances, are stepped on each call, and their
 * parity picks branches.
 */
package util.transport;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import util.codec.DecodeState;

/**
 * SSLSocketFactory that wraps another factory and adjusts the protocols and
 * cipher suites enabled on every socket it creates.
 */

public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Factory that actually opens or layers each socket and supplies the raw cipher-suite lists.
     * It is set only by the constructor, so an instance always filters the output of one fixed
     * delegate.
     */
    private SSLSocketFactory delegate;

    /**
     * Package-private, so instances come only from code in util.transport; the delegate is stored
     * as given.
     */
    TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // The counter arithmetic reduces to step = opState + 3, because (x & 3) + ((x ^ 3) | (x &
        // 3)) equals (x & 3) + (x | 3). With opState at 0, step is 3, which is odd, so the call
        // takes the return path below.
        int op = opState;
        int low = op & 3;
        int mixed = op ^ 3 | low;
        int step = (low & mixed) + (mixed | low);
        modeState = step % 128;
        if (step % 2 == 0) {
            authState = (cfgState + 93) % 128;
            retainAllowed(delegate.getDefaultCipherSuites());
            throw null;
        }
        // Returns the delegate's default suites with everything outside ALLOWED dropped, kept in
        // the delegate's order.
        cfgState = (authState + 17) % 128;
        return retainAllowed(delegate.getDefaultCipherSuites());
    }

    @Override
    public String[] getSupportedCipherSuites() {
        // (m | 0x35) * 2 - (m ^ 0x35) equals m + 0x35, so step is modeState + 53; starting from
        // modeState 1 that gives 54.
        int cfg = (authState + 51) % 128;
        cfgState = cfg;
        int mode = modeState;
        int step = ((mode | 0x35) << 1) - (mode ^ 0x35);
        opState = step % 128;
        // On an even step, cfg + 69 decides the outcome: an odd sum returns the delegate's
        // supported suites narrowed to ALLOWED, so that result holds no suite missing from the
        // list.
        if (step % 2 == 0) {
            cfg += 69;
            authState = cfg % 128;
            if (cfg % 2 != 0) {
                return retainAllowed(delegate.getSupportedCipherSuites());
            }
        }
        String[] suites = retainAllowed(delegate.getSupportedCipherSuites());
        int fault = 67 / 0;
        authState = (cfgState + 53) % 128;
        return suites;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // step works out to opState + 67. (op & 0x43) | (op ^ 0x43) is op | 0x43, and ~-x is x -
        // 1, so the expression becomes 2(op | 0x43) - (op ^ 0x43).
        int op = opState;
        int mixed = op ^ 0x43;
        int step = ((op & 0x43 | mixed) << 1) - ~-mixed - 1;
        modeState = step % 128;
        if (step % 2 == 0) {
            int next = authState + 53;
            cfgState = next % 128;
            if (next % 2 == 0) {
                enableTls(delegate.createSocket(s, host, port, autoClose));
                throw null;
            }
        } else {
            authState = (cfgState + 103) % 128;
        }

        // Layers TLS over the already connected socket s. autoClose goes straight to the delegate,
        // which under the SSLSocketFactory contract decides whether closing the TLS socket also
        // closes s. enableTls then applies the protocol and suite limits before the socket is
        // returned.
        Socket socket = enableTls(delegate.createSocket(s, host, port, autoClose));

        int next = (cfgState + 29) % 128;
        authState = next;
        int mode = modeState;
        int low = mode & 0x29;
        int high = mode ^ 0x29 | low;
        // check reduces to modeState + 41, because low | high is mode | 0x29 and high ^ low is
        // mode ^ 0x29.
        int check = ((low | high) << 1) - (high ^ low);
        opState = check % 128;
        if (check % 2 != 0) {
            int fault = 43 / 0;
            return socket;
        }
        // Reached on an even check. cfgState advances from the authState value computed just
        // above, so it ends 34 past the cfgState read there, modulo 128.
        next += 5;
        cfgState = next % 128;
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // cfgState is set to authState + 61 and step adds 13 more, so authState moves 74 ahead
        // overall. For authState 33, cfgState becomes 94 and step becomes 107.
        int step = (cfgState = (authState + 61) % 128) + 13;
        int auth = step % 128;
        authState = auth;
        if (step % 2 == 0) {
            int mode = modeState;
            int mixed = mode ^ 0x1e;
            int quotient = (mode & 0x1e | mixed) / 0;
            int negated = -((mode | 0x1e) ^ mixed);
            int shifted = (quotient & negated) >>> (negated | quotient);
            opState = shifted * 23599;
            if (shifted >>> 3 == 0) {
                auth += 91;
                cfgState = auth % 128;
            }
        } else {
            // Odd step path. doubled is 2(mode | 0x5d) and negated is -(mode ^ 0x5d), and the
            // add-with-carry form sums them, so next = modeState + 93.
            int mode = modeState;
            int low = mode & 0x5d;
            int doubled = (mode ^ 0x5d | low) << 1;
            int negated = -((mode | 0x5d) & ~low);
            int next = (doubled ^ negated) + ((negated & doubled) << 1);
            opState = next % 128;
            if (next % 2 == 0) {
                auth += 91;
                cfgState = auth % 128;
            }
        }

        // Opens a new connection through the delegate to host and port, then restricts it in
        // enableTls. An IOException from the delegate propagates before the counters below change.
        Socket socket = enableTls(delegate.createSocket(host, port));

        int op = opState;
        // (op ^ 0x31) + ((op & 0x31) << 1) is an add with carry, giving opState + 49.
        int next = (op ^ 0x31) + ((op & 0x31) << 1);
        modeState = next % 128;
        if (next % 2 != 0) {
            cfgState = (authState + 31) % 128;
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // cfgState and authState advance by 17 and then by 47. step becomes modeState + 125,
        // because (d & n) + (d | n) equals d + n, with d = 2(mode | 0x7d) and n = -(mode ^ 0x7d).
        int cfg = (authState + 17) % 128;
        cfgState = cfg;
        authState = (cfg + 47) % 128;
        int mode = modeState;
        int mixed = mode ^ 0x7d;
        int doubled = (mode & 0x7d | mixed) << 1;
        int negated = -mixed;
        int step = (doubled & negated) + (doubled | negated);
        opState = step % 128;
        // A socket is returned here when step is even and cfg + 59 is odd; it is the delegate's
        // socket after enableTls.
        if (step % 2 == 0) {
            cfg += 59;
            authState = cfg % 128;
            if (cfg % 2 != 0) {
                return enableTls(delegate.createSocket(host, port));
            }
        }
        enableTls(delegate.createSocket(host, port));
        throw null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        int mode = modeState;
        // (mode & 0x4a) + (mode | 0x4a) equals mode + 0x4a, so opState is set to modeState + 73
        // before the socket is created.
        opState = ((mode & 0x4a) + (mode | 0x4a) - 1) % 128;

        // Connects to host and port from the given local address and local port, then applies the
        // TLS limits.
        Socket socket = enableTls(delegate.createSocket(host, port, localHost, localPort));

        int auth = authState;
        int step = auth + 119;
        cfgState = step % 128;
        if (step % 2 != 0) {
            // masked is at least 0x31, so the division is by a nonzero value and quotient is 1.
            // Java uses only the low five bits of an int shift distance, and 23916 & 31 = 12, so
            // opState becomes 4096. Since 1 << 5 is 32, the inner branch is skipped.
            int masked = modeState | 0x31;
            int quotient = masked / masked;
            opState = quotient << 23916;
            if (quotient << 5 == 0) {
                cfgState = (auth + 31) % 128;
            }
        } else {
            // next is (current & 0x3b) + (current | 0x3b), which equals modeState + 59.
            int current = modeState;
            int low = current & 0x3b;
            int next = low + (current ^ 0x3b | low);
            opState = next % 128;
            if (next % 2 == 0) {
                cfgState = (auth + 31) % 128;
            }
        }
        // authState itself is left unchanged here. cfgState becomes (authState + 81) modulo 128,
        // and the return is reached when that sum is even.
        auth += 81;
        cfgState = auth % 128;
        if (auth % 2 != 0) {
            throw null;
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
        // cfgState advances 17 past authState, and the parity of the sum picks how opState is
        // recomputed.
        int step = authState + 17;
        cfgState = step % 128;
        if (step % 2 != 0) {
            int mixed = modeState ^ 0x42;
            opState = mixed / mixed >>> 28267;
        } else {
            // Even path: (mode & 0x11) + (mode | 0x11) gives opState = modeState + 17.
            int mode = modeState;
            opState = ((mode & 0x11) + (mode | 0x11)) % 128;
        }

        Socket socket = enableTls(delegate.createSocket(host, port, localHost, localPort));

        // -2 - ~x equals x - 1, so opState becomes modeState + 61 modulo 128 after cfgState moves
        // 29 past authState.
        cfgState = (authState + 29) % 128;
        opState = (-2 - ~(modeState + 62)) % 128;
        return socket;
    }

    /**
     * Requires the delegate's socket to be an SSLSocket, since the cast throws ClassCastException
     * otherwise. step = opState + 67, because high is just op | 0x43, and low ^ high plus twice
     * their AND equals low + high.
     */
    private static Socket enableTls(Socket socket) {
        int auth = authState;
        cfgState = (auth + 55) % 128;
        int op = opState;
        int low = op & 0x43;
        int high = -(-(op | 0x43));
        int step = (low ^ high) + ((high & low) << 1);
        modeState = step % 128;
        if (step % 2 != 0) {
            auth += 57;
            cfgState = auth % 128;
            SSLSocket sslSocket = (SSLSocket) socket;
            // Protocols are chosen from all supported ones, not only the enabled ones, so a
            // protocol the platform supports but leaves off by default can be turned on here.
            // Cipher suites, by contrast, are only ever narrowed from the currently enabled set.
            sslSocket.setEnabledProtocols(filterProtocols(sslSocket.getSupportedProtocols()));
            sslSocket.setEnabledCipherSuites(retainAllowed(sslSocket.getEnabledCipherSuites()));
            int current = opState;
            // ~-x is x - 1, so next is 2(current | 0x23) - (current ^ 0x23), which equals opState
            // + 35.
            int next = ((current | 0x23) << 1) - ~-(~current & 0x23 | current & ~0x23) - 1;
            modeState = next % 128;
            if (next % 2 == 0) {
                authState = (cfgState + 87) % 128;
                throw null;
            }
            // Odd next: authState moves 61 past cfgState, and the configured socket is returned,
            // the same object that was passed in.
            authState = (cfgState + 61) % 128;
            return sslSocket;
        }
        auth += 103;
        cfgState = auth % 128;
        SSLSocket sslSocket = (SSLSocket) socket;
        sslSocket.setEnabledProtocols(filterProtocols(sslSocket.getSupportedProtocols()));
        sslSocket.setEnabledCipherSuites(retainAllowed(sslSocket.getEnabledCipherSuites()));
        throw null;
    }

    /**
     * Builds the protocol list for enableTls from the socket's supported protocols. If one decoded
     * name is present, the name decoded in that branch is removed. A second check likewise removes
     * another decoded name, and a last check appends a decoded name when it is absent. Input order
     * is kept apart from removals and the final append.
     */
    private static String[] filterProtocols(String[] protocols) {
        // Copies into an ArrayList because the Arrays.asList view is fixed-size, and its remove
        // and add would throw UnsupportedOperationException.
        List<String> list = new ArrayList<String>(Arrays.asList(protocols));

        // Each name is decoded from table at call time, from a length, an offset and a key.
        // Interning does not change matching, since contains and remove compare with equals.
        // remove(Object) drops only the first equal entry, so a duplicated name would leave one
        // copy behind.
        if (list.contains(decode(5 - TextUtils.indexOf("", ""), Process.getThreadPriority(0) + 20 >> 6,
                (char) (Process.getGidForName("") + 1)).intern())) {
            // (mode | 0x1b) doubled minus (mode ^ 0x1b) makes opState equal modeState + 27; after
            // the removal, modeState becomes opState + 87.
            int mode = modeState;
            int doubled = (mode | 0x1b) << 1;
            int negated = -(mode ^ 0x1b);
            opState = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            list.remove(decode(KeyEvent.getDeadChar(0, 0) + 5, Process.myPid() >> 22,
                    (char) ExpandableListView.getPackedPositionGroup(0L)).intern());
            int op = opState;
            int low = op & 0x57;
            modeState = (((op | 0x57) & ~low) + (low << 1)) % 128;
        }

        // Second check: when this name is present, step = modeState + 123 decides the path. The
        // even path removes the decoded name and continues with modeState = opState + 31.
        if (list.contains(decode((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5,
                4 - TextUtils.lastIndexOf("", '0', 0),
                (char) (11342 - sign(TypedValue.complexToFraction(0, 0.0F, 0.0F)))).intern())) {
            int mode = modeState;
            int low = mode & 0x7b;
            int step = ((mode | 0x7b) & ~low) + (low << 1);
            opState = step % 128;
            if (step % 2 != 0) {
                cfgState = (authState + 55) % 128;
                list.remove(decode(5 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        View.combineMeasuredStates(0, 0) + 5,
                        (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11342)).intern());
                throw null;
            }
            list.remove(decode(5 - Color.alpha(0), 4 - MotionEvent.axisFromString(""),
                    (char) (sign(TypedValue.complexToFloat(0)) + 11342)).intern());
            int op = opState;
            modeState = ((op & 0x1f) + (op | 0x1f)) % 128;
        } else {
            // When the second name is absent, nothing is removed and only authState moves, 3 past
            // cfgState.
            authState = (cfgState + 3) % 128;
        }

        // The third check appends a decoded name at the end of the list only if it is missing, so
        // this step adds at most one copy.
        if (!list.contains(decode(Long.compare(SystemClock.uptimeMillis(), 0L) + 6,
                TextUtils.getCapsMode("", 0, 0) + 10,
                (char) (26452 - KeyEvent.normalizeMetaState(0))).intern())) {
            int mode = modeState;
            int low = mode & 0x5d;
            int doubled = (mode ^ 0x5d | low) << 1;
            int negated = -((mode | 0x5d) & ~low);
            int step = ((doubled | negated) << 1) - (negated ^ doubled);
            opState = step % 128;
            if (step % 2 != 0) {
                list.add(decode(7 - TextUtils.getCapsMode("", 0, 0),
                        10 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) (26451 - (byte) KeyEvent.getModifierMetaStateMask())).intern());
                throw null;
            }
            // Reached on an even step, where step is modeState + 93 by the same identity used in
            // createSocket(String, int).
            list.add(decode(7 - sign(TypedValue.complexToFloat(0)),
                    10 - sign(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                    (char) (26452 - View.resolveSize(0, 0))).intern());
            // bits | merged is op | 7 and merged ^ bits is op ^ 7, so next = opState + 7; an even
            // result moves cfgState 95 past authState.
            int op = opState;
            int bits = op & 7;
            int merged = -(-(op ^ 7 | bits));
            int next = ((bits | merged) << 1) - (merged ^ bits);
            modeState = next % 128;
            if (next % 2 == 0) {
                cfgState = (authState + 95) % 128;
            }
        }

        // A zero-length array lets toArray allocate one of the exact size.
        String[] object = list.toArray(new String[0]);

        // authState is set to cfgState + 31 and step to modeState + 93. On the return path,
        // authState is then recomputed as cfgState + 61, replacing the first value.
        int cfg = cfgState;
        authState = (cfg + 31) % 128;
        int mode = modeState;
        int low = mode & 0x5d;
        int mixed = mode ^ 0x5d | low;
        int step = ((low | mixed) << 1) - (mixed ^ low);
        opState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        cfg += 61;
        authState = cfg % 128;
        return object;
    }

    /**
     * Keeps only the entries of enabled that also appear in ALLOWED, preserving the input's order
     * and any duplicates; an empty input or no overlap gives an empty array. The LinkedList copy
     * is needed because the Arrays.asList view cannot remove elements. retainAll checks each entry
     * with ALLOWED.contains, which is a linear scan of the list.
     */
    private static String[] retainAllowed(String[] enabled) {
        List<String> list = new LinkedList<String>(Arrays.asList(enabled));
        list.retainAll(ALLOWED);
        String[] params = list.toArray(new String[0]);

        // modeState becomes opState + 71. When that is even, authState moves 91 past cfgState, and
        // the next lines then overwrite it with cfgState + 77.
        int step = opState + 71;
        modeState = step % 128;
        if (step % 2 == 0) {
            authState = (cfgState + 91) % 128;
        }
        int next = cfgState + 77;
        authState = next % 128;
        if (next % 2 == 0) {
            int fault = 42 / 0;
        }
        return params;
    }

    /**
     * Cipher-suite names accepted by retainAllowed, filled once by the static initializer with 85
     * decoded names. It is a fixed-size Arrays.asList view over the initializer's array, so add
     * and remove throw UnsupportedOperationException.
     */
    public static final List<String> ALLOWED;

    /**
     * Source characters for decode, 2537 of them after loadTable. Every decode offset plus length
     * must stay within that size, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static char[] table;
    /**
     * Multiplier mixed into each decoded character and scaled by the character's index; loadTable
     * sets it together with table.
     */
    private static long seed;

    // State counters updated on every call; some parities lead to a thrown exception.
    private static int authState;
    private static int cfgState;
    private static int modeState;
    private static int opState;

    static {
        // Order matters here. loadTable must fill table and seed before the first decode below,
        // and authState must hold 1 before cfgState is derived from it, which gives cfgState 34.
        authState = 1;
        loadTable();
        cfgState = (authState + 33) % 128;
        opState = 0;
        modeState = 1;

        // Each entry is decoded from its own length, offset and key expression, built from
        // platform calls plus constants, and then interned.
        String[] suites = new String[85];
        suites[0] = decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 12, TextUtils.indexOf("", "", 0) + 17,
                (char) (3290 - TextUtils.getCapsMode("", 0, 0))).intern();
        suites[1] = decode(View.MeasureSpec.getMode(0) + 20, Drawable.resolveOpacity(0, 0) + 29,
                (char) TextUtils.indexOf("", "", 0, 0)).intern();
        suites[2] = decode(10 - sign(PointF.length(0.0F, 0.0F)), (ViewConfiguration.getJumpTapTimeout() >> 16) + 49,
                (char) (9698 - View.resolveSize(0, 0))).intern();
        suites[3] = decode(ImageFormat.getBitsPerPixel(0) + 19, 107 - AndroidCharacter.getMirror('0'),
                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)).intern();
        suites[4] = decode(10 - (ViewConfiguration.getDoubleTapTimeout() >> 16), View.getDefaultSize(0, 0) + 77,
                (char) (sign(AudioTrack.getMaxVolume()) - 1)).intern();
        suites[5] = decode(13 - TextUtils.getCapsMode("", 0, 0),
                Long.compare(SystemClock.elapsedRealtimeNanos(), 0L) + 86,
                (char) TextUtils.indexOf("", "", 0, 0)).intern();
        suites[6] = decode(sign(AudioTrack.getMaxVolume()) + 17,
                Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 100,
                (char) (5952 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).intern();
        suites[7] = decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15,
                Long.compare(SystemClock.elapsedRealtimeNanos(), 0L) + 117,
                (char) (Long.compare(SystemClock.uptimeMillis(), 0L) + 48208)).intern();
        suites[8] = decode(23 - (ViewConfiguration.getFadingEdgeLength() >> 16), 132 - TextUtils.indexOf("", '0'),
                (char) (Long.compare(SystemClock.elapsedRealtime(), 0L) - 1)).intern();
        suites[9] = decode(15 - (Process.myTid() >> 22), TextUtils.indexOf("", "") + 156,
                (char) Drawable.resolveOpacity(0, 0)).intern();
        suites[10] = decode(sign(AudioTrack.getMinVolume()) + 23, TextUtils.indexOf("", '0') + 172,
                (char) (23890 - Color.red(0))).intern();
        suites[11] = decode(24 - KeyEvent.getDeadChar(0, 0), 194 - TextUtils.indexOf("", "", 0, 0),
                (char) (MotionEvent.axisFromString("") + 1)).intern();
        suites[12] = decode(Color.red(0) + 22, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 218,
                (char) Gravity.getAbsoluteGravity(0, 0)).intern();
        suites[13] = decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 22, sign(TypedValue.complexToFloat(0)) + 240,
                (char) (51883 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern();
        suites[14] = decode(22 - ExpandableListView.getPackedPositionType(0L), 262 - Color.argb(0, 0, 0, 0),
                (char) (ViewConfiguration.getScrollBarSize() >> 8)).intern();
        suites[15] = decode(20 - TextUtils.indexOf("", "", 0, 0), (ViewConfiguration.getFadingEdgeLength() >> 16) + 284,
                (char) (TextUtils.lastIndexOf("", '0', 0) + 54270)).intern();
        suites[16] = decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 20, 305 - sign(AudioTrack.getMaxVolume()),
                (char) Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L)).intern();
        suites[17] = decode((ViewConfiguration.getTouchSlop() >> 8) + 13,
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 324,
                (char) (45534 - View.MeasureSpec.makeMeasureSpec(0, 0))).intern();
        suites[18] = decode(14 - Long.compare(SystemClock.elapsedRealtime(), 0L),
                sign(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 87,
                (char) KeyEvent.keyCodeFromString("")).intern();
        suites[19] = decode(TextUtils.indexOf("", '0', 0, 0) + 22, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 337,
                (char) (ExpandableListView.getPackedPositionChild(0L) + 1)).intern();
        suites[20] = decode(sign(AudioTrack.getMinVolume()) + 21, 358 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                (char) (1 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L))).intern();
        suites[21] = decode(17 - View.resolveSize(0, 0), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 379,
                (char) (Long.compare(SystemClock.elapsedRealtimeNanos(), 0L) - 1)).intern();
        suites[22] = decode(sign(AudioTrack.getMinVolume()) + 17,
                Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 397,
                (char) Gravity.getAbsoluteGravity(0, 0)).intern();
        suites[23] = decode(24 - TextUtils.indexOf("", '0'), 413 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (char) (1 - sign(ViewConfiguration.getScrollFriction()))).intern();
        suites[24] = decode((ViewConfiguration.getScrollDefaultDelay() >> 16) + 25, 438 - (Process.myTid() >> 22),
                (char) TextUtils.indexOf("", "")).intern();
        suites[25] = decode(Long.compare(SystemClock.uptimeMillis(), 0L) + 24, 463 - KeyEvent.normalizeMetaState(0),
                (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 25205)).intern();
        suites[26] = decode(24 - ImageFormat.getBitsPerPixel(0), 488 - Gravity.getAbsoluteGravity(0, 0),
                (char) (18189 - KeyEvent.keyCodeFromString(""))).intern();
        suites[27] = decode(Long.compare(SystemClock.elapsedRealtime(), 0L) + 22,
                513 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (char) (45407 - sign(CdmaCellLocation.convertQuartSecToDecDegrees(0)))).intern();
        suites[28] = decode(23 - TextUtils.getCapsMode("", 0, 0), ExpandableListView.getPackedPositionGroup(0L) + 536,
                (char) (sign(AudioTrack.getMinVolume()) + 59082)).intern();
        suites[29] = decode(29 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                559 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (char) (TextUtils.indexOf("", '0') + 1)).intern();
        suites[30] = decode(29 - Color.alpha(0), View.MeasureSpec.getSize(0) + 588,
                (char) (View.combineMeasuredStates(0, 0) + 35931)).intern();
        suites[31] = decode(ImageFormat.getBitsPerPixel(0) + 28, 617 - sign(PointF.length(0.0F, 0.0F)),
                (char) (1 - Long.compare(SystemClock.elapsedRealtime(), 0L))).intern();
        suites[32] = decode(Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 28,
                MotionEvent.axisFromString("") + 645,
                (char) (View.resolveSizeAndState(0, 0, 0) + 44318)).intern();
        suites[33] = decode(Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 29,
                671 - (Process.getThreadPriority(0) + 20 >> 6),
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();
        suites[34] = decode(30 - View.MeasureSpec.makeMeasureSpec(0, 0), TextUtils.lastIndexOf("", '0') + 702,
                (char) (10752 - View.combineMeasuredStates(0, 0))).intern();
        suites[35] = decode(28 - View.getDefaultSize(0, 0), 731 - (ViewConfiguration.getTapTimeout() >> 16),
                (char) Color.red(0)).intern();
        suites[36] = decode(Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 27,
                759 - (ViewConfiguration.getScrollBarSize() >> 8),
                (char) (25524 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).intern();
        suites[37] = decode(29 - sign(AudioTrack.getMinVolume()), 787 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (char) Color.red(0)).intern();
        suites[38] = decode((Process.myPid() >> 22) + 33, sign(AudioTrack.getMaxVolume()) + 815,
                (char) (21978 - View.resolveSizeAndState(0, 0, 0))).intern();
        suites[39] = decode(sign(TypedValue.complexToFraction(0, 0.0F, 0.0F)) + 28, View.MeasureSpec.getMode(0) + 849,
                (char) sign(CdmaCellLocation.convertQuartSecToDecDegrees(0))).intern();
        suites[40] = decode(sign(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 32,
                877 - KeyEvent.keyCodeFromString(""),
                (char) (TextUtils.getTrimmedLength("") + 14561)).intern();
        suites[41] = decode(28 - (Process.myTid() >> 22), 909 - TextUtils.indexOf("", "", 0, 0),
                (char) (TextUtils.lastIndexOf("", '0') + 1)).intern();
        suites[42] = decode(33 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 937,
                (char) (53440 - Color.argb(0, 0, 0, 0))).intern();
        suites[43] = decode(TextUtils.getOffsetAfter("", 0) + 33, 968 - Process.getGidForName(""),
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern();
        suites[44] = decode(TextUtils.getTrimmedLength("") + 37, 1002 - ExpandableListView.getPackedPositionGroup(0L),
                (char) (10531 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L))).intern();
        suites[45] = decode(sign(PointF.length(0.0F, 0.0F)) + 33, 1039 - TextUtils.indexOf("", ""),
                (char) ExpandableListView.getPackedPositionType(0L)).intern();
        suites[46] = decode(Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 36,
                1072 - sign(PointF.length(0.0F, 0.0F)),
                (char) (Long.compare(SystemClock.elapsedRealtime(), 0L) - 1)).intern();
        suites[47] = decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 37, Process.getGidForName("") + 1110,
                (char) Color.argb(0, 0, 0, 0)).intern();
        suites[48] = decode((ViewConfiguration.getFadingEdgeLength() >> 16) + 36, 1146 - sign(TypedValue.complexToFloat(0)),
                (char) (ViewConfiguration.getTouchSlop() >> 8)).intern();
        suites[49] = decode((ViewConfiguration.getFadingEdgeLength() >> 16) + 36, View.MeasureSpec.getSize(0) + 1182,
                (char) (Long.compare(SystemClock.uptimeMillis(), 0L) - 1)).intern();
        suites[50] = decode(KeyEvent.keyCodeFromString("") + 35,
                1218 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (char) (ExpandableListView.getPackedPositionChild(0L) + 1)).intern();
        suites[51] = decode(34 - KeyEvent.normalizeMetaState(0), sign(PointF.length(0.0F, 0.0F)) + 1253,
                (char) (43722 - (Process.myTid() >> 22))).intern();
        suites[52] = decode(34 - sign(PointF.length(0.0F, 0.0F)), (Process.getThreadPriority(0) + 20 >> 6) + 1287,
                (char) KeyEvent.getDeadChar(0, 0)).intern();
        suites[53] = decode(31 - View.resolveSize(0, 0), 1321 - sign(TypedValue.complexToFloat(0)),
                (char) sign(CdmaCellLocation.convertQuartSecToDecDegrees(0))).intern();
        suites[54] = decode(Long.compare(Process.getElapsedCpuTime(), 0L) + 30,
                Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 1351,
                (char) (1 - Long.compare(SystemClock.uptimeMillis(), 0L))).intern();
        suites[55] = decode(34 - Process.getGidForName(""), 1383 - sign(TypedValue.complexToFloat(0)),
                (char) (62084 - (Process.myTid() >> 22))).intern();
        suites[56] = decode(35 - (Process.getThreadPriority(0) + 20 >> 6), 1418 - View.MeasureSpec.getSize(0),
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern();
        suites[57] = decode(31 - (ViewConfiguration.getLongPressTimeout() >> 16), 1454 - sign(AudioTrack.getMaxVolume()),
                (char) (TextUtils.indexOf("", '0', 0) + 2942)).intern();
        suites[58] = decode((ViewConfiguration.getTapTimeout() >> 16) + 31,
                1484 - ExpandableListView.getPackedPositionType(0L),
                (char) TextUtils.indexOf("", "")).intern();
        suites[59] = decode((ViewConfiguration.getJumpTapTimeout() >> 16) + 35,
                1515 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (char) (26260 - (ViewConfiguration.getLongPressTimeout() >> 16))).intern();
        suites[60] = decode((Process.myPid() >> 22) + 35, ImageFormat.getBitsPerPixel(0) + 1551,
                (char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 1)).intern();
        suites[61] = decode(TextUtils.indexOf("", '0', 0) + 40, 1585 - sign(AudioTrack.getMinVolume()),
                (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 58375)).intern();
        suites[62] = decode(sign(TypedValue.complexToFraction(0, 0.0F, 0.0F)) + 39, 1623 - Process.getGidForName(""),
                (char) Color.argb(0, 0, 0, 0)).intern();
        suites[63] = decode((Process.getThreadPriority(0) + 20 >> 6) + 37,
                1663 - (ViewConfiguration.getPressedStateDuration() >> 16),
                (char) (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
        suites[64] = decode(36 - Process.getGidForName(""), ImageFormat.getBitsPerPixel(0) + 1701,
                (char) (TextUtils.indexOf("", '0') + 1)).intern();
        suites[65] = decode((Process.getThreadPriority(0) + 20 >> 6) + 39, 1737 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (char) Gravity.getAbsoluteGravity(0, 0)).intern();
        suites[66] = decode(39 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                1775 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L),
                (char) (63155 - TextUtils.lastIndexOf("", '0', 0))).intern();
        suites[67] = decode(37 - (ViewConfiguration.getKeyRepeatDelay() >> 16), TextUtils.indexOf("", "") + 1815,
                (char) (TextUtils.lastIndexOf("", '0', 0) + 1)).intern();
        suites[68] = decode(36 - TextUtils.lastIndexOf("", '0', 0, 0), 1852 - View.getDefaultSize(0, 0),
                (char) (sign(ViewConfiguration.getScrollFriction()) + 56142)).intern();
        suites[69] = decode(36 - View.combineMeasuredStates(0, 0), TextUtils.lastIndexOf("", '0', 0) + 1890,
                (char) (TextUtils.indexOf("", '0', 0, 0) + 54155)).intern();
        suites[70] = decode((ViewConfiguration.getEdgeSlop() >> 16) + 40, 1925 - (ViewConfiguration.getTapTimeout() >> 16),
                (char) (29998 - Long.compare(SystemClock.elapsedRealtime(), 0L))).intern();
        suites[71] = decode(36 - TextUtils.getOffsetBefore("", 0), KeyEvent.getDeadChar(0, 0) + 1965,
                (char) (TextUtils.lastIndexOf("", '0', 0) + 17404)).intern();
        suites[72] = decode((ViewConfiguration.getScrollDefaultDelay() >> 16) + 40,
                2002 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L),
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();
        suites[73] = decode((KeyEvent.getMaxKeyCode() >> 16) + 44,
                2042 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L),
                (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 9039)).intern();
        suites[74] = decode(TextUtils.lastIndexOf("", '0') + 45, 2086 - Long.compare(SystemClock.uptimeMillis(), 0L),
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        suites[75] = decode(ExpandableListView.getPackedPositionGroup(0L) + 42, sign(TypedValue.complexToFloat(0)) + 2129,
                (char) TextUtils.getOffsetBefore("", 0)).intern();
        suites[76] = decode(View.combineMeasuredStates(0, 0) + 42, TextUtils.indexOf("", "", 0, 0) + 2171,
                (char) sign(TypedValue.complexToFraction(0, 0.0F, 0.0F))).intern();
        suites[77] = decode(Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 36,
                TextUtils.getTrimmedLength("") + 2213,
                (char) (1 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L))).intern();
        suites[78] = decode(37 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L), Color.red(0) + 2249,
                (char) (Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 40359)).intern();
        suites[79] = decode(Color.green(0) + 40, 2285 - Color.argb(0, 0, 0, 0),
                (char) Color.argb(0, 0, 0, 0)).intern();
        suites[80] = decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40,
                2325 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (char) sign(PointF.length(0.0F, 0.0F))).intern();
        suites[81] = decode(ExpandableListView.getPackedPositionGroup(0L) + 44,
                2366 - sign(ViewConfiguration.getScrollFriction()),
                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 5190)).intern();
        suites[82] = decode(44 - ExpandableListView.getPackedPositionGroup(0L), TextUtils.lastIndexOf("", '0', 0, 0) + 2410,
                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
        suites[83] = decode(Color.alpha(0) + 42, Long.compare(Process.getElapsedCpuTime(), 0L) + 2452,
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        suites[84] = decode((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 42, MotionEvent.axisFromString("") + 2496,
                (char) (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
        // Arrays.asList wraps suites without copying, so ALLOWED sees the same 85 references.
        ALLOWED = Arrays.asList(suites);

        // Traced from the values set above, where decode changes none of the counters. cfg = (1 +
        // 21) % 128 = 22 becomes cfgState, and authState becomes 33. step = opState + 107 = 107 is
        // odd, so modeState is 107 and authState ends at 33.
        int cfg = (authState + 21) % 128;
        cfgState = cfg;
        authState = (cfg + 11) % 128;
        int op = opState;
        int step = (op ^ 0x6b) + ((op & 0x6b) << 1);
        modeState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        cfg += 11;
        authState = cfg % 128;
    }

    /**
     * Fills table by reading the string's ISO-8859-1 bytes as chars, two bytes per char in
     * big-endian order, the ByteBuffer default. Any failure, including the checked
     * UnsupportedEncodingException from getBytes, goes through rethrow, and when raised during
     * static initialization it makes initialization of the class fail.
     */
    static void loadTable() {
        try {
            char[] b = new char[2537];
            String s = "";
            ByteBuffer.wrap(s
                    .getBytes("ISO-8859-1")).asCharBuffer().get(b, 0, b.length);
            table = b;
            seed = 8921456489685587042L;
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    /**
     * Throws failure unchanged, without wrapping. The cast to T is unchecked and erased, and T is
     * inferred as RuntimeException at the call, so checked exceptions need no throws clause. The
     * RuntimeException return type only lets callers write throw rethrow(...), so the compiler
     * treats the call as ending the block; it never returns.
     */
    private static <T extends Throwable> RuntimeException
            rethrow(Throwable failure) throws T {
        throw (T) failure;
    }

    /**
     * Rebuilds a string of length chars. Character i is table[offset + i] XOR (i * seed) XOR key,
     * evaluated as a long and cut to its low 16 bits by the char cast. For i = 0 the seed term is
     * 0, so the first char is table[offset] ^ key; a length of 0 gives an empty string.
     */
    private static String decode(int length, int offset, char key) {
        // The loop counter is the shared static DecodeState.index, so the whole loop runs under
        // DecodeState.lock. Without the lock, two threads decoding at once would reset and advance
        // the same index and mix up each other's characters.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Java's precedence applies * before ^, so (long) index * seed is computed first,
                // in 64-bit arithmetic where overflow wraps.
                chars[DecodeState.index] = (char) (table[offset + DecodeState.index] ^
                        (long) DecodeState.index * seed ^
                        key);
                ++DecodeState.index;
            }
            String s = new String(chars);

            return s;
        }
    }

    // Compares against zero: 1, 0 or -1, where NaN gives -1.
    private static int sign(float value) {
        // -0.0F compares equal to 0.0F, so negative zero also gives 0.
        return value > 0.0F ? 1 : value == 0.0F ? 0 : -1;
    }

    // Compares against zero: 1, 0 or -1, where NaN gives -1.
    private static int sign(double value) {
        // -0.0 compares equal to 0.0, so negative zero also gives 0.
        return value > 0.0 ? 1 : value == 0.0 ? 0 : -1;
    }
}
