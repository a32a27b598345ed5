/*
 * Holds a CipherKey and an IV array set at construction and returns them through the KeyIvProvider
 * getters; the array reference is stored and returned as is, never copied.
 */
package util.auth.config3;

import util.session.codec.CipherKey;
import util.session.codec.KeyIvProvider;

/** key-iv holder */
class KeyIvHolder implements KeyIvProvider
{
	private static int alpha;
	private static int beta = 1;
	private final CipherKey cipherKey;
	private final byte[] iv;
	
	KeyIvHolder(CipherKey cipherKey, byte[] iv)
	{
		this.cipherKey = cipherKey;
		this.iv = iv;
	}
	
	@Override
	public CipherKey getCipherKey()
	{
		int state = beta;
		CipherKey key = cipherKey;
		int mix = state & ~0x6B | ~state & 0x6B;
		int carry = (state & 0x6B) << 1;
		alpha = ((mix & carry) + (carry | mix)) % 128;
		return key;
	}
	
	@Override
	public byte[] getIv()
	{
		int state = beta;
		byte[] value = iv;
		int mix = state ^ 0x51;
		int carry = -(-((state & 0x51) << 1));
		// beta is never reassigned and stays 1, so this is always 82, even.
		int bitCount = (mix & carry) + (carry | mix);
		alpha = bitCount % 128;
		if( bitCount % 2 != 0 )
		{
			int zero = 83 / 0;
		}
		return value;
	}
}
