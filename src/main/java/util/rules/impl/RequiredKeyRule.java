/*
 * Rejects a config map that has no entry in the key range set by ErrorCode.none and
 * ErrorCode.last, throwing MissingKeyException with both bounds and a decoded message. decode XORs
 * an array prepared by AuthCrypto against cipherKey under the AuthCrypto lock. Counters are
 * remixed modulo 128 on each apply.
 */
package util.rules.impl;

import android.view.ViewConfiguration;

import java.util.SortedMap;

import util.lib.config.model.ErrorCode;
import util.auth.tree.ConfigNode;
import util.ui.text.MissingKeyException;
import util.auth.result.AuthException;
import util.codec.AuthCrypto;

public class RequiredKeyRule implements ConfigRule {
   private static int step;
   private static long cipherKey;
   private static int phase;
   private static int toggle;
   private static int tick;

   static {
      tick = 1;
      initKey();
      phase = 0;
      toggle = 1;
      tick = (step + 121) % 128;
   }

   /**
    * Run by the static initializer before any apply can call decode.
    */
   static void initKey() {
      cipherKey = 7754494616634871172L;
   }

   @Override
   public void apply(SortedMap<Integer, ConfigNode> config) throws AuthException {
      tick = (step + 13) % 128;
      int current = toggle;
      phase = ((current ^ 0x61) + ((current & 0x61) << 1)) % 128;
      ErrorCode start = ErrorCode.none;
      Integer startIndex = start.getIndex();
      ErrorCode end = ErrorCode.last;
      int code = end.getCode();
      int flipped = code ^ 1;
      int doubled = (code & 1 | flipped) << 1;
      int negated = -flipped;
      // The upper bound works out to code + 1, so end's own code is inside the range. With code 5:
      // code | 1 is 5, doubled is 10, negated is -4, and the bound is 6, covering keys startIndex
      // through 5.
      if (config.subMap(startIndex, ((doubled | negated) << 1) - (doubled ^ negated)).isEmpty()) {
         throw new MissingKeyException(start.getIndex(), end.getCode(),
               decode("",
               ViewConfiguration.getKeyRepeatDelay() >> 16).intern());
      }
      int next = phase + 1;
      toggle = next % 128;
      if (next % 2 != 0) {
         step = (tick + 63) % 128;
      }
      tick = (step + 39) % 128;
   }

   // Decrypts an embedded string by XOR against a key-derived stream.
   private static String decode(String input, int length) {
      char[] encoded = (char[]) (input != null ? input.toCharArray() : input);
      synchronized (AuthCrypto.lock) {
         // Slots 0 to 3 of the prepared array are only mixed into later chars, so the result
         // starts at index 4.
         char[] decoded = AuthCrypto.prepare(cipherKey, encoded, length);
         AuthCrypto.position = 4;
         while (true) {
            int position = AuthCrypto.position;
            if (position >= decoded.length) {
               return new String(decoded, 4, decoded.length - 4);
            }
            position -= 4;
            AuthCrypto.offset = position;
            int current = AuthCrypto.position;
            // Each char at index i from 4 up is XORed with the char in slot i % 4 and with (i - 4)
            // * cipherKey cut to 16 bits. For example, index 6 uses slot 2 and multiplier 2.
            decoded[current] = (char) (int) (decoded[current] ^ decoded[current % 4] ^ AuthCrypto.offset * cipherKey);
            AuthCrypto.position++;
         }
      }
   }
}
