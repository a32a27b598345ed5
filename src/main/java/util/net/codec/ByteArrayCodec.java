/*
 * Turns a Request2 into bytes: the request becomes JSON through the shared JsonAdapters registry,
 * and that text is encoded with a charset name built by decodeText. If the charset is rejected,
 * the UnsupportedEncodingException is wrapped in AuthBaseException, with a message read by
 * reflection from the exception. Static counters are stepped on each call, and their parity picks
 * the branch that runs. The static initializer has to run initFlags and initKeyBytes before the
 * decoding helpers read charTable, decodeOffset, useBytes and keyBytes.
 */
package util.net.codec;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

import util.codec.CipherState3;
import util.auth.adapter.JsonAdapters;
import util.oob.AuthBaseException;
import util.message.Request2;
import util.strdecode.Serializer;

public class ByteArrayCodec implements Serializer {
   /**
    * Set to 142 by initKeyBytes during class initialization.
    */
   public static int seed = 0;
   private static char[] charTable;
   public static byte[] keyBytes = null;
   private static boolean useChars;
   /**
    * Subtracted from every char taken from charTable in decodeText; initFlags sets it to 208.
    */
   private static int decodeOffset;
   // Rolling counters that drive the branch checks below.
   private static int decodeRound = 1;
   /**
    * Picks decodeText's source; when true, as initFlags leaves it, only the text's bytes are read,
    * and symbols and codes are ignored.
    */
   private static boolean useBytes;
   private static int callRound;
   private static int callTurn;
   private static int decodeTurn;

   static {
      // Static initialization runs field initializers and this block in textual order, so
      // decodeRound is already 1 when initKeyBytes reads it.
      initFlags();
      initKeyBytes();
      callRound = 0;
      callTurn = 1;
      // With decodeRound at 1, next is 6 and decodeTurn becomes 6, overwriting the value
      // initKeyBytes stored.
      int next = decodeRound + 5;
      decodeTurn = next % 128;
      if (next % 2 != 0) {
         int trap = 47 / 0;
      }
   }

   // Builds a string from the key byte table.
   private static String decodeMethodName(short keyStart, short valueSeed, short length) {
      // The parity of decodeRound + 43 chooses how the start value, array size and key index are
      // derived; with decodeRound at 1, next is 44, which is even, so the second branch runs.
      int next = decodeRound + 43;
      int round = next % 128;
      decodeTurn = round;
      int value;
      byte[] key;
      int keyIndex;
      byte[] out;
      int last;
      int position;
      if (next % 2 != 0) {
         value = 5 % valueSeed * 97;
         key = keyBytes;
         int size = 3 >> length;
         keyIndex = keyStart + 101;
         out = new byte[size + 2];
         last = size + 32;
         if (key != null) {
            position = 1;
         } else {
            position = 1;
            round += 35;
            decodeTurn = ((decodeRound = round % 128) + 31) % 128;
            value = keyIndex + value - 7;
         }
      } else {
         // For serialize's arguments (-1, 0, 0) this gives value 103, keyIndex 3, a 10-byte array
         // and last 9, so the loop below fills every slot.
         value = 103 - valueSeed * 3;
         key = keyBytes;
         int size = length * 4;
         keyIndex = keyStart + 4;
         out = new byte[size + 10];
         last = size + 9;
         if (key != null) {
            position = 0;
         } else {
            position = 0;
            round += 35;
            decodeTurn = ((decodeRound = round % 128) + 31) % 128;
            value = keyIndex + value - 7;
         }
      }
      while (true) {
         // Each byte after the first is the previous value plus key[keyIndex] minus 7; the loop
         // ends only after writing out[last], so last + 1 bytes are filled.
         out[position] = (byte) value;
         keyIndex++;
         if (position == last) {
            // String(byte[], int hibyte) puts 0 in each char's high byte, so every byte maps to
            // the char (b & 0xff).
            return new String(out, 0);
         }
         byte delta = key[keyIndex];
         position++;
         value = value + delta - 7;
      }
   }

   /**
    * Sets the switches decodeText reads; with useBytes true, decodeText takes its first branch.
    */
   static void initFlags() {
      useBytes = true;
      charTable = new char[]{};
      useChars = true;
      decodeOffset = 208;
   }

