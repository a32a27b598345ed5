/*
 * Holds a fixed, read-only table from RuleKey to Rule, and hands out either those shared rules or
 * new range, pattern and match rules. The table is built once in the static initializer. Two
 * pattern entries there use strings from decode, a TEA-style decryption under the CharCipher lock
 * keyed by the chars that initKeys sets. Every public method also resets the static counters tick,
 * toggle, phase and step by mixing them modulo 128.
 */
package util.resource;

import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import util.lib.config.model.RuleKey;
import util.codec.CharCipher;

public class RuleRegistry {
   /**
    * Round-key chars for decode: key0 and key1 mix the second half of each block, and key2 and
    * key3 mix the first half. They must be set before any decode call.
    */
   private static char key0;
   private static char key1;
   private static char key3;
   private static char key2;
   private static int tick;
   private static int toggle;
   private static int phase;
   private static final Map<RuleKey, Rule> RULES;
   private static int step;

   static {
      tick = 1;
      // Keys are assigned here, before the decode calls below read them.
      initKeys();
      tick = (step + 75) % 128;
      toggle = 0;
      phase = 1;
      Map map = new HashMap<>();
      map.put(RuleKey.PATTERN_PRIMARY,
            new PatternValidator(decode("", 3 - (ViewConfiguration.getTapTimeout() >> 16)).intern()));
      map.put(RuleKey.PATTERN_SECONDARY,
            new PatternValidator(decode("",
            53 - Drawable.resolveOpacity(0, 0)).intern()));
      // An explicit null entry, so getRule(UNUSED) returns null, just as it does for a key that is
      // absent from the map.
      map.put(RuleKey.UNUSED, null);
      map.put(RuleKey.BLOCK, new BlockDecoder());
      // Wrapped unmodifiable, so callers of getRule cannot add or replace shared entries.
      RULES = Collections.unmodifiableMap(map);
      int state = phase;
      int masked = state & 0x2d;
      toggle = (masked - ~(state ^ 0x2d | masked) - 1) % 128;
      int next = tick + 35;
      step = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
   }

   /**
    * Returns the shared instance stored in RULES, so every caller gets the same object for a given
    * key.
    */
   public Rule getRule(RuleKey key) {
      step = (tick + 47) % 128;
      int state = toggle;
      int masked = state & 0x3f;
      int negated = -(-(state ^ 0x3f | masked));
      int next = (masked & negated) + (negated | masked);
      phase = next % 128;
      int parity = next % 2;
      Rule rule = RULES.get(key);
      if (parity == 0) {
         throw null;
      }
      int current = toggle;
      int updated = (current ^ 8) + ((current & 8) << 1) - 1;
      phase = updated % 128;
      if (updated % 2 == 0) {
         step = (tick + 59) % 128;
      }
      return rule;
   }

   /**
    * Builds a fresh RangeValidator from the two bounds on every call instead of sharing one.
    */
   public Rule createRange(int first, int second) {
      step = (tick + 61) % 128;
      RangeValidator range = new RangeValidator(first, second);
      step = (tick + 71) % 128;
      int shifted = phase + 34;
      toggle = (~shifted + (shifted << 1)) % 128;
      return range;
   }

   // Decrypts an embedded string with a 16-round TEA-style block cipher.
   private static String decode(String input, int length) {
      char[] encoded = (char[]) (input != null ? input.toCharArray() : input);
      // CharCipher.position is a static cursor shared by every decode that uses CharCipher, so the
      // cursor is only moved while holding CharCipher.lock.
      synchronized (CharCipher.lock) {
         char[] decoded = new char[encoded.length];
         CharCipher.position = 0;
         char[] block = new char[2];
         while (true) {
            int position = CharCipher.position;
            if (position >= encoded.length) {
               // Only the first length chars are kept, which drops padding from the last pair. new
               // String throws if length exceeds the decoded array.
               return new String(decoded, 0, length);
            }
            block[0] = encoded[position];
            position++;
            block[1] = encoded[position];
            // The round sum starts at 58224 and falls by 40503 per round, 648048 over 16 rounds.
            // The char casts cut each half back to 16 bits.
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

   /**
    * Called from the static initializer so the keys are ready before the table is decoded.
    */
   static void initKeys() {
      key0 = '\ua1e0';
      key1 = '\u9af5';
      key3 = '\u8822';
      key2 = '\ua7ef';
   }

   /**
    * Uses the same validator class as the two PATTERN entries in RULES, but with a caller-supplied
    * pattern.
    */
   public Rule createPattern(String pattern) {
      step = (tick + 37) % 128;
      PatternValidator validator = new PatternValidator(pattern);
      int next = toggle + 27;
      phase = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      tick = (step + 47) % 128;
      return validator;
   }

   /**
    * Builds a fresh MatchRule from the two ints. The counter updates that follow leave the
    * returned rule untouched.
    */
   public Rule createMatch(int first, int second) {
      MatchRule match = new MatchRule(first, second);
      int current = step;
      tick = (current + 97) % 128;
      int next = current + 69;
      tick = next % 128;
      if (next % 2 == 0) {
         int masked = toggle & 0x69;
         int negated = -masked;
         int quotient = (masked | negated) / (masked ^ negated);
         phase = quotient + 25011;
         if (quotient / 3 == 0) {
            current += 31;
            tick = current % 128;
         }
      } else {
         int state = toggle;
         int doubled = (state | 0x2b) << 1;
         int negated = -(state ^ 0x2b);
         int combined = (doubled & negated) + (negated | doubled);
         phase = combined % 128;
         if (combined % 2 == 0) {
            current += 31;
            tick = current % 128;
         }
      }
      step = (tick + 21) % 128;
      return match;
   }
}
