/*
 * Rebuilds a fixed set of strings once, at class load, from a packed character table and hands
 * each one out through its own static getter. The static block loads the table and a long key,
 * decodes consecutive slices of the table with decode, interns each result and stores it in a
 * field. Each getter returns one stored string and moves the two shared int counters forward by
 * fixed odd amounts modulo 128. Many getters then test the parity of a new value and throw a
 * NullPointerException (throw null) or an ArithmeticException (integer division by zero) on the
 * rejected parity. Because the counters are shared static state, whether a getter throws depends
 * on which getters ran before it.
 */
package util.collect;

import java.nio.ByteBuffer;

public final class StringTable
{
  // Two running counters; every getter advances them and checks their parity.
  private static int                accessIndex = 0;

  /**
   * Set by initEncodedChars and read by decode, so it must be loaded before the first decode call.
   */
  private static long               xorKey;
  /**
   * Each string occupies one contiguous slice of this array, given by the offset and length passed
   * to decode in the static block.
   */
  private static char[]             encodedChars =                                                null;
  /**
   * These null initializers run before the static block below because static initializers execute
   * in textual order. Moving the block above them would reset the decoded strings to null.
   */
  private static String             str01                                                         = null;
  private static String             str02                                                         = null;
  private static String             str03                                                         = null;
  private static String             str04                                                         = null;
  private static String             str05                                                         = null;
  private static String             str06                                                         = null;
  private static String             str07                                                         = null;
  private static String             str08                                                         = null;
  private static String             str09                                                         = null;
  private static String             str10                                                         = null;
  private static String             str11                                                         = null;
  private static String             str12                                                         = null;
  private static String             str13                                                         = null;
  private static String             str14                                                         = null;
  private static String             str15                                                         = null;
  private static String             str16                                                         = null;
  private static String             str17                                                         = null;
  private static String             str18                                                         = null;
  private static String             str19                                                         = null;
  private static String             str20                                                         = null;
  private static String             str21                                                         = null;
  private static String             str22                                                         = null;
  private static String             str23                                                         = null;
  private static String             str24                                                         = null;
  private static String             str25                                                         = null;
  private static String             str26                                                         = null;
  private static String             str27                                                         = null;
  private static String             str28                                                         = null;
  private static String             str29                                                         = null;
  private static String             str30                                                         = null;
  private static String             str31                                                         = null;
  private static String             str32                                                         = null;
  private static String             str33                                                         = null;
  private static String             str34                                                         = null;
  private static String             str35                                                         = null;
  private static String             str36                                                         = null;
  private static String             str37                                                         = null;
  private static String             str38                                                         = null;
  private static String             str39                                                         = null;
  private static String             str40                                                         = null;
  private static String             str41                                                         = null;
  private static String             str42                                                         = null;
  private static String             str43                                                         = null;
  private static String             str44                                                         = null;
  private static String             str45                                                         = null;
  private static String             str46                                                         = null;
  private static String             str47                                                         = null;
  private static String             str48                                                         = null;
  private static String             str49                                                         = null;
  private static String             str50                                                         = null;
  private static String             str51                                                         = null;
  private static String             str52                                                         = null;
  private static String             str53                                                         = null;
  private static String             str54                                                         = null;
  private static String             str55                                                         = null;
  private static String             str56                                                         = null;
  private static String             str57                                                         = null;
  private static String             str58                                                         = null;
  private static String             str59                                                         = null;
  private static String             str60                                                         = null;
  private static String             str61                                                         = null;
  private static String             str62                                                         = null;
  /**
   * decode overwrites this during class loading. The static block's last line then sets it to
   * (accessIndex + 9) % 128, which is 9 because accessIndex is still 0.
   */
  private static int                accessState                                                         = 1;

  public static String getStr03()
  {
    // Starting from accessIndex 0, this stores 43; next is 43 + 103 = 146, even, so accessIndex
    // becomes 18 and the call returns. The counter is written before the test, so a call that
    // throws still leaves the new value behind.
    accessState = (accessIndex + 43) % 128;
    String value = str03;
    int next = accessState + 103;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return value;
  }

