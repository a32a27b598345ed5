/*
 * Turns response bytes into an MspResponse. The bytes are decoded to text with a charset name from
 * decodeChars and parsed as JSON through the shared registry. The response as a whole is then
 * checked with ResponseHelper, followed by its locale, subject, frame and meta fields, each under
 * a label and field name also built by decodeChars. A JsonException becomes AuthException and an
 * UnsupportedEncodingException becomes AuthBaseException, each carrying a message read by
 * reflection from the exception. The static initializer sets the tables and xorKey before any
 * decoding runs.
 */
package util.net.codec;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

import util.codec.DecodeState;
import util.auth.adapter.JsonAdapters;
import util.auth.model.AuthException;
import util.auth.json.JsonException;
import util.auth.json.JsonRegistry;
import util.mail.message.MspResponse;
import util.unregister.ResponseHelper;
import util.oob.AuthBaseException;
import util.message.Message2;
import util.strdecode.Deserializer;

public class PayloadDeserializer implements Deserializer {
   public static byte[] keyBytes = null;
   private static char[] charTable;
   /**
    * Multiplied by the position in decodeChars, so each position gets a different mask;
    * initCharTable sets it.
    */
   private static long xorKey;
   // Rolling counters that drive the branch checks below.
   private static int decodeRound = 1;
   public static int seed = 0;
   private static int callRound;
   private static int callTurn;
   private static int decodeTurn;

   static {
      initCharTable();
      // initKeyBytes runs while decodeTurn still holds its default 0, so it sets decodeRound to 33
      // (odd); the next statements then set decodeTurn to (33 + 85) % 128 = 118.
      initKeyBytes();
      callRound = 0;
      callTurn = 1;
      decodeTurn = (decodeRound + 85) % 128;
   }

   // Builds a string from the key byte table.
   private static String decodeString(short valueBase, byte length, short keyStart) {
      // On a first call, with decodeTurn at 118, next is 127, which is odd, so the second branch
      // runs; for arguments (0, 0, 0) that gives value 103, keyIndex 3, a 10-byte array and last
      // 9.
      int next = decodeTurn + 9;
      int round = next % 128;
      decodeRound = round;
      int parity = next % 2;
      int position = -1;
      int value;
      byte[] key;
      int keyIndex;
      byte[] out;
      int last;
      init: {
         if (parity == 0) {
            value = valueBase + 46;
            int size = 5 >> length;
            key = keyBytes;
            keyIndex = (4 >>> keyStart) * 5;
            out = new byte[size + 100];
            last = size + 136;
            if (key != null) {
               break init;
            }
         } else {
            value = valueBase * 3 + 103;
            int size = length * 4;
            key = keyBytes;
            keyIndex = 3 - keyStart * 3;
            out = new byte[size + 10];
            last = size + 9;
            if (key != null) {
               break init;
            }
         }
         round += 59;
         decodeTurn = round % 128;
         if (round % 2 != 0) {
            throw null;
         }
         value = last + -keyIndex - 7;
      }
      while (true) {
         // position starts at -1 and is incremented before each write, so out[0] gets the start
         // value; each later byte is the previous value minus key[keyIndex] minus 7, and writing
         // out[last] ends the loop.
         position++;
         out[position] = (byte) value;
         if (position == last) {
            return new String(out, 0);
         }
         keyIndex++;
         byte delta = key[keyIndex];
         decodeTurn = (decodeRound + 15) % 128;
         value = value + -delta - 7;
      }
   }

   static void initCharTable() {
      charTable = new char[]{};
      xorKey = -3382836041082259930L;
   }

   static void initKeyBytes() {
      int turn = decodeTurn;
      keyBytes = new byte[]{};
      seed = 74;
      int next = turn + 33;
      decodeRound = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
   }

   // Builds a string from the char table, xor-masked per position.
   private static String decodeChars(int length, int offset, char mask) {
      // DecodeState.index is shared static state, so the lock keeps two decodes from advancing the
      // same index.
      synchronized (DecodeState.lock) {
         char[] chars = new char[length];
         DecodeState.index = 0;
         while (true) {
            int index = DecodeState.index;
            if (index >= length) {
               return new String(chars);
            }
            // Char i is charTable[offset + i] XOR (i * xorKey) XOR mask, narrowed to 16 bits; at i
            // = 0 the product is 0, so the first char is just charTable[offset] ^ mask.
            chars[index] = (char) (int) (charTable[offset + index] ^ index * xorKey ^ mask);
            index++;
            DecodeState.index = index;
         }
      }
   }

