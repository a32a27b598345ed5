package util.crypto;

import java.security.SecureRandom;

import util.cipher.AuthUtils;

/**
 * {@link java.security.SecureRandom} subclass that routes every byte request through
 * {@link AuthUtils#fill(byte[])}.
 */
class ByteFillingRandom extends SecureRandom {
  @Override public synchronized void nextBytes(byte[] out) {
    AuthUtils.fill(out);
  }
}
