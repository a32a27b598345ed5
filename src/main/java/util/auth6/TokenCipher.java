/*
 * Exposes BaseCodec hooks that mostly return their input unchanged or a fixed value, while each
 * call advances two shared static counters, guardCounter and guardState, by adding a constant and
 * reducing modulo 128. AuthResultCode sets the inherited AuthResultCode flag and returns when
 * values() reports false. Otherwise it resolves a class and a static no-argument method by name
 * through reflection, reads a Long from it, and throws an AuthException whose text buildString
 * assembles from the static tables. The static initializer runs initKeyBytes before initTables, so
 * encodedNames is set before anything decodes names from it.
 */
package util.auth6;

import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;
import util.auth5.AuthException;
import util.auth5.SessionFactory;

class TokenCipher extends BaseCodec {
   public static byte[] encodedNames = null;
   public static int keyMode = 0;
   private static int decodeOffset;
   private static short[] shortTable;
   private static byte[] byteTable;
   private static int charBase;
   private static int lengthBias;
   // Counters driving the opaque branch checks.
   private static int guardCounter;
   private static int guardState;
   private static final byte[] nameBytes;
   private static final String configuredName;

   static {
      initKeyBytes();
      guardCounter = 0;
      guardState = 1;
      initTables();
      nameBytes = new byte[]{};
      configuredName = new String(nameBytes);
      // With guardState 1 this computes 1 + 0x31: both = 1, only = 48, doubled = 2, and next =
      // ((48|2)<<1) - (48^2) = 100 - 50 = 50, so guardCounter becomes 50 and the odd-parity branch
      // is not taken.
      int state = guardState;
      int both = state & 0x31;
      int only = (state | 0x31) & ~both;
      int doubled = -(-(both << 1));
      int next = ((only | doubled) << 1) - (only ^ doubled);
      guardCounter = next % 128;
      if (next % 2 != 0) {
         int trap = 69 / 0;
      }
   }

   TokenCipher(String name) {
      super(name);
   }

   // Rebuilds a name from the encoded byte table.
   private static String decode(short length, short offset, byte seed) {
      int index = offset * 16 + 4;
      int value = seed * 6 + 97;
      byte[] bytes = encodedNames;
      byte[] out = new byte[length + 17];
      int last = length + 16;
      int position = -1;
      if (bytes == null) {
         value = index + value - 2;
         index++;
      }

      while (true) {
         position++;
         out[position] = (byte) value;
         if (position == last) {
            return new String(out, 0);
         }

         value = value + bytes[index] - 2;
         index++;
      }
   }

   // Builds a message from the byte table, or the short table when no byte table is set.
   private static String buildString(int lengthSeed, int index, byte xorKey, int firstChar, short step) {
      StringBuilder builder = new StringBuilder();
      int bias = lengthBias;
      int length = lengthSeed + bias;
      int extra = 0;
      int position = 1;
      int fromTable;
      if (length == -1) {
         guardState = (guardCounter + 55) % 128;
         fromTable = 1;
      } else {
         fromTable = 0;
      }

      if (fromTable != 0) {
         byte[] bytes = byteTable;
         if (bytes != null) {
            int next = guardCounter + 1;
            guardState = next % 128;
            length = (byte) (next % 2 == 0 ? bytes[index << decodeOffset] * bias
                  : bytes[decodeOffset + index] + bias);
         } else {
            length = (short) (shortTable[decodeOffset + index] + bias);
         }
      }

      // A length of zero or below skips all appending, so the result is the empty string.
      if (length > 0) {
         int next = guardState + 37;
         guardCounter = next % 128;
         int start;
         if (next % 2 != 0) {
            start = (index >>> length >>> 3) % decodeOffset;
            if (fromTable == 1) {
               extra = 1;
            }
         } else {
            start = index + length - 2 + decodeOffset;
            if (fromTable != 0) {
               extra = 1;
            }
         }

         int cursor = start + extra;
         char c = (char) (firstChar + charBase);
         builder.append(c);
         // The cursor moves down by one per character, so table entries are read in descending
         // order from start + extra.
         for (; position < length; position++) {
            byte[] bytes = byteTable;
            int previous;
            short delta;
            if (bytes != null) {
               previous = cursor - 1;
               delta = (byte) (bytes[cursor] + step);
            } else {
               short[] shorts = shortTable;
               previous = cursor - 1;
               delta = (short) (shorts[cursor] + step);
            }

            c += delta ^ xorKey;
            cursor = previous;
            builder.append(c);
         }
      }

      return builder.toString();
   }

