/*
 * Stores seventeen integer policy settings for the authentication layer, read and written through
 * Policy's Key enum by getValue and setValue. Each access also updates four static int fields
 * shared by all instances: counterA, counterB, stateB and stateC. An entry step, a per-key step
 * and an exit step each derive a new value from the previous one. A key with no case throws
 * IllegalArgumentException, whose message starts with text produced by cipherBlocks. The static
 * block seeds these fields before any instance exists.
 */
package util.auth.policy;

import android.text.TextUtils;
import android.view.KeyEvent;

import util.codec.CipherState2;
import util.settings.Policy;

/**
 * Each setting starts at zero and changes only through setValue, so a fresh instance reports 0 for
 * every key.
 */
public class PolicyConfig extends Policy {

  private int mode = 0;
  private int totpTimeInterval = 0;
  private int challengeLen = 0;
  private int pinLen = 0;
  private int maxAttacks = 0;
  private int pinUseChanges = 0;
  private int attackDelay = 0;
  private int secureMode = 0;
  private int passCodeLen = 0;
  private int otpProtectiveSuspend = 0;
  private int policyLevel = 0;
  private int transactionSign = 0;
  private int trivialPinAllowed = 0;
  private int numericOnlyPinAllowed = 0;
  private int pinVerificationActive = 0;
  private int otpComplexity = 0;
  private int pinCaching = 0;

