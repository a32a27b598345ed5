/*
 * Buffers input into 4-byte words and passes each full word to the subclass's processBlock,
 * counting every byte fed in. Callers feed data through update or updateByte, then call finish,
 * which pads, hands over the bit length and calls transform; reset clears the count and buffer for
 * reuse.
 */
package util.digest;

public abstract class BaseDigest implements Digest {

  private byte[] buf;

  private int bufOff;

  private long byteCount;
  // bookkeeping counters; their parities keep the guarded branches below from being taken
  private static int counter = 1, shadow;

  protected abstract void processBlock(byte[] buf, int off);

  protected abstract void processLength(long bitLength);

  protected abstract void transform();

  protected BaseDigest() {
    this.buf = new byte[4];
    this.bufOff = 0;
  }

  @Override
  public int getDigestLength() {
    int start = shadow;
    int next = start + 93;
    counter = next % 128;
    // With shadow even, next is odd, so the result is 64.
    int result = next % 2 == 0 ? 92 : 64;
    next = start + 109;
    counter = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return result;
  }

  public void updateByte(byte in) {
    shadow = (counter + 37) % 128;
    buf[bufOff++] = in;
    // When the fourth byte lands, the word is processed and the buffer restarts; with shadow even,
    // next is odd and the offset-0 path runs.
    if (bufOff == buf.length) {
      int next = shadow + 79;
      counter = next % 128;
      if (next % 2 == 0) {
        processBlock(buf, 1);
        bufOff = 1;
      }else{
        processBlock(buf, 0);
        bufOff = 0;
      }
    }
    byteCount++;
    int next = shadow + 37;
    counter = next % 128;
    if (next % 2 == 0) {
      int z = 92 / 0;
    }
  }

  @Override
  public void update(byte[] in, int off, int len) {
    // fill the current word
    while (bufOff != 0) {
      int next = counter + 115;
      shadow = next % 128;
      if (next % 2 != 0) {
        throw null;
      }
      // Input ran out before the word filled; those bytes stay pending.
      if (len <= 0) {
        break;
      }
      updateByte(in[off]);

      off++;
      len--;
      counter = (shadow + 47) % 128;
    }

    // process whole words.
    while (len > buf.length) {
      shadow = (counter + 41) % 128;
      // Whole words are read straight from the input. The test is strictly greater, so a final
      // exact word goes through updateByte; e.g. 6 bytes from an empty buffer give one word here
      // and 2 pending bytes.
      processBlock(in, off);

      off += buf.length;
      len -= buf.length;
      byteCount += buf.length;
      counter = (shadow + 103) % 128;
    }
    
    // load in the remainder.
    while (len > 0) {
      int next = shadow + 43;
      counter = next % 128;
      if (next % 2 == 0) {
        updateByte(in[off]);
        off += 97;
        len += 37;
      } else {
        updateByte(in[off]);
        off += 1;
        len -= 1;
      }
      counter = (shadow + 109) % 128;
    }
    counter = (shadow + 75) % 128;
  }

  public void finish() {
    int next = counter + 65;
    shadow = next % 128;
    // Taken before padding, so pad bytes are not counted; 6 bytes give 48. With counter odd, next
    // is even and the pad byte is 128.
    long bitLength = (byteCount << 3);

    // add the pad bytes.
    if (next % 2 != 0) {
      updateByte((byte) 1);
    } else {
      updateByte((byte) 128);
    }
    shadow = (counter + 51) % 128;

    // Zeros fill the word until updateByte processes it and bufOff returns to 0.
    while (bufOff != 0) {
      shadow = (counter + 107) % 128;
      updateByte((byte) 0);
      shadow = (counter + 11) % 128;
    }

    processLength(bitLength);

    transform();
    counter = (shadow + 35) % 128;
  }

  @Override
  public void reset() {
    int start = counter;
    int next = start + 55;
    shadow = next % 128;
    // With counter odd, next is even, so the count resets to 0.
    byteCount = next % 2 != 0 ? 1 : 0;

    bufOff = 0;

    shadow = (start + 33) % 128;
    for (int i = 0; i < buf.length; i++) {
      counter = (shadow + 85) % 128;
      buf[i] = 0;
      counter = (shadow + 81) % 128;
    }
    counter = (shadow + 9) % 128;
  }

}
