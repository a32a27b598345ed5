/*
 * Adapts a per-instance BlockCipher, built with isMultiAuthModeEnabled(), to the BaseCodec hooks.
 * AuthInput, getAuthMode, valueOf and values(byte[]) each pass data straight to a cipher method,
 * while AuthMode and AuthResultDomain reconfigure or notify the cipher. AuthResultCode accepts
 * only a SettingsSnapshot session: under the shared BaseCodec.valueOf lock it stores that
 * session's CipherOptions, falling back to CipherOptions.values, hands the session to the cipher
 * and sets the inherited flag. The options field stays null until that has run, and values(input,
 * key) passes it to cipher.valueOf. Error texts come from decode, and the static guardCounter and
 * guardState are advanced around each call.
 */
package util.auth6;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import util.auth5.AuthException;
import util.auth5.CipherOptions;
import util.auth5.SessionFactory;
import util.authcipher.CharCipher;

class WordCodec extends BaseCodec {
   // Counters driving the opaque branch checks.
   private static int guardCounter;
   private static int[] cipherKey;
   private static final byte[] nameBytes;
   private static final String configuredName;
   private static int guardState;
   private CipherOptions options;
   /**
    * Runs after the BaseCodec constructor returns, so isMultiAuthModeEnabled() is read from the
    * already constructed base state.
    */
   private final BlockCipher cipher = new BlockCipher(isMultiAuthModeEnabled());

   static {
      guardState = 1;
      initTable();
      nameBytes = new byte[]{};
      configuredName = new String(nameBytes);
      // guardCounter is still 0 here, so next = (29 << 1) - (~0 & 29) = 58 - 29 = 29, which is
      // odd, and guardState becomes 29.
      int counter = guardCounter;
      int merged = counter | 0x1d;
      int next = (merged << 1) - (~(counter & 0x1d) & merged);
      guardState = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
   }

   WordCodec(String name) throws AuthException {
      super(name);
   }

   // Decrypts packed character pairs with the key table.
   private static String decode(int[] data, int length) {
      int next = guardCounter + 11;
      guardState = next % 128;
      char[] block;
      char[] chars;
      Object key;
      if (next % 2 == 0) {
         block = new char[3];
         chars = new char[data.length];
         // The cloned key is shared by every block of this call.
         key = cipherKey.clone();
      } else {
         block = new char[4];
         chars = new char[data.length << 1];
         key = cipherKey.clone();
      }

      int[] roundKey = (int[]) key;
      for (int i = 0; i < data.length; i += 2) {
         guardState = (guardCounter + 49) % 128;
         int first = data[i];
         block[0] = (char) (first >> 16);
         block[1] = (char) first;
         int second = data[i + 1];
         block[2] = (char) (second >> 16);
         block[3] = (char) second;
         CharCipher.AuthResultCode(block, roundKey, false);
         int offset = i << 1;
         chars[offset] = block[0];
         chars[offset + 1] = block[1];
         chars[offset + 2] = block[2];
         chars[offset + 3] = block[3];
      }

      return new String(chars, 0, length);
   }

   static void initTable() {
      cipherKey = new int[]{};
   }

   @Override
   protected final byte[] AuthInput(byte[] data) throws AuthException {
      guardCounter = (guardState + 15) % 128;
      byte[] result = cipher.AuthMode(data);
      int state = guardState;
      int both = state & 0x5b;
      int merged = state ^ 0x5b | both;
      guardCounter = ((both ^ merged) + ((merged & both) << 1)) % 128;
      return result;
   }

   @Override
   protected final void AuthMode(String name) throws AuthException {
      int state = guardState;
      int both = state & 0x7d;
      int only = (state | 0x7d) & ~both;
      int doubled = both << 1;
      int next = ((only | doubled) << 1) - (only ^ doubled);
      guardCounter = next % 128;
      int parity = next % 2;
      cipher.AuthInput(isMultiAuthModeEnabled());
      if (parity != 0) {
         int trap = 71 / 0;
      }
      int counter = guardCounter;
      guardState = ((counter & 0x65) + (counter | 0x65)) % 128;
   }

   @Override
   public void AuthResultCode(SessionFactory session) throws AuthException {
      if (values()) {
         int lastIndex;
         int flipped;
         int carry;
         throw new AuthException(decode(new int[]{},
               ((flipped = (lastIndex = -TextUtils.lastIndexOf("", '0')) ^ 0x45) ^ (carry = -(-((lastIndex & 0x45) << 1))))
               + ((carry & flipped) << 1)).intern());
      }
      // Only a SettingsSnapshot carries CipherOptions, so any other session, including null, is
      // rejected with code 10901.
      if (!(session instanceof SettingsSnapshot)) {
         int group;
         int both;
         int merged;
         int doubled;
         throw new AuthException(decode(new int[]{},
               (((merged = ((group = -ExpandableListView.getPackedPositionGroup(0L)) | 0x48) & ~(both = group & 0x48))
               | (doubled = both << 1)) << 1) - (merged ^ doubled)).intern(), 10901);
      }
      // The options are swapped and the cipher re-initialised under the lock shared through
      // BaseCodec.valueOf, so this state changes as one step relative to other holders of that
      // lock.
      synchronized (BaseCodec.valueOf) {
         CipherOptions snapshotOptions = ((SettingsSnapshot) session).getOptions();
         // A snapshot without options falls back to CipherOptions.values, so options is non-null
         // after this point.
         options = snapshotOptions == null ? CipherOptions.values : snapshotOptions;
         cipher.AuthInput(isMultiAuthModeEnabled(), session);
         AuthResultCode = true;
      }
   }

