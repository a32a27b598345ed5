package util.digest;

/**
 * Copies len bytes from src at srcPos into dst at dstPos, one by one in ascending order.
 */
final class ByteCopier {
  // bookkeeping counters; they do not affect the copy
  private static int shadow, counter = 1;

  static void copy(byte[] src, int srcPos, byte[] dst, int dstPos, int len) {
    counter = (shadow + 31) % 128;
    shadow = (counter + 17) % 128;
    for (int i = 0; i < len; i++) {
      counter = ((shadow ^ 0x4d) + ((shadow & 0x4d) << 1)) % 128;
      // Each index equals i plus the position, since 2(a|b)-(a^b) is a+b.
      dst[((i | dstPos) << 1) - (dstPos ^ i)] = src[((i | srcPos) << 1)
          - (srcPos ^ i)];
      shadow = (counter + 65) % 128;
    }
    shadow = (counter + 7) % 128;
  }
}