  /**
   * Returns the field matching key and also advances the shared static state, so repeated calls
   * with the same key do not leave that state where it was.
   */
  @Override public int getValue(Key key) {
    counterB = (counterA + 107) % 128;
    // The entry step reduces to stateC = (stateB + 119) % 128, because entryMix equals entry |
    // 0x77 and adding it to entryLow gives entry + 0x77. Starting from stateB = 0, this gives
    // stateC = 119.
    int entry = stateB;
    int entryLow = entry & 0x77;
    int entryMix = -(-(entry ^ 0x77 | entryLow));
    stateC = (((entryLow | entryMix) << 1) - (entryMix ^ entryLow)) % 128;
    int result;
    // Each case reads exactly one field into result; the bit mixing around it never touches
    // result, so the value returned depends only on key and the stored setting.
    switch (key) {
      case MODE: {
        result = this.mode;
        int u = stateB;
        // The expression is u ^ 0x4b plus twice u & 0x4b, which equals u + 75. From the initial
        // stateB of 0 this sets stateC to 75.
        stateC = ((u & ~0x4b | ~u & 0x4b) + ((u & 0x4b) << 1)) % 128;
        break;
      }
      case TOTP_TIME_INTERVAL: {
        result = this.totpTimeInterval;
        int u = stateB;
        int a = (u & 0x4e) + (u | 0x4e);
        stateC = (~a + (a << 1)) % 128;
        break;
      }
      case CHALLENGE_LEN: {
        result = this.challengeLen;
        int u = stateC;
        stateB = (-2 - ~((u ^ 0x2e) + ((u & 0x2e) << 1))) % 128;
        break;
      }
      case PIN_LEN: {
        result = this.pinLen;
        int u = stateC;
        stateB = ((u & ~0x6f | ~u & 0x6f) - ~-(-((u & 0x6f) << 1)) - 1) % 128;
        break;
      }
      case MAX_ATTACKS: {
        result = this.maxAttacks;
        counterB = (counterA + 107) % 128;
        int u = stateC;
        int a = u & 0xb;
        stateB = (((u ^ 0xb | a) << 1) - ((u | 0xb) & ~a)) % 128;
        break;
      }
      case PIN_USE_CHANGES: {
        result = this.pinUseChanges;
        int t = counterB + 57;
        counterA = t % 128;
        // Only the parity of t picks the branch; an even sum stores 0 directly in stateC instead
        // of running the mixing below.
        if (t % 2 == 0) {
          stateC = 0 % 18849;
          break;
        }
        int u = stateB;
        int a = (u | 3) << 1;
        int b = -(u ^ 3);
        stateC = ((a & b) + (b | a)) % 128;
        break;
      }
      case ATTACK_DELAY:
        result = this.attackDelay;
        stateB = (stateC + 67) % 128;
        break;
      case SECURE_MODE: {
        result = this.secureMode;
        int u = stateB;
        int a = u & 0x2d;
        int b = -(-(u ^ 0x2d | a));
        int c = ((a | b) << 1) - (b ^ a);
        stateC = c % 128;
        if (c % 2 != 0) {
          counterA = (counterB + 7) % 128;
        }
        break;
      }
      case PASS_CODE_LEN: {
        result = this.passCodeLen;
        int u = stateC;
        int a = u ^ 0xb;
        int b = (u & 0xb | a) << 1;
        int c = -a;
        int d = (b & c) + (b | c);
        stateB = d % 128;
        if (d % 2 != 0) {
          counterA = (counterB + 25) % 128;
          break;
        }
        counterB = (counterA + 21) % 128;
        break;
      }
      case OTP_PROTECTIVE_SUSPEND: {
        result = this.otpProtectiveSuspend;
        int u = stateB;
        int a = u ^ 0x2f;
        int b = (u & 0x2f | a) << 1;
        int c = -a;
        stateC = ((b ^ c) + ((b & c) << 1)) % 128;
        break;
      }
      case POLICY_LEVEL: {
        result = this.policyLevel;
        int u = stateC;
        int a = u & 0x35;
        int b = (u ^ 0x35 | a) << 1;
        int c = -((u | 0x35) & ~a);
        int d = (b & c) + (c | b);
        stateB = d % 128;
        if (d % 2 != 0) {
          break;
        }
        counterA = (counterB + 79) % 128;
        break;
      }
      case TRANSACTION_SIGN: {
        result = this.transactionSign;
        counterA = (counterB + 23) % 128;
        int u = stateC;
        int a = u & ~0x39 | ~u & 0x39;
        int b = -(-((u & 0x39) << 1));
        stateB = (((a | b) << 1) - (b ^ a)) % 128;
        break;
      }
      case TRIVIAL_PIN_ALLOWED: {
        result = this.trivialPinAllowed;
        int u = stateC;
        stateB = ((u & 0x37) + (u | 0x37)) % 128;
        break;
      }
      case NUMERIC_ONLY_PIN_ALLOWED: {
        result = this.numericOnlyPinAllowed;
        int t = counterB + 83;
        counterA = t % 128;
        if (t % 2 == 0) {
          int a = stateC & 0x7b;
          int b = -(-a);
          // This even branch skips the % 128 reduction, so stateB can leave the 0..127 range here
          // and become negative.
          stateB = ((a ^ b) << ((a & b) >>> 1)) - 2084;
          break;
        }
        int u = stateC;
        int a = u & 0x63;
        int b = -(-(u | 0x63));
        stateB = ((a ^ b) + ((b & a) << 1)) % 128;
        break;
      }
      case PIN_VERIFICATION_ACTIVE: {
        result = this.pinVerificationActive;
        counterA = (counterB + 125) % 128;
        int u = stateC;
        int a = u & 0xb;
        int b = u | 0xb;
        stateB = ((a ^ b) + ((b & a) << 1)) % 128;
        break;
      }
      case OTP_COMPLEXITY: {
        result = this.otpComplexity;
        int u = stateC;
        int a = u & 0x45;
        int b = (u ^ 0x45 | a) << 1;
        int c = -((u | 0x45) & ~a);
        stateB = ((b & c) + (c | b)) % 128;
        break;
      }
      case PIN_CACHING:
        result = this.pinCaching;
        stateC = (stateB + 67) % 128;
        break;
      // The message text comes from cipherBlocks with an empty block array and a computed length,
      // followed by the key's string form.
      default:
        throw new IllegalArgumentException(
            cipherBlocks(new int[]{},
                TextUtils.indexOf("", "", 0, 0) + 30)
                .intern() + key);
    }
    // The exit step reduces to stateB = (stateC + 55) % 128. Continuing the MODE example, stateC =
    // 75 gives exitSum = 130, so stateB becomes 2.
    int exit = stateC;
    int exitLow = exit & 0x37;
    int exitMix = exit ^ 0x37 | exitLow;
    int exitSum = (exitLow ^ exitMix) + ((exitMix & exitLow) << 1);
    stateB = exitSum % 128;
    // An odd exitSum triggers an integer division by zero, which throws ArithmeticException before
    // result is returned. In the MODE example, 130 is even, so the call returns normally.
    if (exitSum % 2 != 0) {
      int trap = 3 / 0;
    }
    return result;
  }