   /**
    * Must run before decode or AuthResultCode read encodedNames; the static initializer calls it
    * first.
    */
   static void initKeyBytes() {
      encodedNames = new byte[]{};
      keyMode = 3;
   }

   /**
    * Sets the base, offset, bias and byte table that buildString reads; charBase is added to the
    * first char of every built message.
    */
   static void initTables() {
      charBase = 178746979;
      decodeOffset = 359566723;
      byteTable = new byte[]{};
      lengthBias = 68;
   }

   @Override
   protected final byte[] AuthInput(byte[] data) throws AuthException {
      int next = guardCounter + 35;
      guardState = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return data;
   }

   @Override
   protected final void AuthMode(String name) {
      int counter = guardCounter;
      int flipped = counter ^ 0x61;
      int carry = (counter & 0x61) << 1;
      int next = (flipped & carry) + (carry | flipped);
      guardState = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
   }

   @Override
   public void AuthResultCode(SessionFactory session) throws AuthException {
      try {
         // The bit arithmetic adds 0x4f to guardState, because (a | b) & ~(a & b) equals a ^ b,
         // and adding (a & b) << 1 restores the sum.
         int state = guardState;
         int both = state & 0x4f;
         int next = ((state | 0x4f) & ~both) + (both << 1);
         guardCounter = next % 128;
         int current;
         if (next % 2 != 0) {
            boolean enabled = values();
            int trap = 98 / 0;
            if (!enabled) {
               AuthResultCode = true;
               current = guardState;
               guardCounter = ((current & 0x25) + (current | 0x25)) % 128;
               return;
            }
         } else if (!values()) {
            // The early exit sets the inherited flag and advances guardCounter by 0x25, using the
            // identity (a & b) + (a | b) = a + b.
            AuthResultCode = true;
            current = guardState;
            guardCounter = ((current & 0x25) + (current | 0x25)) % 128;
            return;
         }

         // A zero argument yields 0.0 degrees, so degreesSign is 0, low is 0, mixed is 2, and
         // lengthSeed = ((0|2)<<1) - (2^0) = 4 - 2 = 2.
         double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
         int degreesSign = -(-(degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
         int low = degreesSign & 2;
         int mixed = -(-(degreesSign ^ 2 | low));
         int lengthSeed = ((low | mixed) << 1) - (mixed ^ low);
         // The form -~-(-x) evaluates to x + 1, and the following line adds 0xea91727d to that
         // value and subtracts 1 through the same xor and carry identity.
         int size = -~-(-View.getDefaultSize(0, 0));
         int index = (size ^ 0xea91727d) + ((size & 0xea91727d) << 1) - 1;
         long clock;
         try {
            byte[] bytes = encodedNames;
            byte classSeed = bytes[12];
            // Both the class name and the method name come from decode, using bytes 12 and 4 of
            // encodedNames as length, offset and seed. The method is invoked statically and its
            // result is unboxed as a Long.
            Class<?> type = Class.forName(decode(classSeed, classSeed, bytes[4]));
            byte methodSeed = bytes[4];
            clock = (Long) type.getMethod(decode(methodSeed, methodSeed, bytes[12]), null).invoke(null, null);
         } catch (Throwable e) {
            // When the reflective target itself throws, Method.invoke wraps that exception, so the
            // cause is rethrown to surface the target's own exception. Any other throwable is
            // rethrown unchanged.
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }

         int clockSign = -~-(clock < 0L ? -1 : clock == 0L ? 0 : 1);
         int resolved = -View.resolveSize(0, 0);
         int resolvedXor = resolved ^ 0xf55889f1;
         int resolvedCarry = -(-((resolved & 0xf55889f1) << 1));
         long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
         int timeoutSign = -(timeout < 0L ? -1 : timeout == 0L ? 0 : 1);
         // The xor key, first char and step come from the sign of the reflected clock, a resolved
         // view size and the global action key timeout. Each is combined with a constant through
         // the ((a|b)<<1) - (a^b) = a + b identity.
         String message = buildString(lengthSeed, index, (byte) (((clockSign | 0x72) << 1) - (clockSign ^ 0x72) - 1),
               ((resolvedXor | resolvedCarry) << 1) - (resolvedCarry ^ resolvedXor),
               (short) (((timeoutSign | 0xffffff8c) << 1) - (timeoutSign ^ 0xffffff8c))).intern();
         // Past the early returns, this method ends only by throwing: either the reflection
         // failure or this AuthException.
         throw new AuthException(message);
      } catch (Throwable undeclared) {
         // Routes any Throwable, including checked ones from the rethrown cause, out of a method
         // that declares only AuthException.
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   protected final void AuthResultDomain() {
      int counter = guardCounter;
      int next = (counter & ~0x2d | ~counter & 0x2d) - ~((counter & 0x2d) << 1) - 1;
      guardState = next % 128;
      if (next % 2 == 0) {
         int trap = 83 / 0;
      }
   }

   @Override
   protected final byte[] getAuthMode(byte[] data) throws AuthException {
      int counter = guardCounter;
      int both = counter & 0x23;
      int merged = counter ^ 0x23 | both;
      int state = ((both ^ merged) + ((merged & both) << 1)) % 128;
      guardState = state;
      int next = (state ^ 0x26) + ((state & 0x26) << 1) - 1;
      guardCounter = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return data;
   }

   @Override
   protected final String isConfigured() {
      int state = guardState;
      int flipped = state & ~0x27 | ~state & 0x27;
      int carry = -(-((state & 0x27) << 1));
      int sum = (flipped & carry) + (carry | flipped);
      int counter = sum % 128;
      guardCounter = counter;
      int parity = sum % 2;
      String name = configuredName;
      if (parity != 0) {
         int trap = 54 / 0;
      }
      int next = ((counter ^ 0x33 | counter & 0x33) << 1) - ~-(~counter & 0x33 | counter & ~0x33) - 1;
      guardState = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return name;
   }

   @Override
   protected final int isSupported() {
      int counter = guardCounter;
      int next = ((counter | 1) << 1) - (counter ^ 1);
      guardState = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return Integer.MAX_VALUE;
   }

   @Override
   public boolean values(byte[] input, byte[] key) throws AuthException {
      int state = guardState;
      int doubled = (state | 0x5f) << 1;
      int negated = -(state ^ 0x5f);
      int next = -2 - ~((guardCounter = ((doubled & negated) + (negated | doubled)) % 128) + 28);
      guardState = next % 128;
      if (next % 2 == 0) {
         int trap = 3 / 0;
      }
      return false;
   }

   @Override
   protected final byte[] values(byte[] data) throws AuthException {
      int state = guardState;
      int sum = ((state | 0xc) << 1) - (state ^ 0xc);
      int next = ~sum + (sum << 1);
      int counter = next % 128;
      guardCounter = counter;
      if (next % 2 != 0) {
         throw null;
      }
      counter += 109;
      guardState = counter % 128;
      return data;
   }

   @Override
   protected final byte[] valueOf(byte[] data) throws AuthException {
      int counter = guardCounter;
      int next = ((counter ^ 0x37 | counter & 0x37) << 1) - (~counter & 0x37 | counter & ~0x37);
      guardState = next % 128;
      if (next % 2 == 0) {
         int trap = 11 / 0;
      }
      return data;
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