   // Maps the reversed input through the char table.
   private static String decodeText(String text, int[] codes, String symbols, int shift) {
      try {
         char[] symbolChars = (char[]) (symbols != null ? symbols.toCharArray() : symbols);
         byte[] textBytes = (byte[]) (text != null ? text.getBytes("") : text);
         String result;
         // The loop index and length live in shared static fields of CipherState3, so the lock
         // keeps concurrent calls from overwriting each other's position.
         synchronized (CipherState3.lock) {
            char[] table = charTable;
            int offset = decodeOffset;
            if (useBytes) {
               char[] decoded = new char[CipherState3.length = textBytes.length];
               CipherState3.index = 0;
               while (CipherState3.index < CipherState3.length) {
                  int target = CipherState3.index;
                  int last = CipherState3.length - 1;
                  int current = CipherState3.index;
                  // Reads the input from the end, so output i comes from input length-1-i (for
                  // length 3, decoded[0] uses textBytes[2]); each char is table[b + shift] minus
                  // decodeOffset.
                  decoded[target] = (char) (table[textBytes[last - current] + shift] - offset);
                  CipherState3.index = current + 1;
               }
               return new String(decoded);
            }
            if (useChars) {
               char[] decoded = new char[CipherState3.length = symbolChars.length];
               CipherState3.index = 0;
               while (CipherState3.index < CipherState3.length) {
                  int target = CipherState3.index;
                  int last = CipherState3.length - 1;
                  int current = CipherState3.index;
                  // This branch subtracts shift from the index instead of adding it.
                  decoded[target] = (char) (table[symbolChars[last - current] - shift] - offset);
                  CipherState3.index = current + 1;
               }
               return new String(decoded);
            }
            char[] decoded = new char[CipherState3.length = codes.length];
            CipherState3.index = 0;
            while (CipherState3.index < CipherState3.length) {
               int target = CipherState3.index;
               int last = CipherState3.length - 1;
               int current = CipherState3.index;
               decoded[target] = (char) (table[codes[last - current] - shift] - offset);
               CipherState3.index = current + 1;
            }
            result = new String(decoded);
         }
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   static void initKeyBytes() {
      int round = decodeRound;
      keyBytes = new byte[]{};
      seed = 142;
      // The static initializer overwrites this right after the call, setting decodeTurn to 6.
      decodeTurn = (round + 37) % 128;
   }

   /**
    * Even-path flow: JSON text, then a decoded charset name, then getBytes; an encoding failure
    * leaves the failed block and is turned into AuthBaseException.
    */
   @Override
   public byte[] serialize(Request2 request) throws AuthBaseException {
      try {
         int turn = callTurn;
         int flipped = turn ^ 0x49;
         // The mask arithmetic equals turn + 0x49, since 2(a|b) - (a^b) = a + b; with callTurn at
         // 1, next is 74, which is even, so the path after this if runs.
         int next = ((turn & 0x49 | flipped) << 1) - ~-flipped - 1;
         callRound = next % 128;
         UnsupportedEncodingException failure;
         failed: {
            if (next % 2 != 0) {
               String json = JsonAdapters.registry().toJson(request);
               try {
                  float maxVolume = AudioTrack.getMaxVolume();
                  json.getBytes(decodeText("", null, null,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126).intern());
               } catch (UnsupportedEncodingException e) {
                  failure = e;
                  break failed;
               }
               throw null;
            }
            String json = JsonAdapters.registry().toJson(request);
            try {
               // intern returns the canonical instance of the decoded name; getBytes throws
               // UnsupportedEncodingException if the runtime has no charset by that name.
               return json.getBytes(decodeText("", null, null,
                     127 - (ViewConfiguration.getTouchSlop() >> 8)).intern());
            } catch (UnsupportedEncodingException e) {
               failure = e;
            }
         }
         String message;
         try {
            // Looks up a public no-argument method on UnsupportedEncodingException, named by
            // decodeMethodName(-1, 0, 0), and calls it on the caught exception; its String result
            // becomes the wrapper's message.
            Class exceptionClass = UnsupportedEncodingException.class;
            byte first = (byte) -1;
            byte second = (byte) (first + 1);
            message = (String) exceptionClass.getMethod(decodeMethodName(first, second, (byte) second), null).invoke(failure, null);
         } catch (Throwable t) {
            // Method.invoke wraps what the invoked method throws in InvocationTargetException, so
            // the cause is thrown when one exists.
            Throwable cause = t.getCause();
            if (cause != null) {
               throw cause;
            }
            throw t;
         }
         throw new AuthBaseException(failure, message);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * T is inferred as an unchecked type at each call site, so any Throwable, checked or not,
    * propagates unwrapped and undeclared; the method never returns, and the RuntimeException
    * return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