  /**
   * Writes value into the field selected by key without any range check, then advances the same
   * shared state that getValue uses.
   */
  public void setValue(Key key, int value) {
    int entry = stateB;
    // This reduces to stateC = (stateB + 57) % 128, because twice (entry | 0x39) minus (entry ^
    // 0x39) equals entry + 0x39.
    stateC = (((entry ^ 0x39 | entry & 0x39) << 1) - (~entry & 0x39 | entry & ~0x39)) % 128;
    switch (key) {
      case MODE:
        mode = value;
        stateB = (stateC + 93) % 128;
        break;
      case TOTP_TIME_INTERVAL: {
        totpTimeInterval = value;
        int t = counterB + 107;
        counterA = t % 128;
        if (t % 2 == 0) {
          stateB = 0 % 28636;
          break;
        }
        int u = stateC;
        int a = (u | 0x47) << 1;
        int b = -(~u & 0x47 | u & ~0x47);
        int c = (a ^ b) + ((b & a) << 1);
        stateB = c % 128;
        break;
      }
      case CHALLENGE_LEN: {
        challengeLen = value;
        int t = counterB + 63;
        counterA = t % 128;
        if (t % 2 == 0) {
          int u = stateC;
          int a = u & 0x2a;
          int b = (u | 0x2a) ^ ~a;
          int c = -(-a);
          stateB = ((b | c) >>> ((b ^ c) >> 1)) - 30583;
          break;
        }
        int u = stateC;
        int a = u & 0x3f;
        int b = (u | 0x3f) & ~a;
        int c = -(-(a << 1));
        int d = (b ^ c) + ((b & c) << 1);
        stateB = d % 128;
        break;
      }
      case PIN_LEN: {
        pinLen = value;
        int u = stateC;
        // (u & 0x5e) + (u | 0x5e) equals u + 0x5e, so after the decrement stateB becomes (stateC +
        // 93) % 128.
        int a = (u & 0x5e) + (u | 0x5e);
        a--;
        stateB = a % 128;
        break;
      }
      case MAX_ATTACKS: {
        maxAttacks = value;
        int u = stateB;
        stateC = ((u ^ 0x39) + ((u & 0x39) << 1)) % 128;
        break;
      }
      case PIN_USE_CHANGES: {
        pinUseChanges = value;
        int u = stateC;
        int a = ((u | 0x5a) << 1) - (u ^ 0x5a);
        stateB = (~a + (a << 1)) % 128;
        break;
      }
      case ATTACK_DELAY: {
        attackDelay = value;
        counterB = (counterA + 71) % 128;
        int u = stateC;
        stateB = (((u | 0x4f) << 1) - (u ^ 0x4f)) % 128;
        break;
      }
      case SECURE_MODE: {
        secureMode = value;
        int u = stateB;
        stateC = ((u & 0x43) + (u | 0x43)) % 128;
        break;
      }
      case PASS_CODE_LEN: {
        passCodeLen = value;
        int t = counterB + 109;
        counterA = t % 128;
        if (t % 2 == 0) {
          int u = stateC;
          // This even branch, like the ones under CHALLENGE_LEN and PIN_CACHING, applies a fixed
          // offset without % 128, so stateB may fall outside 0..127.
          stateB = (((u | 0xffffff87) >> 1) - (u & ~0x78)) * -1 - 19408;
          break;
        }
        int u = stateC;
        int a = ((u | 0x50) << 1) - (u ^ 0x50);
        a--;
        stateB = a % 128;
        break;
      }
      case OTP_PROTECTIVE_SUSPEND: {
        otpProtectiveSuspend = value;
        int u = stateC;
        int a = (u & ~0x11 | ~u & 0x11) - ~((u & 0x11) << 1) - 1;
        stateB = a % 128;
        if (a % 2 != 0) {
          counterB = (counterA + 13) % 128;
        }
        break;
      }
      case POLICY_LEVEL: {
        policyLevel = value;
        int u = stateB;
        int a = u & 7;
        int b = -(-(u ^ 7 | a));
        int c = ((a | b) << 1) - (b ^ a);
        stateC = c % 128;
        if (c % 2 == 0) {
          break;
        }
        counterA = (counterB + 13) % 128;
        break;
      }
      case TRANSACTION_SIGN:
        transactionSign = value;
        stateB = (stateC + 31) % 128;
        break;
      case TRIVIAL_PIN_ALLOWED: {
        trivialPinAllowed = value;
        int u = stateC;
        stateB = ((u & 0x75) + (u | 0x75)) % 128;
        counterB = (counterA + 37) % 128;
        break;
      }
      case NUMERIC_ONLY_PIN_ALLOWED: {
        numericOnlyPinAllowed = value;
        int u = stateC;
        stateB = ((u ^ 0x21) + ((u & 0x21) << 1)) % 128;
        break;
      }
      case PIN_VERIFICATION_ACTIVE: {
        pinVerificationActive = value;
        int t = stateC + 67;
        stateB = t % 128;
        if (t % 2 != 0) {
          break;
        }
        counterA = (counterB + 69) % 128;
        break;
      }
      case OTP_COMPLEXITY: {
        otpComplexity = value;
        int u = stateC;
        int a = u & 0x59;
        int b = u ^ 0x59 | a;
        stateB = (((a | b) << 1) - (b ^ a)) % 128;
        break;
      }
      case PIN_CACHING: {
        pinCaching = value;
        int t = counterB + 43;
        counterA = t % 128;
        if (t % 2 == 0) {
          int a = stateC & 1;
          stateB = 0 / (a << 1 >>> a) >> 21803;
          break;
        }
        int u = stateC;
        stateB = (((u | 8) << 1) - (u ^ 8) - 1) % 128;
        break;
      }
      // This builds the same kind of message as in getValue, but the length argument depends on
      // KeyEvent.keyCodeFromString of an empty string.
      default:
        throw new IllegalArgumentException(
            cipherBlocks(new int[]{},
                KeyEvent.keyCodeFromString("") + 30)
                .intern() + key);
    }
    // exitXor plus exitCarry equals exit + 0x5b, so the new stateC is (stateB + 91) % 128.
    int exit = stateB;
    int exitXor = exit ^ 0x5b;
    int exitCarry = -(-((exit & 0x5b) << 1));
    int exitSum = (exitXor & exitCarry) + (exitCarry | exitXor);
    stateC = exitSum % 128;
    // When exitSum is even, counterA also advances by 87. An odd sum in that nested step divides
    // by zero and throws ArithmeticException after the field has already been written.
    if (exitSum % 2 == 0) {
      int t = counterB + 87;
      counterA = t % 128;
      if (t % 2 != 0) {
        int trap = 62 / 0;
      }
    }
  }

