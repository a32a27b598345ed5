/*
 * Wraps a set of authentication and key operations behind one lazily created singleton. Almost
 * every method resolves a class through ClassLoaderProvider, obtains a service object from its
 * static "values" method, and then calls a named method on it reflectively. Exceptions thrown by
 * those calls are unwrapped from their reflective wrapper so typed handlers can turn them into
 * AuthException, AuthError or AuthProtocolException, often reporting them through ErrorReporter
 * first. startFingerprintAuth registers a FingerprintManager callback through the handle stored by
 * the private constructor, and that callback forwards every fingerprint event to an
 * AuthResultHolder and builds an AuthSession on success. Shared static counters are advanced
 * modulo 128 by most methods, and their parity chooses between branches.
 */
package util.core.auth.session;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioTrack;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.security.keystore.KeyPermanentlyInvalidatedException;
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
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import util.auth11.AuthCallbackWrapper;
import util.biometric.AuthProtocolException;
import util.auth.result.AuthException;
import util.auth.result.ErrorReporter;
import util.auth.result.ServiceException;
import util.cipher.AuthUtils;
import util.codec.CipherState;
import util.codec.DecodeState;
import util.core.internal.crypto.params.CipherParams;
import util.core.internal.loader.ClassLoaderProvider;
import util.listener.AuthError;
import util.listener.AuthListener;
import util.listener.AuthResultHolder;
import util.platform.AppContextProvider;
import util.error3.AuthFailure;

/**
 * Constructed only through getInstance, since the constructor is private. Every checked exception
 * is let out unchecked through rethrow, so the throws clauses are not a complete list of what
 * callers can see.
 */
public class CryptoSession {
  /**
   * Added to lengthSeed in decodeText to get the output length, and also added to a table entry
   * when the length is read from the table.
   */
  private static int decodeBase;
  /**
   * Table that decodeText reads. encodedShorts is used only when this is null, and initArrays sets
   * it to an empty, non-null array.
   */
  private static byte[] encodedBytes;
  /**
   * Starts at 1 before the static block runs; initTables overwrites it, and most methods then
   * reassign it modulo 128.
   */
  private static int counter = 1;
  private static int encodedOffset;
  private static short[] encodedShorts;
  private static int charBase;
  /**
   * Source table indexed by decodeString. initTables sets it to an empty, non-null array on both
   * of its branches.
   */
  public static byte[] nullBytes = null;
  /**
   * Set by initTables to 98 or 9; verify masks it with 7 to derive the seeds for one decodeString
   * lookup.
   */
  public static int valuesLimit;
  private static int state;
  /**
   * Created by getInstance and read directly by startFingerprintAuth to reach authHandle.
   */
  private static CryptoSession instance;
  private static int stateB;
  private static int counterB;
  /**
   * Object returned by the static "valueOf(Context)" call in the constructor; startFingerprintAuth
   * invokes "valueOf" on it to register the fingerprint callback.
   */
  private Object authHandle;

  static {
    valuesLimit = 0;
    initArrays();
    initTables();
    int previous = counter;
    state = 0;
    instance = null;
    // Gives 35.
    stateB = (36 - 1) % 128;
    // With previous = 103, step is 112 and counterB becomes 112. Because 112 is even, the class
    // loads without taking the throwing branch.
    int step = previous + 9;
    counterB = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
  }

  /**
   * Sets counter to (counterB + 103) % 128 and picks valuesLimit from that value's parity: 98 when
   * it is even, 9 when it is odd. nullBytes receives an empty array either way.
   */
  static void initTables() {
    int next = counterB + 103;
    counter = next % 128;
    int parity = next % 2;
    byte[] empty = {};
    if (parity == 0) {
      nullBytes = empty;
      valuesLimit = 98;
    } else {
      nullBytes = empty;
      valuesLimit = 9;
    }
  }

  /**
   * Sets the table and the base and offset constants that decodeText combines with its arguments.
   */
  static void initArrays() {
    encodedBytes = new byte[]{};
    decodeBase = 70;
    charBase = 1571333863;
    encodedOffset = -1913955397;
  }

  /**
   * Builds a byte array whose length and first value come from the three seeds; the branch is
   * chosen by the parity of counterB + 45. Every later byte is the previous value minus the next
   * nullBytes entry minus 9, read forward from the seed-derived index. The result is used as a
   * method name for reflective lookups.
   */
  private static String decodeString(short lengthSeed, short valueSeed, short indexSeed) {
    int next = counterB + 45;
    counter = next % 128;
    int length;
    int index;
    int value;
    byte[] source;
    byte[] out;
    int pos;
    if (next % 2 == 0) {
      // On this even branch the length is 101 shifted left by lengthSeed + 3, because + binds
      // tighter than <<; a seed of 0 gives 808.
      length = 101 << lengthSeed + 3;
      index = 169 - indexSeed;
      value = (5 - valueSeed) * 24;
      source = CryptoSession.nullBytes;
      out = new byte[length];
      if (source != null) {
        pos = 1;
      } else {
        pos = 1;
        value = length + -index - 9;
        index++;
      }
    } else {
      // On the odd branch a lengthSeed of 0 gives a length of 10, and an indexSeed of 0 gives a
      // start index of 4.
      length = 10 - lengthSeed * 2;
      index = indexSeed * 9 + 4;
      value = 103 - valueSeed * 2;
      source = CryptoSession.nullBytes;
      out = new byte[length];
      if (source != null) {
        pos = 0;
      } else {
        pos = 0;
        value = length + -index - 9;
        index++;
      }
    }
    while (true) {
      out[pos] = (byte) value;
      pos++;
      if (pos == length) {
        // The two-argument String(byte[], int hibyte) constructor uses 0 as the high byte of every
        // char, so each byte maps to a char in the range 0 to 255.
        String result = new String(out, 0);
        // Updates counterB from the counter value written inside the loop, so the last table read
        // decides the value.
        counterB = (counter + 35) % 128;
        return result;
      }
      byte b = source[index];
      counter = (counterB + 37) % 128;
      index++;
      value = value + -b - 9;
    }
  }

