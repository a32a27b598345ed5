/*
 * Encrypts or decrypts a byte array with a block cipher engine wrapped in a BufferedCipher. The
 * key comes from the CipherContext and an optional IV comes from the third argument. Both
 * directions check the context, the input and the context type, then initialise the cipher, run
 * processBytes and then doFinal into a buffer sized by getOutputSize. Four static counters are
 * shared by every instance and rewritten on each call with mod-128 sums, and some of their parity
 * checks end a call with an exception. Exception messages are rebuilt from the static charTable by
 * decodeString.
 */
package util.cipher2;

import util.security.crypto.base.Transform;
import util.security.crypto.context.CipherContext;
import util.security.crypto.engines.CipherEngine;
import util.auth.result.CodecException;
import util.cipher.AuthUtils;
import util.security.crypto.modes.BufferedCipher;
import util.security.crypto.params.CipherKey;
import util.security.crypto.params.KeyWithIv;
import util.security.crypto.params.KeyWrapper;
import util.codec.CharCodec;

public class ByteCipher extends Transform
{
   private int variant = 0;
   /**
    * Set to 8 once construction succeeds; getResultCode returns it unchanged.
    */
   private int resultCode = 0;

   public ByteCipher(int cipherIdx) throws CodecException
   {
      super();
      // Only index 4 is accepted; any other value makes the constructor throw a CodecException.
      if (cipherIdx == 4) {
         variant = cipherIdx;

         resultCode = 8;
      }
      else {
         throw new CodecException(decodeString(true, new int[]{}, "").intern());
      }
   }

   /**
    * The counters below are static, so every instance and every call reads and rewrites the same
    * values.
    */
   private static int domainState = 1;

   private static char[] charTable;

   private static int modeState;

   private static int lastValue;

   private static int configState;

   static {
      // The table is filled first so that decodeString has data before any message is built.
      initCharTable();
      modeState = 0;
      lastValue = 1;
      // With domainState at 1, seed is 48 and configState becomes 48; 48 is even, so the throw is
      // skipped.
      int seed = domainState + 47;
      configState = seed % 128;
      if (seed % 2 != 0) {
         throw null;
      }
   }

   @Override
   public byte[] encrypt(CipherContext cipherContext, byte[] key, byte[] clearText) throws CodecException
   {
      int mode = modeState;
      // These bit steps add 47, so lastValue becomes (modeState + 47) % 128; for example,
      // modeState 0 gives 47.
      int common = mode & 0x2f;
      int carry = (mode ^ 0x2f | common) << 1;
      int rest = -(~common & (mode | 0x2f));
      lastValue = (((carry | rest) << 1) - (carry ^ rest)) % 128;

      if (cipherContext != null) {
         // configState becomes (domainState + 93) % 128 and domain becomes (configState + 59) %
         // 128; from domainState 1 that gives 94 and then 25.
         int domain = ((configState = (domainState + 93) % 128) + 59) % 128;
         domainState = domain;
         // diff is mode ^ 0x57 and shifted is twice mode & 0x57, so lastValue ends up as (mode +
         // 87) % 128.
         int shared = mode & 0x57;
         int diff = (mode | 0x57) & ~shared;
         int shifted = shared << 1;
         lastValue = (((diff | shifted) << 1) - (diff ^ shifted)) % 128;

         if (key != null) {
            // From 25 this gives 64, an even value, so the else branch checks only isValid.
            domain += 39;
            configState = domain % 128;
            validation: {
               if (domain % 2 != 0) {
                  boolean valid = cipherContext.isValid();
                  // deliberately fails with an ArithmeticException on this path
                  int trap = 31 / 0;
                  if (!valid) {
                     break validation;
                  }
               }
               else if (!cipherContext.isValid()) {
                  break validation;
               }

               int config = (domainState + 99) % 128;
               configState = config;
               int currentMode = modeState;
               // modeSum equals modeState + 57; an even sum ends the call with an exception before
               // any cipher work.
               int modeBits = currentMode & 0x39;
               int modeSum = modeBits + (currentMode ^ 0x39 | modeBits);
               lastValue = modeSum % 128;
               if (modeSum % 2 == 0) {
                  cipherContext.getType().equals(decodeString(false, new int[]{}, "").intern());
                  throw null;
               }
               // config starts at (domainState + 99) % 128; adding 117 to an even config gives an
               // odd result, which passes this check.
               config += 117;
               domainState = config % 128;
               if (config % 2 == 0) {
                  cipherContext.getType().equals(decodeString(false, new int[]{}, "").intern());
                  throw null;
               }

               // The context type must match the decoded name; otherwise control falls through to
               // the IllegalArgumentException below.
               if (cipherContext.getType().equals(decodeString(false, new int[]{}, "").intern())) {
                  // A fresh engine and buffer are built on every call, so no cipher state carries
                  // over between calls.
                  BufferedCipher bufferedCipher = new BufferedCipher(new CipherEngine());

                  // The third argument is used as the IV. Passing true here and false in decrypt
                  // selects the two directions.
                  if (clearText != null) {
                     bufferedCipher.init(true, new KeyWithIv(
                              new CipherKey(cipherContext.getKey()), clearText));

                     modeState = (lastValue + 23) % 128;
                  }
                  else {
                     bufferedCipher.init(true, new KeyWrapper(
                              cipherContext.getKey()));

                     // These steps add 13, so modeState becomes (lastValue + 13) % 128.
                     int last = lastValue;
                     int xorBits = last ^ 0xd;
                     int andShift = -(-((last & 0xd) << 1));
                     modeState = (((xorBits | andShift) << 1) - (andShift ^ xorBits)) % 128;
                  }

                  // The data processed is the argument named key, while the actual key comes from
                  // the context.
                  byte[] keyStream =
                           new byte[bufferedCipher.getOutputSize(key.length)];

                  int processedLength;

                  processedLength =
                           bufferedCipher
                                    .processBytes(key, 0, key.length, keyStream, 0);

                  // The returned array keeps the length from getOutputSize, whatever count doFinal
                  // reports.
                  try {
                     bufferedCipher.doFinal(keyStream, processedLength);
                  }

                  catch (Exception e) {
                     // The partly filled buffer is wiped before the exception, so the caller never
                     // receives partial output.
                     AuthUtils.clear(keyStream);
                     throw new CodecException(decodeString(false, new int[]{}, "").intern(), e);
                  }

                  // modeState becomes (lastValue + 5) % 128, and an odd sum ends the call with an
                  // exception.
                  int next = lastValue + 5;
                  modeState = next % 128;
                  if (next % 2 != 0) {
                     throw null;
                  }

                  configState = (domainState + 79) % 128;

                  return keyStream;
               }
            }
            // Reached when the context is invalid or its type does not match.
            throw new IllegalArgumentException(decodeString(true, new int[]{}, null).intern());
         }
      }

      // Reached when the context or the input array is null.
      throw new IllegalArgumentException(decodeString(true, new int[]{}, "").intern());
   }