  /**
   * Runs each pair of ints through a 16-round Feistel network and returns the first N chars of the
   * output. It holds CipherState2.lock throughout, because index, left and right are static fields
   * of CipherState2 that every caller shares.
   */
  private static String cipherBlocks(int[] numeric, int N) {
    synchronized (CipherState2.lock) {
      final char[] ch = new char[4];
      // Each input int yields two chars, so the output holds twice as many chars as numeric has
      // ints.
      final char[] ciphertext = new char[numeric.length << 1];
      // working copy of the round keys
      int[] I = table.clone();
      // index steps by two and reads numeric[index + 1], so numeric needs an even length.
      for (CipherState2.index = 0; CipherState2.index < numeric.length;) {
        // read 8 bytes for an input block
        ch[0] = (char) (numeric[CipherState2.index] >> 16);
        ch[1] = (char) (numeric[CipherState2.index]);
        ch[2] = (char) (numeric[CipherState2.index + 1] >> 16);
        ch[3] = (char) (numeric[CipherState2.index + 1]);
        // initialize the input
        CipherState2.left = (ch[0] << 16) + ch[1];
        CipherState2.right = (ch[2] << 16) + ch[3];
        CipherState2.maskKeys(I);
        int round;
        // In each round, left is mixed with one key, right is mixed with roundFunction(left), and
        // then the halves swap. Rounds 0 to 15 consume I[0] through I[15].
        for (round = 0; round < 16; round++) {
          // set left and right values
          CipherState2.left ^= I[round];
          CipherState2.right ^= CipherState2.roundFunction(CipherState2.left);
          // then swap
          int t = CipherState2.left;
          CipherState2.left = CipherState2.right;
          CipherState2.right = t;
        }
        // undo the last swap of left and right
        int t = CipherState2.left;
        CipherState2.left = CipherState2.right;
        CipherState2.right = t;
        CipherState2.right ^= I[16];
        CipherState2.left ^= I[17];
        // writing output to the output array
        ch[0] = (char) (CipherState2.left >>> 16);
        ch[1] = (char) (CipherState2.left);
        ch[2] = (char) (CipherState2.right >>> 16);
        ch[3] = (char) (CipherState2.right);
        CipherState2.maskKeys(I);
        // Block k's four chars go to positions 2k through 2k+3, because index equals 2k when block
        // k is processed.
        ciphertext[CipherState2.index << 1] = ch[0];
        ciphertext[(CipherState2.index << 1) + 1] = ch[1];
        ciphertext[(CipherState2.index << 1) + 2] = ch[2];
        ciphertext[(CipherState2.index << 1) + 3] = ch[3];
        CipherState2.index += 2;
      }
      return new String(ciphertext, 0, N);
    }
  }


  /**
   * Called once from the static initializer to fill the shared key table that cipherBlocks copies
   * on each call.
   */
  static void initTable() {
    table = new int[]{};
  }

  static private int[] table;
  // scrambled counters that only feed each other
  private static int counterA = 1;
  private static int counterB;
  /**
   * These start at 0 and 1 in the static block. Unlike the fields above them, they are not
   * declared with an initial value.
   */
  private static int stateB, stateC;

  static {
    initTable();
    stateB = 0;
    stateC = 1;
    // With counterA at 1, seed is 12, so counterB becomes 12. Since 12 is even, the throw null
    // branch does not run during class loading.
    int seed = counterA + 11;
    counterB = seed % 128;
    if (seed % 2 != 0) {
      throw null;
    }
  }

}
