package util.digest;

public class KeyParam implements ByteSource {

  private byte[] key;
  // bookkeeping counters; their parities keep the guarded branch below from being taken
  private static int shadow, counter = 1;

  public KeyParam(byte[] key) {
    // A null key throws NullPointerException on key.length.
    this(key, 0, key.length);
  }

  public KeyParam(byte[] key, int keyOff, int keyLen) {
    // The key is copied, so later changes to the caller's array do not reach it.
    this.key = new byte[keyLen];

    ByteCopier.copy(key, keyOff, this.key, 0, keyLen);
  }

  public byte[] getBytes() {
    shadow = (counter + 49) % 128;
    byte[] buf = key;
    int next = shadow + 9;
    counter = next % 128;
    if (next % 2 == 0) {
      int z = 85 / 0;
    }
    // The stored array itself is returned, so any change a caller makes alters this key.
    return buf;
  }

}
