/*
 * A SecureRandom that also serves as a RandomGenerator; nextBytes fills the buffer through
 * SecureRandom and updates the counters around it.
 */
package util.auth.config3;

import java.security.SecureRandom;
import util.session.codec.RandomGenerator;

public final class SecureRandomSource extends SecureRandom implements RandomGenerator
{
	private static int phase;
	private static int lastMod = 1;
	
	// Counter arithmetic around the delegated call; an even result aborts with a NullPointerException.
	@Override
	public void nextBytes(byte[] buffer)
	{
		int state = phase;
		int low = state & 0x7D;
		// phase is never assigned and stays 0, so this is 125 and the later sum is 17; both are
		// odd, so neither throw runs.
		int bitCount = ((state ^ 0x7D | low) << 1) - ~-((state | 0x7D) & ~low) - 1;
		lastMod = bitCount % 128;
		int parity = bitCount % 2;
		super.nextBytes(buffer);
		if( parity == 0 )
		{
			throw null;
		}
		int state2 = phase;
		int low2 = state2 & 0x11;
		int bitMash2 = (state2 | 0x11) & ~low2;
		int shifted2 = low2 << 1;
		int bitCount2 = (bitMash2 ^ shifted2) + ((bitMash2 & shifted2) << 1);
		lastMod = bitCount2 % 128;
		if( bitCount2 % 2 == 0 )
		{
			throw null;
		}
	}
}