   @Override
   public Message2 deserialize(String type, byte[] data) throws AuthBaseException {
      try {
         long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
         // The length is 33 minus the sign of the thread CPU time, and offset and mask come from
         // framework calls; the label built here is passed to every ResponseHelper check below.
         String label = decodeChars(33 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
               Drawable.resolveOpacity(0, 0), (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 37449)).intern();
         MspResponse response;
         try {
            JsonRegistry registry = JsonAdapters.registry();
            String charsetName = decodeChars(TextUtils.indexOf("", '0', 0) + 6, 32 - View.MeasureSpec.makeMeasureSpec(0, 0),
                  (char) (View.resolveSize(0, 0) + 41917)).intern();
            // Decoding happens before parsing; an unknown charset name throws
            // UnsupportedEncodingException before fromJson is reached.
            response = registry.fromJson(new String(data, charsetName), MspResponse.class);
         } catch (JsonException e) {
            String message;
            try {
               Class exceptionClass = JsonException.class;
               byte first = (byte) 0;
               byte second = (byte) first;
               // Looks up a public no-argument method on JsonException, named by decodeString(0,
               // 0, 0), and uses its String result as the AuthException message.
               message = (String) exceptionClass.getMethod(decodeString(first, second, (byte) second), null).invoke(e, null);
            } catch (Throwable t) {
               // Method.invoke wraps a thrown exception in InvocationTargetException, so the
               // underlying cause is thrown when present.
               Throwable cause = t.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw t;
            }
            throw new AuthException(e, message);
         } catch (UnsupportedEncodingException e) {
            String message;
            try {
               Class exceptionClass = UnsupportedEncodingException.class;
               byte first = (byte) 0;
               byte second = (byte) first;
               message = (String) exceptionClass.getMethod(decodeString(first, second, (byte) second), null).invoke(e, null);
            } catch (Throwable t) {
               Throwable cause = t.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw t;
            }
            throw new AuthBaseException(e, message);
         }
         int round = callRound;
         // These lines equal callTurn = callRound + 119 and callRound = callTurn + 53, both mod
         // 128; from callRound 0 that gives callTurn 119 and callRound 44.
         int doubled = (round ^ 0x77 | round & 0x77) << 1;
         int negated = -(~round & 0x77 | round & ~0x77);
         int turn = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
         callTurn = turn;
         int low = turn & 0x35;
         int mixed = -(-(turn ^ 0x35 | low));
         callRound = ((low ^ mixed) + ((low & mixed) << 1)) % 128;
         // Runs before any getter is called, so the whole response is checked before its fields.
         ResponseHelper.checkResponse(response, label);
         String locale = response.getLocale();
         float scrollFriction = ViewConfiguration.getScrollFriction();
         // Each field name comes from its own slice of charTable, with its own length, offset and
         // mask.
         ResponseHelper.checkField(locale, label,
               decodeChars(7 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
               37 - (ViewConfiguration.getFadingEdgeLength() >> 16),
               (char) (3881 - TextUtils.getOffsetAfter("", 0))).intern());
         ResponseHelper.checkField(response.getSubject(), label,
               decodeChars(7 - (android.os.Process.myTid() >> 22),
               43 - (ViewConfiguration.getPressedStateDuration() >> 16),
               (char) (-1 - TextUtils.indexOf("", '0', 0, 0))).intern());
         ResponseHelper.checkField(response.getMspFrame(), label,
               decodeChars((ViewConfiguration.getScrollDefaultDelay() >> 16) + 8, Color.red(0) + 50,
               (char) View.MeasureSpec.makeMeasureSpec(0, 0)).intern());
         ResponseHelper.checkField(response.getMeta(), label,
               decodeChars(4 - KeyEvent.keyCodeFromString(""), 58 - TextUtils.indexOf("", "", 0),
               (char) (-1 - ImageFormat.getBitsPerPixel(0))).intern());
         int current = callTurn;
         // ~-x is x - 1, so this reduces to callTurn + 0xb; continuing the example, callRound
         // becomes (119 + 11) % 128 = 2.
         callRound = ((current & 0xb) - ~-(-(current | 0xb)) - 1) % 128;
         return response;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Rethrows any Throwable, checked ones included, without wrapping; it never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
