/*
 * Serializes a Request2 to bytes: the request goes to JSON through the shared registry, and the
 * text is encoded with a charset name built by decodeString. An UnsupportedEncodingException is
 * wrapped in AuthBaseException, with a message obtained by reflection through a method name from
 * decodeName. decodeString rebuilds a string from byteTable, or from shortTable when byteTable is
 * null, and keeps its state in the shared CipherState fields under CipherState.lock. The parity of
 * the static counters picks the branch in serialize and in decodeName.
 */
package util.net.codec;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;

import util.codec.CipherState;
import util.auth.adapter.JsonAdapters;
import util.oob.AuthBaseException;
import util.message.Request2;
import util.strdecode.Serializer;

public class PayloadSerializer implements Serializer {
   public static byte[] keyBytes = null;
   /**
    * Added to every table index decodeString reads.
    */
   private static int base;
   private static short[] shortTable;
   /**
    * Added to the requested length in decodeString; a sum of -1 makes the length come from a table
    * entry instead.
    */
   private static int counter;
   // Rolling counters that drive the branch checks below.
   private static int decodeRound = 1;
   /**
    * Added to the first char argument in decodeString; the char cast keeps only the low 16 bits of
    * the sum.
    */
   private static int charOffset;
   private static byte[] byteTable;
   public static int seed = 0;
   private static int callRound;
   private static int callTurn;
   private static int decodeTurn;

   static {
      initByteTable();
      // initKeyBytes sees decodeTurn at 0, so decodeRound becomes 21 (odd) and decodeTurn is then
      // set to (21 + 81) % 128 = 102.
      initKeyBytes();
      callRound = 0;
      callTurn = 1;
      decodeTurn = (decodeRound + 81) % 128;
   }

   static void initByteTable() {
      byteTable = new byte[]{};
      counter = 1;
      charOffset = -868333323;
      base = -108471246;
   }

   // Builds a string backwards from the byte table, each char relative to the previous one.
   private static String decodeString(int first, int index, byte mask, short shift, int length) {
      String result;
      synchronized (CipherState.lock) {
         StringBuilder builder = new StringBuilder();
         int extra = counter;
         // A count of 0 or less produces an empty string.
         int count = length + extra;
         int fromTable = 0;
         if (count == -1) {
            fromTable = 1;
         }
         if (fromTable != 0) {
            byte[] table = PayloadSerializer.byteTable;
            if (table != null) {
               // The entry plus counter is narrowed to a byte (or a short), so sums out of range
               // wrap.
               count = (byte) (table[base + index] + extra);
            } else {
               count = (short) (shortTable[base + index] + extra);
            }
         }
         if (count > 0) {
            // The first char is written directly, and the remaining count - 1 chars are read from
            // the table going down from this position; for length 4 and counter 1, count is 5 and
            // positions base+index+3 down to base+index are used.
            CipherState.position = index + count - 2 + base + fromTable;
            builder.append(CipherState.current = (char) (first + charOffset));
            CipherState.previous = CipherState.current;
            CipherState.count = 1;
            while (CipherState.count < count) {
               byte[] table = PayloadSerializer.byteTable;
               if (table != null) {
                  byte entry = table[CipherState.position--];
                  // Each char is the previous char plus ((entry + shift) narrowed, then XOR mask),
                  // so every char depends on all the ones before it.
                  CipherState.current = (char) (CipherState.previous + ((byte) (entry + shift) ^ mask));
               } else {
                  short entry = shortTable[CipherState.position--];
                  CipherState.current = (char) (CipherState.previous + ((short) (entry + shift) ^ mask));
               }
               builder.append(CipherState.current);
               CipherState.previous = CipherState.current;
               CipherState.count++;
            }
         }
         result = builder.toString();
      }
      return result;
   }