  // XORs each char of the encoded slice with its position times the key and with the given mask.
  private static String decode(int offset, int length, char key)
  {
    char[] chars = new char[length];
    for (int k = 0; k < length; k++)
    {
      // accessIndex does not change inside the loop, so this stores the same value on every pass.
      accessState = (accessIndex + 61) % 128;
      // The int position is widened to long for the multiply and the XORs run in long arithmetic;
      // the cast keeps only the low 16 bits. At position 0 the product is zero, so the first char
      // is XORed with the mask alone.
      chars[k] = (char) (encodedChars[offset + k] ^ k * xorKey ^ key);
    }
    String value = new String(chars);
    // During class loading accessIndex is 0, so next is 47, odd; the division branch is skipped
    // and accessState ends at 47. An even sum would raise ArithmeticException after the string was
    // already built.
    int next = accessIndex + 47;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      int trap = 0 / 0;
    }
    return value;
  }

  public static String getStr05()
  {
    // Has no parity test and no division, so this getter cannot throw; from accessIndex 0 it
    // leaves accessState at 109.
    int index = accessIndex;
    String value = str05;
    accessState = (index + 109) % 128;
    return value;
  }

  public static String getStr04()
  {
    int index = accessIndex;
    // The test runs before the field is read, then accessState is overwritten with index + 31.
    // From 0, next is 89 (odd, passes) and accessState ends at 31, not 89.
    int next = index + 89;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      throw null;
    }
    String value = str04;
    accessState = (index + 31) % 128;
    return value;
  }

  public static String getStr08()
  {
    // Adding odd 65 means the call throws exactly when accessIndex is odd; from 0 it passes with
    // 65.
    int next = accessIndex + 65;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      throw null;
    }
    return str08;
  }

  public static String getStr10()
  {
    // Reads accessState and writes accessIndex, the opposite direction to getStr05; from
    // accessState 9 the result is 114.
    int index = accessState;
    String value = str10;
    accessIndex = (index + 105) % 128;
    return value;
  }

  public static String getStr14()
  {
    // Both sums add an odd number to the same accessState, so they share parity: the call succeeds
    // exactly when accessState is odd. From 9 it passes with 74, then ends with accessIndex 96.
    int index = accessState;
    int next = index + 65;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    String value = str14;
    index += 87;
    accessIndex = index % 128;
    if (index % 2 != 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr18()
  {
    // The field is read before the test, but an odd sum still ends the call: integer division by
    // zero throws ArithmeticException at run time. From accessState 9 the sum is 24 and it passes.
    int next = accessState + 15;
    accessIndex = next % 128;
    String value = str18;
    if (next % 2 != 0)
    {
      int trap = 3 / 0;
    }
    return value;
  }

  public static String getStr23()
  {
    // From accessState 9 the sum is 78, even, so it returns; an even accessState would throw.
    int index = accessState;
    String value = str23;
    int next = index + 69;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr26()
  {
    int index = accessState;
    String value = str26;
    accessIndex = (index + 27) % 128;
    return value;
  }

  public static String getStr25()
  {
    int index = accessState;
    // The test precedes the read, and accessIndex is then replaced by index + 55. From accessState
    // 9 it passes with 104 and ends at 64.
    int next = index + 95;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    String value = str25;
    accessIndex = (index + 55) % 128;
    return value;
  }

  public static String getStr28()
  {
    // Throws exactly when accessIndex is odd; from 0 the sum 117 is odd and the call passes.
    int next = accessIndex + 117;
    accessState = next % 128;
    String value = str28;
    if (next % 2 == 0)
    {
      int trap = 69 / 0;
    }
    return value;
  }

  public static String getStr35()
  {
    int next = accessIndex + 85;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      throw null;
    }
    return str35;
  }

  public static String getStr38()
  {
    // The chained assignment stores the first sum in accessState and reuses it as the base for
    // accessIndex. From accessIndex 0 the counters become 35 and 46.
    int index = accessState = (accessIndex + 35) % 128;
    String value = str38;
    accessIndex = (index + 11) % 128;
    return value;
  }

  public static String getStr42()
  {
    int next = accessIndex + 49;
    accessState = next % 128;
    String value = str42;
    if (next % 2 == 0)
    {
      int trap = 30 / 0;
    }
    return value;
  }

  public static String getStr46()
  {
    // Only the first sum is tested; accessIndex is then overwritten with index + 107. From
    // accessState 9 it passes with 66 and ends at 116.
    int index = accessState;
    int next = index + 57;
    accessIndex = next % 128;
    String value = str46;
    if (next % 2 != 0)
    {
      int trap = 65 / 0;
    }
    accessIndex = (index + 107) % 128;
    return value;
  }

  public static String getStr44()
  {
    // The two additions total 140, an even number, so next has the parity of the starting
    // accessIndex and the call throws exactly when accessIndex is odd. From 0: accessState 105,
    // accessIndex 12.
    int index = accessState = (accessIndex + 105) % 128;
    String value = str44;
    int next = index + 35;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      int trap = 92 / 0;
    }
    return value;
  }

  public static String getStr43()
  {
    int next = accessIndex + 123;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      throw null;
    }
    return str43;
  }

  public static String getStr45()
  {
    // Throws when accessIndex is odd; from 0 the sum 5 passes.
    int next = accessIndex + 5;
    accessState = next % 128;
    String value = str45;
    if (next % 2 == 0)
    {
      int trap = 25 / 0;
    }
    return value;
  }

  public static String getStr49()
  {
    int next = accessIndex + 15;
    accessState = next % 128;
    String value = str49;
    if (next % 2 == 0)
    {
      int trap = 97 / 0;
    }
    return value;
  }

  public static String getStr50()
  {
    // Both tests add odd numbers to the same index and reject even results, so the call passes
    // exactly when accessIndex is even. From 0 accessState ends at 19.
    int index = accessIndex;
    int next = index + 25;
    accessState = next % 128;
    String value = str50;
    if (next % 2 == 0)
    {
      int trap = 81 / 0;
    }
    index += 19;
    accessState = index % 128;
    if (index % 2 == 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr48()
  {
    // From accessState 9 the sum is 112, even, so it passes and accessIndex becomes 112.
    int next = accessState + 103;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return str48;
  }

  public static String getStr51()
  {
    int index = accessState;
    String value = str51;
    accessIndex = (index + 15) % 128;
    return value;
  }

  public static String getStr53()
  {
    int next = accessIndex + 9;
    accessState = next % 128;
    String value = str53;
    if (next % 2 == 0)
    {
      int trap = 30 / 0;
    }
    return value;
  }

  public static String getStr17()
  {
    int index = accessIndex;
    String value = str17;
    accessState = (index + 57) % 128;
    return value;
  }

  public static String getStr54()
  {
    // Same pattern as getStr04: the test uses index + 77, then accessState is reset to index +
    // 107.
    int index = accessIndex;
    int next = index + 77;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      throw null;
    }
    String value = str54;
    accessState = (index + 107) % 128;
    return value;
  }

  public static String getStr57()
  {
    int index = accessIndex;
    String value = str57;
    accessState = (index + 85) % 128;
    return value;
  }

  public static String getStr21()
  {
    // The additions total 144, even, so the call throws exactly when accessIndex is odd. From 0:
    // accessState 97, accessIndex 16.
    int index = accessState = (accessIndex + 97) % 128;
    String value = str21;
    int next = index + 47;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      int trap = 1 / 0;
    }
    return value;
  }

  public static String getStr56()
  {
    // The additions total 142, so the call throws exactly when accessState is even. From 9:
    // accessIndex 74, accessState 23.
    int index = accessIndex = (accessState + 65) % 128;
    String value = str56;
    int next = index + 77;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr59()
  {
    // The second sum builds on the reduced value, not on next. From accessState 9: 40 passes the
    // first test, and 117 passes the second.
    int next = accessState + 31;
    int index = next % 128;
    accessIndex = index;
    if (next % 2 != 0)
    {
      throw null;
    }
    String value = str59;
    index += 77;
    accessState = index % 128;
    if (index % 2 == 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr60()
  {
    int index = accessState;
    int next = index + 103;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    String value = str60;
    // Rewrites accessIndex with the same sum it stored before the test, so from 9 it stays 112.
    accessIndex = (index + 103) % 128;
    return value;
  }

  public static String getStr61()
  {
    // The additions total 126, so the call throws exactly when accessIndex is odd. From 0 the
    // counters end at 111 and 126.
    int index = accessState = (accessIndex + 111) % 128;
    String value = str61;
    int next = index + 15;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return value;
  }

  static
  {
    // Must run first, because every decode call reads xorKey and encodedChars.
    initEncodedChars();
    // Each slice starts where the previous one ends (0 + 63 = 63, 63 + 69 = 132, and so on), and
    // the last ends at 3197 + 16 = 3213, the table size. Changing one length therefore shifts
    // every later offset. intern returns the pooled instance, so an equal literal elsewhere is the
    // same object.
    str01 = (decode(0, 63, '\uC0EF')).intern();
    str02 = (decode(63, 69, '\000')).intern();
    str03 = (decode(132, 68, '\u57E6')).intern();
    str04 = (decode(200, 21, '\u3B60')).intern();
    str05 = (decode(221, 140, '\uE44F')).intern();
    str06 = (decode(361, 74, '\u2DF5')).intern();
    str07 = (decode(435, 25, '\000')).intern();
    str08 = (decode(460, 23, '\u30B8')).intern();
    str09 = (decode(483, 20, '\000')).intern();
    str10 = (decode(503, 43, '\000')).intern();
    str11 = (decode(546, 38, '\000')).intern();
    str12 = (decode(584, 38, '\000')).intern();
    str13 = (decode(622, 37, '\uAD8F')).intern();
    str14 = (decode(659, 57, '\uDFBC')).intern();
    str15 = (decode(716, 39, '\000')).intern();
    str16 = (decode(755, 29, '\000')).intern();
    str17 = (decode(784, 43, '\000')).intern();
    str18 = (decode(827, 58, '\000')).intern();
    str19 = (decode(885, 25, '\000')).intern();
    str20 = (decode(910, 39, '\uC160')).intern();
    str21 = (decode(949, 28, '\uA351')).intern();
    str22 = (decode(977, 31, '\000')).intern();
    str23 = (decode(1008, 42, '\000')).intern();
    str24 = (decode(1050, 48, '\u404F')).intern();
    str25 = (decode(1098, 48, '\u6652')).intern();
    str26 = (decode(1146, 43, '\u9C77')).intern();
    str27 = (decode(1189, 37, '\000')).intern();
    str28 = (decode(1226, 44, '\u49A8')).intern();
    str29 = (decode(1270, 44, '\uF5DA')).intern();
    str30 = (decode(1314, 48, '\000')).intern();
    str31 = (decode(1362, 52, '\uDE07')).intern();
    str32 = (decode(1414, 51, '\000')).intern();
    str33 = (decode(1465, 50, '\000')).intern();
    str34 = (decode(1515, 50, '\u02CB')).intern();
    str35 = (decode(1565, 51, '\000')).intern();
    str36 = (decode(1616, 58, '\u8DAB')).intern();
    str37 = (decode(1674, 82, '\u82D6')).intern();
    str38 = (decode(1756, 56, '\u0E13')).intern();
    str39 = (decode(1812, 83, '\u14A8')).intern();
    str40 = (decode(1895, 66, '\uE54A')).intern();
    str41 = (decode(1961, 51, '\uB5D0')).intern();
    str42 = (decode(2012, 52, '\000')).intern();
    str43 = (decode(2064, 48, '\u156F')).intern();
    str44 = (decode(2112, 52, '\uE85D')).intern();
    str45 = (decode(2164, 51, '\u9DD0')).intern();
    str46 = (decode(2215, 47, '\000')).intern();
    str47 = (decode(2262, 51, '\000')).intern();
    str48 = (decode(2313, 84, '\uC084')).intern();
    str49 = (decode(2397, 68, '\u4B2A')).intern();
    str50 = (decode(2465, 84, '\u6286')).intern();
    str51 = (decode(2549, 100, '\000')).intern();
    str52 = (decode(2649, 45, '\uE4D5')).intern();
    str53 = (decode(2694, 88, '\000')).intern();
    str54 = (decode(2782, 83, '\u1F9B')).intern();
    str55 = (decode(2865, 67, '\000')).intern();
    str56 = (decode(2932, 64, '\000')).intern();
    str57 = (decode(2996, 74, '\uC1B7')).intern();
    str58 = (decode(3070, 62, '\u4899')).intern();
    str59 = (decode(3132, 23, '\000')).intern();
    str60 = (decode(3155, 20, '\000')).intern();
    str61 = (decode(3175, 22, '\000')).intern();
    str62 = (decode(3197, 16, '\000')).intern();
    // decode never touches accessIndex, so it is still 0 here and the getters start from
    // accessIndex 0 and accessState 9.
    accessState = (accessIndex + 9) % 128;
  }

  // Loads the key and the encoded character table that decode reads from.
  static void initEncodedChars()
  {
    try
    {
      xorKey = 7677741470509293129L;
      char[] chars = new char[3213];
      // ISO-8859-1 gives one byte per source char, and asCharBuffer reads big-endian byte pairs
      // under the default ByteBuffer order. Filling 3213 chars therefore needs 6426 bytes; fewer
      // makes get throw BufferUnderflowException.
      ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 3213);
      encodedChars = chars;
    }
    catch (Throwable throwable)
    {
      // Rethrows the original throwable without wrapping it. Thrown from class initialization, a
      // non-Error is wrapped by the JVM in ExceptionInInitializerError.
      throw sneakyThrow(throwable);
    }
  }

  public static String getStr27()
  {
    int index = accessState;
    String value = str27;
    // Passes exactly when accessState is odd; from 9 the sum is 90 and accessIndex becomes 90.
    int next = index + 81;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr13()
  {
    int next = accessState + 99;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return str13;
  }

  public static String getStr41()
  {
    int index = accessIndex;
    // Tests index + 123, then resets accessState to index + 27; from 0 it passes and ends at 27.
    int next = index + 123;
    accessState = next % 128;
    String value = str41;
    if (next % 2 == 0)
    {
      int trap = 88 / 0;
    }
    accessState = (index + 27) % 128;
    return value;
  }

  public static String getStr47()
  {
    // The additions total 146, so the call throws exactly when accessState is even. From 9:
    // accessIndex 90, accessState 27.
    int index = accessIndex = (accessState + 81) % 128;
    String value = str47;
    int next = index + 65;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr20()
  {
    int index = accessState;
    String value = str20;
    accessIndex = (index + 51) % 128;
    return value;
  }

  public static String getStr58()
  {
    // The additions total 96, so the call throws exactly when accessIndex is odd. From 0 the
    // counters end at 77 and 96.
    int index = accessState = (accessIndex + 77) % 128;
    String value = str58;
    int next = index + 19;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr15()
  {
    int index = accessState;
    String value = str15;
    accessIndex = (index + 17) % 128;

    return value;
  }

  public static String getStr55()
  {
    int next = accessIndex + 27;
    accessState = next % 128;
    String value = str55;
    if (next % 2 == 0)
    {
      int trap = 3 / 0;
    }
    return value;
  }

  public static String getStr19()
  {
    int index = accessIndex;
    String value = str19;
    accessState = (index + 45) % 128;

    return value;
  }

  public static String getStr07()
  {
    int index = accessIndex;
    String value = str07;
    accessState = (index + 121) % 128;
    return value;
  }

  public static String getStr31()
  {
    // From 9 the unreduced sum 132 is tested; it has the same parity as the stored 4, so it
    // passes.
    int next = accessState + 123;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return str31;
  }

  public static String getStr52()
  {
    // Shows the wrap: from accessIndex 0, accessState is 31, and 31 + 97 = 128 leaves accessIndex
    // at 0.
    int index = accessState = (accessIndex + 31) % 128;
    String value = str52;
    accessIndex = (index + 97) % 128;

    return value;
  }

  public static String getStr36()
  {
    int index = accessState;
    String value = str36;
    int next = index + 51;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr62()
  {
    int index = accessIndex;
    String value = str62;
    accessState = (index + 23) % 128;
    return value;
  }

  public static String getStr11()
  {
    int index = accessIndex;
    String value = str11;
    accessState = (index + 91) % 128;
    return value;
  }

  public static String getStr16()
  {
    int next = accessIndex + 35;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      throw null;
    }
    return str16;
  }

  public static String getStr09()
  {
    // Only the first sum is tested; the second is stored unchecked. From 9: accessIndex 96,
    // accessState 53.
    int next = accessState + 87;
    int index = next % 128;
    accessIndex = index;
    if (next % 2 != 0)
    {
      throw null;
    }
    String value = str09;
    index += 85;
    accessState = index % 128;

    return value;
  }

  public static String getStr12()
  {
    int next = accessState + 21;
    accessIndex = next % 128;
    String value = str12;
    if (next % 2 != 0)
    {
      int trap = 43 / 0;
    }
    return value;
  }

  public static String getStr06()
  {
    int next = accessState + 37;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return str06;
  }

  public static String getStr37()
  {
    int index = accessIndex;
    // Tests index + 35, then overwrites accessState with index + 27, so a passing call leaves the
    // second value.
    int next = index + 35;
    accessState = next % 128;
    String value = str37;
    if (next % 2 == 0)
    {
      int trap = 50 / 0;
    }
    accessState = (index + 27) % 128;

    return value;
  }

  public static String getStr34()
  {
    int index = accessIndex;
    String value = str34;
    accessState = (index + 91) % 128;

    return value;
  }

  public static String getStr40()
  {
    // From 9 the sum 134 is even and passes, leaving accessIndex at 6.
    int next = accessState + 125;
    accessIndex = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return str40;
  }

  public static String getStr33()
  {
    // No test; from accessState 9 this leaves accessIndex 22 and accessState 67.
    int index = accessIndex = (accessState + 13) % 128;
    String value = str33;
    accessState = (index + 45) % 128;

    return value;
  }

  public static String getStr30()
  {
    int index = accessIndex;
    String value = str30;
    accessState = (index + 53) % 128;

    return value;
  }

  public static String getStr29()
  {
    // The two tests throw different exceptions: an odd first sum gives ArithmeticException, and an
    // even second sum gives NullPointerException. From 9: 70, then 87, both pass.
    int next = accessState + 61;
    int index = next % 128;
    accessIndex = index;
    String value = str29;
    if (next % 2 != 0)
    {
      int trap = 21 / 0;
    }
    index += 17;
    accessState = index % 128;
    if (index % 2 == 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr32()
  {
    int index = accessIndex;
    String value = str32;
    int next = index + 3;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr39()
  {
    // From accessIndex 0: accessState 123, then 123 + 79 = 202 wraps to 74.
    int index = accessState = (accessIndex + 123) % 128;
    String value = str39;
    accessIndex = (index + 79) % 128;

    return value;
  }

  public static String getStr22()
  {
    int index = accessIndex;
    String value = str22;
    int next = index + 41;
    accessState = next % 128;
    if (next % 2 == 0)
    {
      int trap = 30 / 0;
    }
    return value;
  }

  public static String getStr02()
  {
    int next = accessIndex + 91;
    accessState = next % 128;
    String value = str02;
    if (next % 2 == 0)
    {
      int trap = 26 / 0;
    }
    return value;
  }

  public static String getStr01()
  {
    // An odd first sum gives ArithmeticException, and an odd second sum gives
    // NullPointerException. From accessState 9: 116, then 18, and accessIndex ends at 18.
    int index = accessState;
    int next = index + 107;
    accessIndex = next % 128;
    String value = str01;
    if (next % 2 != 0)
    {
      int trap = 29 / 0;
    }
    index += 9;
    accessIndex = index % 128;
    if (index % 2 != 0)
    {
      throw null;
    }
    return value;
  }

  public static String getStr24()
  {
    int index = accessState;
    String value = str24;
    accessIndex = (index + 37) % 128;
    return value;
  }

  /**
   * The cast to T is erased at run time, so the throwable leaves unchanged while the compiler
   * treats T as unchecked at the call site. The RuntimeException return type lets callers write
   * throw sneakyThrow(t), so the compiler sees the path end; the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
      throws T
  {
    throw ((T) throwable);
  }
}