   @Override
   public byte[] decrypt(CipherContext cipherContext, byte[] key, byte[] clearText) throws CodecException
   {
      int last = lastValue;
      // The expression equals last + 45, so modeState becomes (lastValue + 45) % 128.
      modeState = (((last | 0x2e) << 1) - (last ^ 0x2e) - 1) % 128;

      if (cipherContext != null) {
         // This uses the captured last rather than the new modeState, giving (last + 87) % 128.
         int xorBits = last ^ 0x57;
         int andShift = (last & 0x57) << 1;
         modeState = ((xorBits ^ andShift) + ((andShift & xorBits) << 1)) % 128;

         if (key != null) {
            if (cipherContext.isValid()) {
               int current = lastValue;
               // Since ~y is -y - 1, mixed equals current + 93; an odd value ends the call.
               int mixed = -2 - ~((current ^ 0x5e) + ((current & 0x5e) << 1));
               modeState = mixed % 128;
               if (mixed % 2 != 0) {
                  domainState = (configState + 7) % 128;
                  cipherContext.getType().equals(decodeString(false, new int[]{}, "").intern());
                  throw null;
               }

               if (cipherContext.getType().equals(decodeString(false, new int[]{}, "").intern())) {
                  BufferedCipher bufferedCipher = new BufferedCipher(new CipherEngine());

                  if (clearText != null) {
                     bufferedCipher.init(false, new KeyWithIv(
                              new CipherKey(cipherContext.getKey()), clearText));

                     // lastValue becomes (modeState + 65) % 128, and its parity decides how
                     // configState and domainState advance.
                     int next = modeState + 65;
                     lastValue = next % 128;
                     if (next % 2 == 0) {
                        configState = (domainState + 51) % 128;
                        domainState = (configState + 39) % 128;
                     }
                     else {
                        int domain = domainState + 83;
                        configState = domain % 128;
                        if (domain % 2 != 0) {
                           domainState = (configState + 39) % 128;
                        }
                     }
                  }
                  else {
                     bufferedCipher.init(false, new KeyWrapper(
                              cipherContext.getKey()));

                     int mode = modeState;
                     // The sum equals mode + 101.
                     lastValue = ((mode & 0x66) + (mode | 0x66) - 1) % 128;
                  }

                  byte[] clearTextStream =
                           new byte[bufferedCipher.getOutputSize(key.length)];

                  int processedLength =
                           bufferedCipher.processBytes(key, 0, key.length,
                                    clearTextStream, 0);

                  try {
                     bufferedCipher.doFinal(clearTextStream,
                              processedLength);
                  }

                  catch (Exception e) {
                     AuthUtils.clear(clearTextStream);
                     throw new CodecException(decodeString(false, new int[]{}, "").intern(), e);
                  }

                  int i2 = configState + 85;
                  domainState = i2 % 128;

                  if (i2 % 2 == 0) {
                     int combined = modeState | 0x47;
                     // combined is positive and smaller than twice itself, so the modulo leaves it
                     // unchanged. For example, modeState 0 gives 71 + 32703 = 32774, which is not
                     // reduced mod 128.
                     lastValue = combined % (combined << 1) + 32703;
                  }
                  else {
                     int mode = modeState;
                     // modeAnd + modeOr equals mode + 57.
                     int modeAnd = mode & 0x39;
                     int modeOr = mode | 0x39;
                     lastValue = ((modeAnd ^ modeOr) + ((modeOr & modeAnd) << 1)) % 128;
                  }

                  return clearTextStream;
               }
            }
            throw new IllegalArgumentException(decodeString(true, new int[]{}, null).intern());
         }
      }
      throw new IllegalArgumentException(decodeString(true, new int[]{}, "").intern());
   }