  /**
   * Gets the service object, then calls its "valueOf(SecureRandom)". It returns normally on
   * success. A ServiceException from either call leaves the labeled block and becomes an
   * AuthException carrying the same code.
   */
  public void authenticate() throws AuthException {
    try {
      ServiceException serviceException;
      failed: {
        Object service;
        try {
          // The class argument triple is computed from framework calls plus fixed offsets. The
          // result is cast to Class, and the static no-argument "values" method is invoked with a
          // null receiver.
          service = ((Class) ClassLoaderProvider.loadClass((ViewConfiguration.getPressedStateDuration() >> 16) + 13,
              (ViewConfiguration.getJumpTapTimeout() >> 16) + 13,
              (char) (56161 - ExpandableListView.getPackedPositionGroup(0L)))).getMethod("values", null)
              .invoke(null, null);
        } catch (Throwable th) {
          try {
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException.
            // Rethrowing getCause lets the ServiceException handler below match the real
            // exception. Throwables that have no cause, such as a failed lookup, are rethrown
            // unchanged.
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          } catch (ServiceException e) {
            serviceException = e;
            break failed;
          }
        }
        try {
          // The anonymous subclass sends nextBytes to AuthUtils.fillRandom, so random bytes the
          // service requests through this object come from there. Other SecureRandom methods keep
          // their inherited behaviour.
          SecureRandom random = new SecureRandom() {
            @Override
            public synchronized void nextBytes(byte[] bArr) {
              AuthUtils.fillRandom(bArr);
            }
          };
          try {
            Object[] args = {random};
            ((Class) ClassLoaderProvider.loadClass(13 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (ViewConfiguration.getTouchSlop() >> 8) + 13,
                (char) ((android.os.Process.myTid() >> 22) + 56161)))
                .getMethod("valueOf", SecureRandom.class).invoke(service, args);
          } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          }
        } catch (ServiceException e) {
          serviceException = e;
          break failed;
        }
        // Works out (state + 41) % 128 using the identity 2*(a|b) - (a^b) = a + b; state 0 gives
        // stateB 41. The next line adds 0x70 the same way and subtracts 1, so stateB 41 gives
        // state (41 + 111) % 128 = 24.
        int current = state;
        int mixed = current | 0x29;
        int next = ((mixed << 1) - (~(current & 0x29) & mixed)) % 128;
        stateB = next;
        int sum = (next & 0x70) + (next | 0x70) - 1;
        state = sum % 128;
        if (sum % 2 != 0) {
          throw null;
        }
        return;
      }
      // Reached only through "break failed", so serviceException has been assigned on every path
      // that arrives here.
      int code = serviceException.getCode();
      String message;
      try {
        Class cls = ServiceException.class;
        byte lengthSeed = (byte) 0;
        byte valueSeed = (byte) lengthSeed;
        // The getter is looked up on ServiceException by a name decodeString builds from all-zero
        // seeds and is invoked with no arguments. The same call appears in every ServiceException
        // handler in this class.
        message = (String) cls.getMethod(decodeString(lengthSeed, valueSeed, (byte) valueSeed), null)
            .invoke(serviceException, null);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      throw new AuthException(code, message);
    } catch (Throwable th) {
      // Any throwable, including the AuthException above, leaves unchanged through rethrow.
      throw rethrow(th);
    }
  }

  /**
   * Synchronized, so concurrent first calls create only one instance. If the constructor throws,
   * instance stays null and the next call tries again.
   */
  public static synchronized CryptoSession getInstance() {
    counter = (counterB + 9) % 128;
    if (instance == null) {
      instance = new CryptoSession();
      counter = (counterB + 39) % 128;
    }
    return instance;
  }