   // Builds a string from the key byte table.
   private static String decodeName(short valueBase, byte keyStart, byte length) {
      // With decodeRound at 21, next is 132, which is even, so the second branch runs; for (0, 0,
      // 0) that gives size 10, start value 103 and key index 4.
      int next = decodeRound + 111;
      decodeTurn = next % 128;
      byte[] out;
      done: {
         int current;
         int delta;
         int position;
         byte[] key;
         int size;
         int keyIndex;
         loop: {
            if (next % 2 != 0) {
               size = (3 >> length) + 67;
               key = keyBytes;
               current = keyStart * 5 + 99;
               delta = valueBase * 309;
               out = new byte[size];
               if (key == null) {
                  position = 0;
                  keyIndex = current;
                  break loop;
               }
            } else {
               size = length * 4 + 10;
               key = keyBytes;
               current = keyStart * 4 + 4;
               delta = 103 - valueBase * 4;
               out = new byte[size];
               if (key == null) {
                  position = 0;
                  keyIndex = current;
                  break loop;
               }
            }
            position = 0;
            // In this block delta holds the start value and is written first; the swap that
            // follows moves it into current and loads delta from the key.
            out[position] = (byte) delta;
            if (++position == size) {
               break done;
            }
            byte entry = key[current];
            keyIndex = current;
            current = delta;
            delta = entry;
         }
         while (true) {
            keyIndex++;
            // Each later byte is the previous value minus the key entry minus 7, until size bytes
            // are written.
            current = current + -delta - 7;
            decodeTurn = (decodeRound + 19) % 128;
            out[position] = (byte) current;
            if (++position == size) {
               break;
            }
            delta = key[keyIndex];
         }
      }
      return new String(out, 0);
   }

   static void initKeyBytes() {
      int turn = decodeTurn;
      keyBytes = new byte[]{};
      seed = 40;
      int next = turn + 21;
      decodeRound = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
   }

   @Override
   public byte[] serialize(Request2 request) throws AuthBaseException {
      try {
         int turn = callTurn;
         int flipped = turn ^ 0x47;
         // Equal to callTurn + 0x47; with callTurn at 1, next is 72, which is even, so the first
         // branch runs.
         int next = ((turn & 0x47 | flipped) << 1) - ~-flipped - 1;
         callRound = next % 128;
         UnsupportedEncodingException failure;
         failed: {
            if (next % 2 == 0) {
               String json = JsonAdapters.registry().toJson(request);
               byte[] bytes;
               try {
                  bytes = json.getBytes(decodeString(851556192 - Color.rgb(0, 0, 0),
                        ExpandableListView.getPackedPositionType(0L) + 108471246,
                        (byte) (TextUtils.indexOf("", '0', 0) + 1), (short) View.resolveSizeAndState(0, 0, 0),
                        TextUtils.lastIndexOf("", '0', 0) + 5).intern());
               } catch (UnsupportedEncodingException e) {
                  failure = e;
                  break failed;
               }
               int current = callTurn;
               int mixed = current ^ 0x19;
               // Reduces to callTurn + 0x19, giving callRound 26 when callTurn is 1.
               callRound = (((current & 0x19 | mixed) << 1) - ~-mixed - 1) % 128;
               return bytes;
            }
            String json = JsonAdapters.registry().toJson(request);
            try {
               int first = 868333408 - KeyEvent.keyCodeFromString("");
               int index = 108471245 - ExpandableListView.getPackedPositionChild(0L);
               long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
               float maxVolume = AudioTrack.getMaxVolume();
               json.getBytes(decodeString(first, index,
                     (byte) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                     (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                     3 - TextUtils.lastIndexOf("", '0', 0)).intern());
            } catch (UnsupportedEncodingException e) {
               failure = e;
               break failed;
            }
            throw null;
         }
         String message;
         try {
            Class exceptionClass = UnsupportedEncodingException.class;
            byte first = (byte) 0;
            byte second = (byte) first;
            // Calls a public no-argument method, named by decodeName(0, 0, 0), on the caught
            // exception and uses its String result as the AuthBaseException message.
            message = (String) exceptionClass.getMethod(decodeName(first, second, (byte) second), null).invoke(failure, null);
         } catch (Throwable t) {
            // Unwraps the InvocationTargetException from Method.invoke so the original exception
            // propagates.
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
    * Rethrows any Throwable unwrapped and undeclared; the return type only lets callers write
    * throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
