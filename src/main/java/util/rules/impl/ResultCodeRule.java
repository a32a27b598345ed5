/*
 * Reads the STATE_KEY node from a config map and, by its string value, decides which of two
 * dependent keys must be present. The value is compared with two strings from decode, a TEA-style
 * decryption keyed by the chars set in initKeys. A hash check picks which string to compare. One
 * outcome requires FIRST_DEPENDENT and the other requires SECOND_DEPENDENT. A missing node, or a
 * value that ends in mode -1, passes both keys to optionalKey only.
 */
package util.rules.impl;

import android.view.View;

import java.util.SortedMap;

import util.lib.config.model.ErrorCode;
import util.auth.tree.ConfigNode;
import util.auth.result.AuthException;
import util.auth.config.ConfigReader;
import util.codec.CharCipher;

public class ResultCodeRule implements ConfigRule {
   private static char key2;
   private static char key3;
   private static char key0;
   private static int tick = 1;
   private static char key1;
   private static int phase;
   private static int toggle;
   private static int step;

   static {
      initKeys();
      phase = 0;
      toggle = 1;
      step = (tick + 83) % 128;
   }

   /**
    * Runs first in the static initializer so decode has its keys before any apply.
    */
   static void initKeys() {
      key0 = '\u8e72';
      key1 = '\u7d9b';
      key3 = '\uec3c';
      key2 = '\u4123';
   }

   @Override
   public void apply(SortedMap<Integer, ConfigNode> config) throws AuthException {
      step = (tick + 35) % 128;
      int current = toggle;
      int masked = current & 0x2d;
      int doubled = (current ^ 0x2d | masked) << 1;
      int negated = -((current | 0x2d) & ~masked);
      int next = ((doubled | negated) << 1) - (negated ^ doubled);
      phase = next % 128;
      // Breaking out of this block means no state node was found, and control goes to the
      // all-optional path at the end.
      stateCheck: {
         ConfigNode node;
         if (next % 2 != 0) {
            node = config.get(ErrorCode.STATE_KEY.getIndex());
            int crash = 73 / 0;
            if (node == null) {
               tick = (step + 111) % 128;
               break stateCheck;
            }
         } else {
            node = config.get(ErrorCode.STATE_KEY.getIndex());
            if (node == null) {
               break stateCheck;
            }
         }
         String value = node.getValue();
         int hashCode = value.hashCode();
         int mode;
         // mode ends as 0, 1 or -1. 0 and 1 choose the required key below, and -1 falls to the
         // all-optional path.
         modeSelect: {
            // The hash only narrows the candidates, as in a switch on strings; equals against the
            // decoded string still decides a match.
            if (hashCode != 1538) {
               if (hashCode != 1539 || !value.equals(decode("",
                     (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2).intern())) {
                  mode = -1;
               } else {
                  // After the 1539 string matches, the parity of toggle + 51 picks the mode.
                  // Toggle 1 gives 52, which is even, so mode 1; toggle 2 gives 53, so mode 0.
                  int state = toggle;
                  int sum = (state & 0x33) + (state | 0x33);
                  phase = sum % 128;
                  if (sum % 2 == 0) {
                     mode = 1;
                  } else {
                     step = (tick + 121) % 128;
                     mode = 0;
                  }
               }
            } else {
               // On a 1538 hash that fails equals, mode is -1 only when step + 69 is odd. When it
               // is even, control falls through to mode 0, as if the value had matched.
               if (!value.equals(decode("", 2 - View.resolveSize(0, 0)).intern())) {
                  int sum = step + 69;
                  tick = sum % 128;
                  if (sum % 2 != 0) {
                     mode = -1;
                     break modeSelect;
                  }
               }
               int state = toggle;
               int low = state & 0x1d;
               phase = (((state | 0x1d) & ~low) + (low << 1)) % 128;
               mode = 0;
            }
         }
         // The state value decides which of the two dependent keys is required.
         if (mode == 0) {
            // requireKey enforces presence of the chosen key, and the other key goes through
            // optionalKey. Mode 1 below swaps the two.
            ConfigReader.requireKey(config, ErrorCode.FIRST_DEPENDENT);
            ConfigReader.optionalKey(config, ErrorCode.SECOND_DEPENDENT);
            int base = step;
            tick = (base + 115) % 128;
            int state = toggle;
            int low = state & 0x77;
            int high = (state | 0x77) & ~low;
            int shifted = low << 1;
            int sum = (high ^ shifted) + ((high & shifted) << 1);
            phase = sum % 128;
            if (sum % 2 == 0) {
               base += 69;
               tick = base % 128;
               if (base % 2 != 0) {
                  return;
               }
            }
            int crash = 15 / 0;
            return;
         }
         if (mode == 1) {
            ConfigReader.requireKey(config, ErrorCode.SECOND_DEPENDENT);
            ConfigReader.optionalKey(config, ErrorCode.FIRST_DEPENDENT);
            tick = (step + 15) % 128;
            int state = phase;
            int low = state & 0x2b;
            int sum = low - ~(state ^ 0x2b | low) - 1;
            toggle = sum % 128;
            if (sum % 2 == 0) {
               throw null;
            }
            return;
         }
      }
      // Reached with no state node, or with a value that ended in mode -1. Neither dependent key
      // is required here.
      ConfigReader.optionalKey(config, ErrorCode.FIRST_DEPENDENT);
      ConfigReader.optionalKey(config, ErrorCode.SECOND_DEPENDENT);
      int sum = step + 53;
      tick = sum % 128;
      if (sum % 2 == 0) {
         int state = toggle;
         int low = state & 0x1c;
         int mixed = -(-(low << 1)) ^ (state ^ 0x1c | low);
         phase = mixed % 1 << mixed >> 28129;
      } else {
         int state = toggle;
         int low = state & 0x19;
         int high = (state | 0x19) & ~low;
         int doubledLow = -(-(low << 1));
         phase = (((high | doubledLow) << 1) - (high ^ doubledLow)) % 128;
      }
   }

   // Decrypts an embedded string with a 16-round TEA-style block cipher.
   private static String decode(String input, int length) {
      char[] encoded = (char[]) (input != null ? input.toCharArray() : input);
      // Takes the same CharCipher lock as RuleRegistry's decode because both move the shared
      // CharCipher.position cursor.
      synchronized (CharCipher.lock) {
         char[] decoded = new char[encoded.length];
         CharCipher.position = 0;
         char[] block = new char[2];
         while (true) {
            int position = CharCipher.position;
            if (position >= encoded.length) {
               return new String(decoded, 0, length);
            }
            block[0] = encoded[position];
            position++;
            block[1] = encoded[position];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
               char second = block[1];
               char first = block[0];
               char newSecond = (char) (second - (first + sum ^ (first << 4) + key0 ^ (first >>> 5) + key1));
               block[1] = newSecond;
               int mixed = newSecond + sum ^ (newSecond << 4) + key2;
               block[0] = (char) (first - ((newSecond >>> 5) + key3 ^ mixed));
               sum -= 40503;
            }
            int current = CharCipher.position;
            decoded[current] = block[0];
            decoded[current + 1] = block[1];
            CharCipher.position = current + 2;
         }
      }
   }
}