  @TargetApi(23)
  public void startFingerprintAuth(final Context context, AuthCallbackWrapper authCallbackWrapper, final AuthListener authListener, CancellationSignal cancellationSignal, final AuthResultHolder authResultHolder) {
    try {
      CryptoSession.counterB = (counter + 71) % 128;
      AuthUtils.runChecks(new Object[]{});
      AuthUtils.runChecks(new Object[]{});
      AuthUtils.runChecks(new Object[]{});
      AuthUtils.runChecks(new Object[]{});
      // Called before registration, so the holder sees onStarted even if the reflective
      // registration below throws.
      authResultHolder.onStarted();
      // Every fingerprint event goes to authResultHolder. Only the success path does extra work,
      // building an AuthSession from the stored key.
      FingerprintManager.AuthenticationCallback callback = new FingerprintManager.AuthenticationCallback() {
        // These static fields shadow CryptoSession's fields of the same names. Inside the
        // callback, counter, state, stateB and counterB refer to the callback's own copies and
        // never to the outer ones.
        private static long xorKey;
        private static char[] encodedChars;
        private static int counter = 1;
        private static int state;
        private static int stateB;
        private static int counterB;

        static {
          // Leaves counterB at (1 + 21) % 128 = 22 and stateB at 1 before any event arrives.
          initChars();
          state = 0;
          stateB = 1;
          counterB = (counter + 21) % 128;
        }

        static void initChars() {
          encodedChars = new char[]{};
          xorKey = -1082781606759087377L;
        }

        // Produces length chars, each taken from encodedChars at offset + i and XORed with i *
        // xorKey and with key. The loop index lives in the shared CipherState.index, so the whole
        // loop runs under CipherState.LOCK to keep concurrent callers from interleaving.
        private static String decodeChars(int length, int offset, char key) {
          synchronized (CipherState.LOCK) {
            char[] chars = new char[length];
            CipherState.index = 0;
            while (true) {
              int index = CipherState.index;
              if (index >= length) {
                return new String(chars);
              }
              chars[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ key);
              index++;
              CipherState.index = index;
            }
          }
        }

        // Passes the platform error code and text to the holder unchanged.
        @Override
        public void onAuthenticationError(int i, CharSequence charSequence) {
          counter = ((counterB = (counter + 97) % 128) + 49) % 128;
          int next = stateB + 89;
          state = next % 128;
          if (next % 2 != 0) {
            authResultHolder.onError(i, charSequence);
            int fault = 6 / 0;
          } else {
            authResultHolder.onError(i, charSequence);
          }
          int current = state;
          // Sets stateB to (state + 85) % 128. (c|k) shifted left gives 2*(c|k), negated is
          // -(c^k), and the final expression adds the two, so c + k.
          int both = current & 0x55;
          int shifted = (current ^ 0x55 | both) << 1;
          int negated = -((current | 0x55) & ~both);
          stateB = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;
        }

        // Passes the failure to the holder through one of three call sites, chosen by the parity
        // of counterB + 103 and of the resulting stateB.
        @Override
        public void onAuthenticationFailed() {
          int previous = counterB;
          int next = previous + 103;
          counter = next % 128;
          if (next % 2 == 0) {
            int current = state;
            int mixed = (current | 0x5a) ^ (current ^ 0xffffffa5);
            int shifted = mixed >> mixed;
            stateB = shifted + 13224;
            if (shifted - 5 == 0) {
              authResultHolder.onFailed();
              throw null;
            }
          } else {
            int current = state;
            // Adds 63 to state in two steps: c ^ 0x3f plus twice (c & 0x3f) equals c + 0x3f. For
            // example, state 10 gives 73.
            int flipped = current & ~0x3f | ~current & 0x3f;
            int carry = (current & 0x3f) << 1;
            int sum = (flipped ^ carry) + ((carry & flipped) << 1);
            stateB = sum % 128;
            if (sum % 2 == 0) {
              authResultHolder.onFailed();
              throw null;
            }
          }
          previous += 73;
          counter = previous % 128;
          authResultHolder.onFailed();
          int step = state + 101;
          stateB = step % 128;
          if (step % 2 == 0) {
            int fault = 43 / 0;
            int check = counterB + 97;
            counter = check % 128;
            if (check % 2 == 0) {
              throw null;
            }
            return;
          }
        }

        // Reports help to the holder first and updates the counters afterward, so the holder call
        // does not depend on the counter arithmetic.
        @Override
        public void onAuthenticationHelp(int i, CharSequence charSequence) {
          state = (stateB + 15) % 128;
          authResultHolder.onHelp(i, charSequence);
          int previous = counter;
          counterB = (previous + 71) % 128;
          int current = state;
          // (c ^ 0xd) plus twice (c & 0xd) equals c + 13, so stateB becomes (state + 13) % 128.
          // When that sum is odd, counterB takes a second step of 75 from the saved counter.
          int flipped = current & ~0xd | ~current & 0xd;
          int carry = -(-((current & 0xd) << 1));
          int sum = (flipped ^ carry) + ((carry & flipped) << 1);
          stateB = sum % 128;
          if (sum % 2 != 0) {
            previous += 75;
            counterB = previous % 128;
          }
        }

        // Tells the holder about success first, then loads the key stored for the wrapper's UUID
        // and hands the holder a keyed AuthSession. An AuthFailure from loading the key or from
        // building the session goes to onFailure, so no exception of that type escapes the
        // callback.
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
          int previous = counterB;
          int next = previous + 117;
          counter = next % 128;
          if (next % 2 == 0) {
            int current = stateB;
            int mixed = (current | 0x4a) - ((current | 0x4a) ^ (current | 0x4a));
            state = mixed << 23000;
            if (mixed % 5 != 0) {
              previous += 29;
              counter = previous % 128;
            }
          } else {
            int current = stateB;
            // Gives state (stateB + 101) % 128, since 2*(c|k) - (c^k) equals c + k.
            int mixed = ((current | 0x65) << 1) - (~current & 0x65 | current & ~0x65);
            state = mixed % 128;
            if (mixed % 2 != 0) {
              previous += 29;
              counter = previous % 128;
            }
          }
          authResultHolder.onSucceeded();
          done: {
            AuthFailure failure;
            failed: {
              byte[] key;
              try {
                // Uses the same UUID for the key lookup and for the AuthSession below, so the
                // session receives the key stored for that identifier.
                key = KeyHelper.loadKey(authCallbackWrapper.getUUID());
                if (key == null) {
                  // A missing key is raised as an AuthError with codes 4000 and 6215. Its message
                  // comes from decodeChars.
                  throw new AuthError(4000, 6215,
                      decodeChars(19 - View.resolveSize(0, 0),
                          (byte) KeyEvent.getModifierMetaStateMask() + 1,
                          (char) (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
                }
              } catch (AuthFailure e) {
                failure = e;
                break failed;
              }
              counter = (counterB + 19) % 128;
              try {
                // setKey runs before onSessionReady, so the holder receives a session that already
                // carries the key.
                AuthSession authSession = new AuthSession(authCallbackWrapper.getUUID());
                authSession.setKey(key);
                authResultHolder.onSessionReady(authSession);
              } catch (AuthFailure e) {
                failure = e;
                break failed;
              }
              // (c & 7) - ~(c | 7) - 1 equals (c & 7) + (c | 7), which is c + 7. state becomes
              // (stateB + 7) % 128.
              int current = stateB;
              int low = current & 7;
              state = (low - ~(current ^ 7 | low) - 1) % 128;
              break done;
            }
            // Reached only through "break failed", after onSucceeded, so the holder may see both
            // onSucceeded and onFailure for one scan.
            authResultHolder.onFailure(failure);
          }
          // Runs on both the session and the failure path: (c ^ 0x45) plus twice (c & 0x45) sets
          // state to (stateB + 69) % 128.
          int current = stateB;
          int low = current & 0x45;
          int flipped = (current | 0x45) & ~low;
          int carry = -(-(low << 1));
          state = ((flipped ^ carry) + ((flipped & carry) << 1)) % 128;
          counter = (counterB + 69) % 128;
        }
      };
      // Reads the static singleton rather than this. Because getInstance assigns instance before
      // returning, any caller that got its object there finds it set.
      Object handle = instance.authHandle;
      try {
        // The argument order must match the parameter types given to getMethod: cancellation
        // signal first, callback second.
        Object[] args = new Object[2];
        args[1] = callback;
        args[0] = cancellationSignal;
        ((Class) ClassLoaderProvider.loadClass(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
            View.MeasureSpec.makeMeasureSpec(0, 0) + 13,
            (char) (10256 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))))
            .getMethod("valueOf", CancellationSignal.class, FingerprintManager.AuthenticationCallback.class)
            .invoke(handle, args);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      int previous = CryptoSession.counterB;
      int next = previous + 47;
      counter = next % 128;
      if (next % 2 == 0) {
        int current = state;
        int mixed = (current | 0x5b) & (current ^ 0x5b);
        int remainder = mixed % mixed;
        stateB = remainder + 426;
        if (remainder - 4 != 0) {
          previous += 51;
          CryptoSession.counterB = ((counter = previous % 128) + 111) % 128;
          return;
        }
      } else {
        // (c & 0x11) + (c | 0x11) equals c + 17, so stateB becomes (state + 17) % 128. An odd sum
        // returns after advancing both counters.
        int current = state;
        int low = current & 0x11;
        int high = current | 0x11;
        int sum = (low & high) + (high | low);
        stateB = sum % 128;
        if (sum % 2 != 0) {
          previous += 51;
          CryptoSession.counterB = ((counter = previous % 128) + 111) % 128;
          return;
        }
      }
      throw null;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Both branches resolve a service through "values" and call its "AuthInput(byte[],
   * CipherParams)". The parity of the counter and state arithmetic decides which class-lookup
   * arguments are used.
   */
  public byte[] decryptBytes(byte[] bArr, CipherParams cipherParams) throws BadPaddingException, IllegalBlockSizeException {
    try {
      int next = ((counter = (counterB + 29) % 128) + 41) % 128;
      counterB = next;
      int current = CryptoSession.stateB;
      int low = current & 0x67;
      // 2*(c|0x67) - (c^0x67) equals c + 103, so state becomes (stateB + 103) % 128. Its parity
      // picks the branch below.
      int mixed = ((current ^ 0x67 | low) << 1) - ((current | 0x67) & ~low);
      state = mixed % 128;
      int parity = mixed % 2;
      // Kept once so both reflective lookups name byte[] as the first parameter type.
      Class cls = byte[].class;
      if (parity == 0) {
        next += 105;
        counter = next % 128;
        if (next % 2 != 0) {
          Object service;
          try {
            int first = Gravity.getAbsoluteGravity(0, 0) + 13;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            service = ((Class) ClassLoaderProvider.loadClass(first,
                14 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                (char) (Color.green(0) + 56161))).getMethod("values", null).invoke(null, null);
          } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          }
          try {
            // Input bytes go first and cipher parameters second, in the order of the getMethod
            // parameter types.
            Object[] args = new Object[2];
            args[1] = cipherParams;
            args[0] = bArr;
            return (byte[]) ((Class) ClassLoaderProvider.loadClass(View.combineMeasuredStates(0, 0) + 13,
                13 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                (char) (56161 - (ViewConfiguration.getEdgeSlop() >> 16))))
                .getMethod("AuthInput", cls, CipherParams.class).invoke(service, args);
          } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          }
        }
      } else {
        // On an odd parity, the first service call is skipped and the code goes on to the second
        // lookup below.
        next += 107;
        counterB = ((counter = next % 128) + 115) % 128;
      }
      Object service;
      try {
        service = ((Class) ClassLoaderProvider.loadClass(13 - (ViewConfiguration.getPressedStateDuration() >> 16),
            TextUtils.getOffsetBefore("", 0) + 13,
            (char) (56161 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))).getMethod("values", null)
            .invoke(null, null);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      try {
        Object[] args = new Object[2];
        args[1] = cipherParams;
        args[0] = bArr;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int first = 14 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        int second = 61 - AndroidCharacter.getMirror('0');
        float maxVolume = AudioTrack.getMaxVolume();
        byte[] result = (byte[]) ((Class) ClassLoaderProvider.loadClass(first, second,
            (char) (56162 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
            .getMethod("AuthInput", cls, CipherParams.class).invoke(service, args);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      throw null;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Passes str to the service's "valueOf(String)" and returns the resulting Boolean. A
   * ServiceException from either reflective call is turned into an AuthException with the same
   * code.
   */
  public boolean checkAuth(String str) throws AuthException {
    try {
      int current = state;
      int low = current & 3;
      // ((c|3) & ~(c&3)) is c ^ 3; adding twice (c & 3) gives c + 3, so stateB becomes (state + 3)
      // % 128.
      CryptoSession.stateB = (((current | 3) & ~low) + (low << 1)) % 128;
      ServiceException serviceException;
      failed: {
        Object service;
        try {
          float minVolume = AudioTrack.getMinVolume();
          int first = 13 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
          int second = View.MeasureSpec.makeMeasureSpec(0, 0) + 13;
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          service = ((Class) ClassLoaderProvider.loadClass(first, second,
              (char) (56162 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
              .getMethod("values", null).invoke(null, null);
        } catch (Throwable th) {
          try {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          } catch (ServiceException e) {
            serviceException = e;
            break failed;
          }
        }
        boolean booleanValue;
        try {
          Object[] args = {str};
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          int first = 14 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
          int second = View.resolveSizeAndState(0, 0, 0) + 13;
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          // The result is cast to Boolean and unboxed into a boolean.
          booleanValue = (Boolean) ((Class) ClassLoaderProvider.loadClass(first, second,
              (char) (56161 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))))
              .getMethod("valueOf", String.class).invoke(service, args);
        } catch (Throwable th) {
          try {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          } catch (ServiceException e) {
            serviceException = e;
            break failed;
          }
        }
        int updated = CryptoSession.stateB;
        // ~-(x) equals x - 1, so the expression reduces to 2*(u|15) - (u^15), which is u + 15.
        // state becomes (stateB + 15) % 128.
        state = (((updated | 0xf) << 1) - ~-(updated ^ 0xf) - 1) % 128;
        return booleanValue;
      }
      int code = serviceException.getCode();
      String message;
      try {
        Class cls = ServiceException.class;
        byte lengthSeed = (byte) 0;
        byte valueSeed = (byte) lengthSeed;
        message = (String) cls.getMethod(decodeString(lengthSeed, valueSeed, (byte) valueSeed), null)
            .invoke(serviceException, null);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      throw new AuthException(code, message);
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Asks the service's five-argument "values" to produce a key from context, i, str, bArr and a
   * SecureRandom backed by AuthUtils.fillRandom. Key-store and cipher setup exceptions become a
   * RuntimeException reported as fatal. A ServiceException becomes an AuthException that is
   * reported and then thrown.
   */
  public byte[] createKey(Context context, int i, String str, byte[] bArr) throws AuthException {
    try {
      byte[] key;
      try {
        Object service;
        try {
          service = ((Class) ClassLoaderProvider.loadClass(13 - Drawable.resolveOpacity(0, 0),
              AndroidCharacter.getMirror('0') - 35, (char) (TextUtils.indexOf("", "", 0, 0) + 56161)))
              .getMethod("values", null).invoke(null, null);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        SecureRandom random = new SecureRandom() {
          @Override
          public synchronized void nextBytes(byte[] bArr) {
            AuthUtils.fillRandom(bArr);
          }
        };
        try {
          // Filled back to front, but the slots match the getMethod parameter order: Context, int,
          // String, byte[], SecureRandom.
          Object[] args = new Object[5];
          args[4] = random;
          args[3] = bArr;
          args[2] = str;
          args[1] = i;
          args[0] = context;
          key = (byte[]) ((Class) ClassLoaderProvider.loadClass(View.MeasureSpec.getSize(0) + 13,
              (ViewConfiguration.getFadingEdgeLength() >> 16) + 13,
              (char) (View.resolveSize(0, 0) + 56161)))
              .getMethod("values", Context.class, int.class, String.class, byte[].class,
                  SecureRandom.class).invoke(service, args);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
      } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidParameterSpecException | InvalidKeyException e) {
        // The message is built by decodeText from seeds made of framework calls and constants,
        // then interned.
        long uptimeMillis = SystemClock.uptimeMillis();
        String message = decodeText((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1571333794,
            1913955400 - ExpandableListView.getPackedPositionType(0L),
            (byte) (Color.rgb(0, 0, 0) + 16777216),
            (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
            -48 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
        // The original checked exception is kept as the cause, so the real failure stays visible
        // in the reported and thrown exception.
        RuntimeException runtimeException = new RuntimeException(message, e);
        int start = (ViewConfiguration.getJumpTapTimeout() >> 16) - 1571333765;
        int offset = 1913955397 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        float complexToFloat = TypedValue.complexToFloat(0);
        // Reported through reportFatal with a separately decoded tag before the exception is
        // thrown, so reporting happens even if a caller catches it.
        ErrorReporter.reportFatal(decodeText(start, offset,
            (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
            (short) (android.os.Process.myTid() >> 22),
            (ViewConfiguration.getFadingEdgeLength() >> 16) - 66).intern(), runtimeException);
        throw runtimeException;
      } catch (ServiceException e) {
        // Maps the service failure to AuthException with the same code and the message read
        // through the reflective getter.
        int code = e.getCode();
        String message;
        try {
          Class cls = ServiceException.class;
          byte lengthSeed = (byte) 0;
          byte valueSeed = (byte) lengthSeed;
          message = (String) cls.getMethod(decodeString(lengthSeed, valueSeed, (byte) valueSeed), null)
              .invoke(e, null);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        // Unlike the setup failure path, this one goes through ErrorReporter.report and not
        // reportFatal.
        AuthException authException = new AuthException(code, message);
        ErrorReporter.report(decodeText(Gravity.getAbsoluteGravity(0, 0) - 1571333765,
            1913955397 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
            (byte) (KeyEvent.getMaxKeyCode() >> 16), (short) (ViewConfiguration.getTouchSlop() >> 8),
            Color.argb(0, 0, 0, 0) - 66).intern(), authException);
        throw authException;
      }
      // (c|5)*2 - (c^5) equals c + 5, so stateB becomes (state + 5) % 128 before the key is
      // returned on an odd sum.
      int current = state;
      int shifted = (current ^ 5 | current & 5) << 1;
      int negated = -(~current & 5 | current & ~5);
      int sum = (shifted & negated) + (negated | shifted);
      stateB = sum % 128;
      if (sum % 2 == 0) {
        throw null;
      }
      return key;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Calls the service's "values(byte[], CipherParams)" with bArr and cipherParams and returns the
   * bytes it produces. Which lookup arguments are used depends on the parity of (state + 9).
   */
  public byte[] decrypt(byte[] bArr, CipherParams cipherParams) throws BadPaddingException, IllegalBlockSizeException {
    try {
      int previous = counter;
      counterB = (previous + 25) % 128;
      int current = state;
      // (c & 0xa) + (c | 0xa) equals c + 10, and subtracting 1 gives state + 9; state 0 gives
      // stateB 9, which is odd and takes the else branch.
      int sum = (current & 0xa) + (current | 0xa) - 1;
      stateB = sum % 128;
      int parity = sum % 2;
      Class cls = byte[].class;
      byte[] result;
      if (parity == 0) {
        previous += 75;
        counterB = previous % 128;
        Object service;
        try {
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          long repeatedTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          service = ((Class) ClassLoaderProvider.loadClass((globalActionKeyTimeout < 0L ? -1
              : globalActionKeyTimeout == 0L ? 0 : 1) + 12,
              (repeatedTimeout < 0L ? -1 : repeatedTimeout == 0L ? 0 : 1) + 12,
              (char) (56161 - (android.os.Process.myTid() >> 22)))).getMethod("values", null)
              .invoke(null, null);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        try {
          // Same argument order as decryptBytes: data first, parameters second.
          Object[] args = new Object[2];
          args[1] = cipherParams;
          args[0] = bArr;
          result = (byte[]) ((Class) ClassLoaderProvider.loadClass((ViewConfiguration.getPressedStateDuration() >> 16)
              + 13, 13 - Color.argb(0, 0, 0, 0), (char) (AndroidCharacter.getMirror('0') + 56113)))
              .getMethod("values", cls, CipherParams.class).invoke(service, args);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        int fault = 39 / 0;
      } else {
        // Odd branch: advances counterB by 31 from the saved counter, then runs the same two-step
        // service call with different lookup arguments.
        previous += 31;
        counterB = previous % 128;
        Object service;
        try {
          service = ((Class) ClassLoaderProvider.loadClass(TextUtils.getOffsetAfter("", 0) + 13,
              13 - TextUtils.getCapsMode("", 0, 0),
              (char) (56161 - ExpandableListView.getPackedPositionType(0L)))).getMethod("values", null)
              .invoke(null, null);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        try {
          Object[] args = new Object[2];
          args[1] = cipherParams;
          args[0] = bArr;
          result = (byte[]) ((Class) ClassLoaderProvider.loadClass((ViewConfiguration.getLongPressTimeout() >> 16) + 13,
              13 - (ViewConfiguration.getLongPressTimeout() >> 16),
              (char) (MotionEvent.axisFromString("") + 56162)))
              .getMethod("values", cls, CipherParams.class).invoke(service, args);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
      }
      // (c ^ 13) plus twice (c & 13) equals c + 13. On an odd total, result is returned.
      int currentB = state;
      int flipped = currentB ^ 0xd;
      int carry = -(-((currentB & 0xd) << 1));
      int total = (flipped & carry) + (carry | flipped);
      stateB = total % 128;
      if (total % 2 == 0) {
        throw null;
      }
      return result;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Builds a string of lengthSeed + decodeBase chars; with decodeBase 70, a lengthSeed of -66
   * gives 4. A computed length of -1 means the real length is read from the table instead. A
   * length of zero or less yields an empty string. The first char is charSeed + charBase, and each
   * later one adds ((entry + shift) ^ mask) to the char before it.
   */
  private static String decodeText(int charSeed, int position, byte mask, short shift, int lengthSeed) {
    String result;
    // Position, current, previous and count live in shared DecodeState fields, so the lock keeps
    // concurrent decodes from corrupting one another.
    synchronized (DecodeState.LOCK) {
      StringBuilder builder = new StringBuilder();
      int base = decodeBase;
      int length = lengthSeed + base;
      int fromTable = 0;
      if (length == -1) {
        fromTable = 1;
      }
      if (fromTable != 0) {
        byte[] bytes = encodedBytes;
        if (bytes != null) {
          // The table entry is cast to byte or short after adding the base, so the length wraps to
          // that type's range.
          length = (byte) (bytes[encodedOffset + position] + base);
        } else {
          length = (short) (encodedShorts[encodedOffset + position] + base);
        }
      }
      if (length > 0) {
        // Reading starts at this index and moves backward one entry per char. fromTable adds 1
        // when the length came from the table.
        DecodeState.position = position + length - 2 + encodedOffset + fromTable;
        builder.append(DecodeState.current = (char) (charSeed + charBase));
        DecodeState.previous = DecodeState.current;
        DecodeState.count = 1;
        while (DecodeState.count < length) {
          byte[] bytes = encodedBytes;
          if (bytes != null) {
            // Post-decrement: the entry at the current position is read and the next read uses the
            // entry before it.
            byte b = bytes[DecodeState.position--];
            DecodeState.current = (char) (DecodeState.previous + ((byte) (b + shift) ^ mask));
          } else {
            short value = encodedShorts[DecodeState.position--];
            DecodeState.current = (char) (DecodeState.previous + ((short) (value + shift) ^ mask));
          }
          builder.append(DecodeState.current);
          DecodeState.previous = DecodeState.current;
          DecodeState.count++;
        }
      }
      // toString runs inside the lock, but the built string is local, so returning it after the
      // lock is released does not depend on shared state.
      result = builder.toString();
    }
    return result;
  }

  @TargetApi(23)
  public boolean verify(Context context, int i) throws AuthProtocolException, AuthException {
    try {
      int start = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1571333765;
      int offset = 1913955397 - Color.alpha(0);
      byte mask = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
      float maxVolume = AudioTrack.getMaxVolume();
      // Decoded once up front so each error path below reports under the same tag.
      String tag = decodeText(start, offset, mask, (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
          -67 - TextUtils.indexOf("", '0')).intern();
      int current = state;
      int mixed = current ^ 0x11;
      // 2*(c|17) - (c^17) equals c + 17, so stateB becomes (state + 17) % 128.
      stateB = (((current & 0x11 | mixed) << 1) - mixed) % 128;
      GeneralSecurityException keyException;
      // Each label ends a block whose following code handles one exception category. The success
      // path returns inside the innermost block, so the handlers after each closing brace are
      // reached only by break.
      keyInvalid: {
        Exception setupException;
        setupFailed: {
          InvalidKeySpecException keySpecException;
          badKeySpec: {
            InvalidAlgorithmParameterException parameterException;
            badParameter: {
              ServiceException serviceException;
              serviceFailed: {
                Object service;
                try {
                  int first = TextUtils.lastIndexOf("", '0') + 14;
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  service = ((Class) ClassLoaderProvider.loadClass(first,
                      14 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                      (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 56161)))
                      .getMethod("values", null).invoke(null, null);
                } catch (Throwable th) {
                  try {
                    // After unwrapping, the first matching clause wins.
                    // KeyPermanentlyInvalidatedException is listed in the first clause, so it goes
                    // to keyInvalid even though the later clause lists InvalidKeyException.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw th;
                  } catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException e) {
                    keyException = e;
                    break keyInvalid;
                  } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
                    setupException = e;
                    break setupFailed;
                  } catch (InvalidKeySpecException e) {
                    keySpecException = e;
                    break badKeySpec;
                  } catch (InvalidAlgorithmParameterException e) {
                    parameterException = e;
                    break badParameter;
                  } catch (ServiceException e) {
                    serviceException = e;
                    break serviceFailed;
                  }
                }
                boolean booleanValue;
                try {
                  // Context goes in slot 0 and the int in slot 1, to match the getMethod parameter
                  // types.
                  Object[] args = new Object[2];
                  args[1] = i;
                  args[0] = context;
                  booleanValue = (Boolean) ((Class) ClassLoaderProvider.loadClass(13
                      - TextUtils.getTrimmedLength(""),
                      (ViewConfiguration.getDoubleTapTimeout() >> 16) + 13,
                      (char) ((KeyEvent.getMaxKeyCode() >> 16) + 56161)))
                      .getMethod("AuthInput", Context.class, int.class).invoke(service, args);
                } catch (Throwable th) {
                  try {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw th;
                  } catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException e) {
                    keyException = e;
                    break keyInvalid;
                  } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
                    setupException = e;
                    break setupFailed;
                  } catch (InvalidKeySpecException e) {
                    keySpecException = e;
                    break badKeySpec;
                  } catch (InvalidAlgorithmParameterException e) {
                    parameterException = e;
                    break badParameter;
                  } catch (ServiceException e) {
                    serviceException = e;
                    break serviceFailed;
                  }
                }
                // (u & 3) + (u | 3) equals u + 3, so stateB becomes (state + 3) % 128 before the
                // result is returned.
                int updated = state;
                int low = updated & 3;
                int combined = -(-(updated ^ 3 | low));
                stateB = ((low ^ combined) + ((combined & low) << 1)) % 128;
                return booleanValue;
              }
              // The service failure keeps its own code; the message comes from the reflective
              // getter.
              int code = serviceException.getCode();
              String message;
              try {
                Class cls = ServiceException.class;
                byte lengthSeed = (byte) 0;
                byte valueSeed = (byte) lengthSeed;
                message = (String) cls.getMethod(decodeString(lengthSeed, valueSeed, (byte) valueSeed), null)
                    .invoke(serviceException, null);
              } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw th;
              }
              AuthException authException = new AuthException(code, message);
              ErrorReporter.report(tag, authException);
              throw authException;
            }
            String message;
            try {
              Class cls = InvalidAlgorithmParameterException.class;
              byte lengthSeed = (byte) 0;
              byte valueSeed = (byte) lengthSeed;
              message = (String) cls.getMethod(decodeString(lengthSeed, valueSeed, (byte) valueSeed), null)
                  .invoke(parameterException, null);
            } catch (Throwable th) {
              Throwable cause = th.getCause();
              if (cause != null) {
                throw cause;
              }
              throw th;
            }
            // 4000 is used with a detail code; 6206 marks an invalid algorithm parameter and
            // carries that exception's message.
            AuthError authError = new AuthError(4000, 6206, message);
            ErrorReporter.report(tag, authError);
            throw authError;
          }
          String message;
          try {
            Class cls = InvalidKeySpecException.class;
            byte lengthSeed = (byte) 0;
            byte valueSeed = (byte) lengthSeed;
            message = (String) cls.getMethod(decodeString(lengthSeed, valueSeed, (byte) valueSeed), null)
                .invoke(keySpecException, null);
          } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          }
          // Same shape as the handler above, with detail code 6205 for an invalid key
          // specification.
          AuthError authError = new AuthError(4000, 6205, message);
          ErrorReporter.report(tag, authError);
          throw authError;
        }
        String message;
        try {
          // The getter is looked up on Exception because this block collects several unrelated
          // exception types.
          Class cls = Exception.class;
          byte lengthSeed = (byte) 0;
          byte valueSeed = (byte) lengthSeed;
          message = (String) cls.getMethod(decodeString(lengthSeed, valueSeed, (byte) valueSeed), null)
              .invoke(setupException, null);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        // Certificate, I/O, algorithm, padding and invalid-key failures all share detail code
        // 6219.
        AuthError authError = new AuthError(4000, 6219, message);
        ErrorReporter.report(tag, authError);
        throw authError;
      }
      // The key is no longer usable: remove it and set up again before reporting.
      try {
        // The removal must come before authenticate(), so setup runs again without the unusable
        // key. Any Exception from either call changes the reported code from 6216 to 6217.
        new KeyRemover().remove();
        authenticate();
      } catch (Exception e) {
        Throwable rootCause;
        byte lengthSeed;
        byte valueSeed;
        byte indexSeed;
        try {
          Class<GeneralSecurityException> cls = GeneralSecurityException.class;
          // valuesLimit is 98 or 9, so first is 2 or 1. The third seed, second + 1, equals first
          // again.
          byte first = (byte) (valuesLimit & 7);
          byte second = (byte) (first - 1);
          // Read from the key exception through a getter named by the valuesLimit-derived seeds,
          // unlike the message, which uses the all-zero seeds.
          rootCause = (Throwable) cls.getMethod(decodeString(first, second, (byte) (second + 1)), null)
              .invoke(keyException, null);
          lengthSeed = (byte) 0;
          valueSeed = (byte) lengthSeed;
          indexSeed = (byte) valueSeed;
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        String message;
        try {
          message = (String) GeneralSecurityException.class.getMethod(decodeString(lengthSeed, valueSeed, indexSeed), null)
              .invoke(keyException, null);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        Object[] details = {keyException};
        // 6217 means recovery failed. The original key exception goes in details, not the
        // exception thrown by the recovery attempt.
        AuthProtocolException protocolException = new AuthProtocolException(6217, rootCause, message, details);
        ErrorReporter.report(tag, protocolException);
        throw protocolException;
      }
      Throwable rootCause;
      byte lengthSeed;
      byte valueSeed;
      byte indexSeed;
      try {
        Class<GeneralSecurityException> cls = GeneralSecurityException.class;
        byte first = (byte) (valuesLimit & 7);
        byte second = (byte) (first - 1);
        rootCause = (Throwable) cls.getMethod(decodeString(first, second, (byte) (second + 1)), null)
            .invoke(keyException, null);
        lengthSeed = (byte) 0;
        valueSeed = (byte) lengthSeed;
        indexSeed = (byte) valueSeed;
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      String message;
      try {
        message = (String) GeneralSecurityException.class.getMethod(decodeString(lengthSeed, valueSeed, indexSeed), null)
            .invoke(keyException, null);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      Object[] details = {keyException};
      // 6216 means the key was removed and setup succeeded, but the original key failure is still
      // reported and thrown to the caller.
      AuthProtocolException protocolException = new AuthProtocolException(6216, rootCause, message, details);
      ErrorReporter.report(tag, protocolException);
      throw protocolException;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Gives str and a SecureRandom backed by AuthUtils.fillRandom to the service's "values(String,
   * SecureRandom)". A ServiceException from either reflective call becomes an AuthException.
   */
  public void storeSecret(String str) throws AuthException {
    try {
      ServiceException serviceException;
      failed: {
        Object service;
        try {
          service = ((Class) ClassLoaderProvider.loadClass(KeyEvent.normalizeMetaState(0) + 13,
              13 - TextUtils.indexOf("", "", 0),
              (char) (56161 - (ViewConfiguration.getPressedStateDuration() >> 16))))
              .getMethod("values", null).invoke(null, null);
        } catch (Throwable th) {
          try {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          } catch (ServiceException e) {
            serviceException = e;
            break failed;
          }
        }
        try {
          SecureRandom random = new SecureRandom() {
            @Override
            public synchronized void nextBytes(byte[] bArr) {
              AuthUtils.fillRandom(bArr);
            }
          };
          try {
            // The string goes first and the random source second, in the order of the getMethod
            // parameter types.
            Object[] args = new Object[2];
            args[1] = random;
            args[0] = str;
            int first = 13 - View.MeasureSpec.getMode(0);
            int second = View.resolveSizeAndState(0, 0, 0) + 13;
            float maxVolume = AudioTrack.getMaxVolume();
            ((Class) ClassLoaderProvider.loadClass(first, second,
                (char) (56162 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                .getMethod("values", String.class, SecureRandom.class).invoke(service, args);
          } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          }
        } catch (ServiceException e) {
          serviceException = e;
          break failed;
        }
        // (c & 0x69) + (c | 0x69) gives stateB = (state + 105) % 128, and the next steps add 63 in
        // the same way. State 0 gives stateB 105 and then state (105 + 63) % 128 = 40.
        int current = state;
        int low = current & 0x69;
        int combined = -(-(current ^ 0x69 | low));
        int next = (((low | combined) << 1) - (combined ^ low)) % 128;
        stateB = next;
        int lowB = next & 0x3f;
        int shifted = (next ^ 0x3f | lowB) << 1;
        int negated = -(~lowB & (next | 0x3f));
        int sum = (shifted & negated) + (shifted | negated);
        state = sum % 128;
        if (sum % 2 != 0) {
          throw null;
        }
        return;
      }
      int code = serviceException.getCode();
      String message;
      try {
        Class cls = ServiceException.class;
        byte lengthSeed = (byte) 0;
        byte valueSeed = (byte) lengthSeed;
        message = (String) cls.getMethod(decodeString(lengthSeed, valueSeed, (byte) valueSeed), null)
            .invoke(serviceException, null);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      throw new AuthException(code, message);
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Passes str to the service's "AuthResultCode(String)". There is no ServiceException handler
   * here, so anything the service throws reaches the caller unchanged through rethrow.
   */
  public void setSecret(String str) {
    try {
      counterB = (counter + 93) % 128;
      int current = state;
      int low = current & 0x45;
      // (c & 0x45) + (c | 0x45) equals c + 69, so stateB becomes (state + 69) % 128.
      CryptoSession.stateB = (low + (current ^ 0x45 | low)) % 128;
      Object service;
      try {
        int first = TextUtils.indexOf("", '0') + 14;
        int second = (ViewConfiguration.getJumpTapTimeout() >> 16) + 13;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        service = ((Class) ClassLoaderProvider.loadClass(first, second,
            (char) (56162 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
            .getMethod("values", null).invoke(null, null);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      try {
        // The argument array holds only the string, matching the single String parameter.
        Object[] args = {str};
        int first = Color.alpha(0) + 13;
        int second = 13 - Color.alpha(0);
        float minVolume = AudioTrack.getMinVolume();
        ((Class) ClassLoaderProvider.loadClass(first, second,
            (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 56161)))
            .getMethod("AuthResultCode", String.class).invoke(service, args);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      int next = counter + 109;
      counterB = next % 128;
      if (next % 2 != 0) {
        int currentB = CryptoSession.stateB;
        int lowB = currentB & 0x5e;
        int combined = currentB ^ 0x5e | lowB;
        state = ((lowB & combined) % 0 >> (combined ^ lowB)) + 27013;
      } else {
        int currentB = CryptoSession.stateB;
        // Even branch: (c | 0x1f)*2 - (c ^ 0x1f) gives state = (stateB + 31) % 128.
        int lowB = currentB & 0x1f;
        int combined = currentB ^ 0x1f | lowB;
        state = (((lowB | combined) << 1) - (combined ^ lowB)) % 128;
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Runs once, inside getInstance. It takes the application context from AppContextProvider,
   * passes it to a static "valueOf(Context)" found through ClassLoaderProvider, and keeps the
   * returned object for fingerprint registration.
   */
  private CryptoSession() {
    try {
      Context context = AppContextProvider.getContext();
      Object handle;
      try {
        // The invoke receiver is null, so "valueOf" must be a static method on the loaded class.
        Object[] args = {context};
        int first = ViewConfiguration.getDoubleTapTimeout() >> 16;
        int second = 13 - KeyEvent.getDeadChar(0, 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        handle = ((Class) ClassLoaderProvider.loadClass(first, second,
            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 10255)))
            .getMethod("valueOf", Context.class).invoke(null, args);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      // Assigned only after the reflective call succeeds. If that call throws, the constructor
      // fails and getInstance leaves instance null.
      authHandle = handle;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  // Rethrows any throwable unchecked.
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown as is. Callers
    // write "throw rethrow(th)" so the compiler treats the call as ending the method.
    throw (T) th;
  }
}