   public int getResultCode()
   {
      // The counters advance, but the returned value is only resultCode.
      int mode = modeState = (lastValue + 47) % 128;
      int code = resultCode;
      int domain = (configState + 79) % 128;
      domainState = domain;
      int next = mode + 15;
      lastValue = next % 128;
      if (next % 2 != 0) {
         domain += 75;
         configState = domain % 128;
      }

      return code;
   }

   // params holds offset, length, subtracted amount and rotation into charTable
   private static String decodeString(boolean reverse, int[] params, String flags)
   {
      // The chars are copied from charTable at params[0], for params[1] characters. If flags are
      // given, each char becomes 2c + flag - previous. The result is rotated left, optionally
      // reversed, and each char is lowered by params[2]. For example, chars 3,5 with flags 1,0
      // give 7, then 10 - 7 = 3.
      try {
         byte[] flagBytes = flags != null ? flags.getBytes("") : null;
         String result;
         // The lock covers CharCodec.index, a shared static used as the loop counter in every
         // pass.
         synchronized (CharCodec.lock) {
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (flagBytes != null) {
               char[] decoded = new char[length];
               CharCodec.index = 0;
               char prev = '\0';
               while (true) {
                  int pos = CharCodec.index;
                  if (pos >= length) {
                     break;
                  }
                  if (flagBytes[pos] == 1) {
                     decoded[pos] = (char) ((chars[pos] << 1) + 1 - prev);
                  }
                  else {
                     decoded[pos] = (char) ((chars[pos] << 1) - prev);
                  }
                  prev = decoded[pos];
                  pos++;
                  CharCodec.index = pos;
               }
               chars = decoded;
            }
            // Left rotation: with length 5 and rotation 2, abcde becomes cdeab.
            if (rotation > 0) {
               char[] orgDest = new char[length];
               System.arraycopy(chars, 0, orgDest, 0, length);
               int split = length - rotation;
               System.arraycopy(orgDest, 0, chars, split, rotation);
               System.arraycopy(orgDest, rotation, chars, 0, split);
            }
            if (reverse) {
               char[] orgDest = new char[length];
               CharCodec.index = 0;
               while (true) {
                  int pos = CharCodec.index;
                  if (pos >= length) {
                     break;
                  }
                  orgDest[pos] = chars[length - pos - 1];
                  pos++;
                  CharCodec.index = pos;
               }
               chars = orgDest;
            }
            if (shift > 0) {
               CharCodec.index = 0;
               while (true) {
                  int pos = CharCodec.index;
                  if (pos >= length) {
                     break;
                  }
                  chars[pos] -= params[2];
                  pos++;
                  CharCodec.index = pos;
               }
            }
            result = new String(chars);
         }
         return result;
      }
      catch (Throwable undeclared) {
         // Any throwable, checked ones included, passes through without being declared.
         throw rethrow(undeclared);
      }
   }


   static void initCharTable()
   {
      charTable = new char[] { };
   }

   /**
    * The unchecked cast lets T be inferred as an unchecked type, and returning RuntimeException
    * lets callers write throw rethrow(e).
    */
   private static <T extends Throwable> RuntimeException rethrow
   (Throwable e) throws T { throw (T) e; }
}