   @Override
   protected final void AuthResultDomain() {
      int counter = guardCounter;
      int both = counter & 0x6f;
      int only = (counter | 0x6f) & ~both;
      int doubled = both << 1;
      guardState = ((only ^ doubled) + ((only & doubled) << 1)) % 128;
      cipher.valueOf();
      int current = guardCounter;
      int low = current & 0xb;
      int rest = (current | 0xb) & ~low;
      int shifted = low << 1;
      guardState = ((rest & shifted) + (rest | shifted)) % 128;
   }

   @Override
   protected final byte[] getAuthMode(byte[] data) throws AuthException {
      int state = guardState;
      int both = state & 0x31;
      int only = (state | 0x31) & ~both;
      int doubled = both << 1;
      guardCounter = ((only & doubled) + (only | doubled)) % 128;
      byte[] result = cipher.getAuthMode(data);
      guardCounter = (guardState + 43) % 128;
      return result;
   }

   @Override
   protected final String isConfigured() {
      int counter = guardCounter;
      int both = counter & 0x33;
      int only = (counter | 0x33) & ~both;
      int doubled = -(-(both << 1));
      int next = ((only | doubled) << 1) - (only ^ doubled);
      guardState = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return configuredName;
   }

   @Override
   protected final int isSupported() {
      int state = guardState;
      int both = state & 0x59;
      int only = (state | 0x59) & ~both;
      int doubled = both << 1;
      int next = (only ^ doubled) + ((only & doubled) << 1);
      guardCounter = next % 128;
      if (next % 2 != 0) {
         int trap = 70 / 0;
      }
      return 524288;
   }

   @Override
   protected final byte[] valueOf(byte[] data) throws AuthException {
      guardState = (guardCounter + 53) % 128;
      byte[] result = cipher.isSupported(data);
      int state = guardState;
      int both = state & 0x3d;
      int merged = -(-(state ^ 0x3d | both));
      int next = (both & merged) + (merged | both);
      guardCounter = next % 128;
      if (next % 2 != 0) {
         int trap = 63 / 0;
      }
      return result;
   }

   @Override
   public boolean values(byte[] input, byte[] key) throws AuthException {
      int state = guardState;
      int next = ((state | 0x33) << 1) - (state ^ 0x33);
      guardCounter = next % 128;
      if (next % 2 != 0) {
         values();
         throw null;
      }
      if (!values()) {
         int found;
         int flipped;
         int merged;
         int negated;
         throw new AuthException(decode(new int[]{},
               (((merged = ((found = -TextUtils.indexOf("", "", 0, 0)) & 0x36 | (flipped = found ^ 0x36)) << 1) | (negated = -flipped)) << 1)
               - (merged ^ negated)).intern());
      }
      // Every way out of this labelled block that does not return reaches the final AuthException.
      checked: {
         if (input != null) {
            int current = guardState;
            int sum = (current & 0x15) + (current | 0x15);
            int counter = sum % 128;
            guardCounter = counter;
            if (sum % 2 != 0) {
               int length = input.length;
               int trap = 48 / 0;
               if (length == 0) {
                  break checked;
               }
            } else if (input.length == 0) {
               break checked;
            }
            int mixed = ((counter ^ 0x23 | counter & 0x23) << 1) - (0x23 & ~counter | counter & ~0x23);
            guardState = mixed % 128;
            if (mixed % 2 == 0) {
               throw null;
            }
            if (key != null && key.length != 0) {
               // The inherited no-argument AuthResultCode() is called after the cipher check and
               // before its result is returned.
               boolean result = cipher.valueOf(input, key, options);
               AuthResultCode();
               int latest = guardState;
               int low = latest & 9;
               int total = low + (latest ^ 9 | low);
               guardCounter = total % 128;
               if (total % 2 != 0) {
                  throw null;
               }
               return result;
            }
         }
      }
      // The length argument is 46 - ~(maxKeyCode >> 16), which is 47 + (maxKeyCode >> 16). It is
      // 47 whenever the maximum key code is below 65536.
      throw new AuthException(decode(new int[]{}, 46 - ~(KeyEvent.getMaxKeyCode() >> 16)).intern());
   }

   @Override
   protected final byte[] values(byte[] data) throws AuthException {
      int state = guardState;
      guardCounter = ((state ^ 0x1b) + ((state & 0x1b) << 1)) % 128;
      byte[] result = cipher.values(data);
      int counter = guardCounter;
      guardState = ((counter ^ 4) + ((counter & 4) << 1) - 1) % 128;
      return result;
   }
}
