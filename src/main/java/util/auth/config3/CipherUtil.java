/*
 * Computes HMAC tags and plain digests with Bouncy Castle's SHA-1 and SHA-2 engines, and hands out
 * unkeyed HMac objects. The public methods hmac, digest and createHmac check their arguments, pick
 * an engine by variant and delegate to a private helper, which builds the engine, feeds the whole
 * input and returns an array sized by getDigestSize. Every method also rewrites the shared static
 * counters tau and sigma and tests their parity. Starting from 0 and 1, each returning path leaves
 * tau even and sigma odd, which is the state the next call's checks need.
 */
package util.auth.config3;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * HMACs and digests over SHA-1, SHA-256, SHA-384 or SHA-512, chosen by the variant 1, 256, 384 or 512; hmac
 * keys the HMAC with secret and feeds it message.
 * The tau/sigma arithmetic is counter bookkeeping; an unexpected parity aborts the call.
 */
public final class CipherUtil
{
	/**
	 * Starts at 0; hmac and most helpers read it first, and hmac throws NullPointerException at
	 * once unless it is even on entry.
	 */
	private static int tau;
	/**
	 * Starts at 1; digest and hmacSha384 read it instead of tau, and their checks pass only while
	 * it is odd.
	 */
	private static int sigma = 1;
	/**
	 * Character table that decodeText copies its substring from.
	 */
	private static char[] omega = {};
	
	/**
	 * Accepts only 256, 384 and 512; any other variant, 1 included, is rejected with
	 * IllegalArgumentException after the null and empty checks on secret and message.
	 */
	public static byte[] hmac(byte[] secret, byte[] message, int variant)
	{
		int state = tau;
		int low = state & 0x1D;
		// The expression reduces to tau + 29: for tau = 0 it gives 29, odd, so the check passes,
		// while an odd tau gives an even sum and throws.
		int bitCount = (~low & (state | 0x1D)) - ~-(-(low << 1)) - 1;
		sigma = bitCount % 128;
		if( bitCount % 2 == 0 )
		{
			throw null;
		}
		if (secret == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		// Reduces to tau + 41, so for even tau mod2 is odd; mod2 is reused below by the 384 and
		// 512 branches.
		int bitCount2 = -2 - ~((state ^ 0x2A) + ((state & 0x2A) << 1));
		int mod2 = bitCount2 % 128;
		sigma = mod2;
		if( bitCount2 % 2 == 0 )
		{
			int length = secret.length;
			throw null;
		}
		if (secret.length == 0)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		if (message == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		// Because mod2 is odd here, bitCount3 is even and only the else branch's empty-message
		// check runs; from tau = 0, mod2 is 41 and tau becomes 50.
		int bitCount3 = mod2 + 9;
		int mod3 = bitCount3 % 128;
		tau = mod3;
		if( bitCount3 % 2 != 0 )
		{
			int length = message.length;
			int zero = 63 / 0;
			if (length == 0)
			{
				throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
			}
		}
		else if (message.length == 0)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		if (variant == 256)
		{
			int mix = mod3 ^ 0x69;
			int carry = (mod3 & 0x69) << 1;
			// Reduces to mod3 + 105; hmacSha256 assigns sigma again before it reads it.
			sigma = (((mix | carry) << 1) - (mix ^ carry)) % 128;
			byte[] encoded = hmacSha256(secret, message);
			int current = sigma;
			// Equals sigma + 97, where sigma is hmacSha256's last odd value, so tau ends even;
			// traced from tau = 0, the call ends with sigma 73 and tau 42.
			tau = ((current & 0x61) + (current | 0x61)) % 128;
			return encoded;
		}
		if (variant == 384)
		{
			mod2 += 52;
			// -2 - ~x equals x - 1, and mod2 + 52 is odd, so bitCount4 is even and the else branch
			// computes the tag.
			int bitCount4 = -2 - ~mod2;
			tau = bitCount4 % 128;
			byte[] enc;
			if( bitCount4 % 2 != 0 )
			{
				enc = hmacSha384(secret, message);
				int zero = 42 / 0;
			}
			else
			{
				enc = hmacSha384(secret, message);
			}
			return enc;
		}
		if (variant != 512)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, false, "").intern());
		}
		// Reduces to mod2 + 7, even for odd mod2, so control reaches the tag computation below.
		int bitCount5 = ((mod2 | 7) << 1) - (mod2 ^ 7);
		tau = bitCount5 % 128;
		if( bitCount5 % 2 != 0 )
		{
			hmacSha512(secret, message);
			throw null;
		}
		byte[] enc = hmacSha512(secret, message);
		int current = sigma;
		// Reduces to sigma + 75; hmacSha512 leaves sigma odd, so tau ends even for the next call.
		tau = (-2 - ~(((current | 0x4C) << 1) - (current ^ 0x4C))) % 128;
		return enc;
	}
	
	/**
	 * Repeats hmac's argument checks, keys an HMac over SHA-256 with the whole secret, absorbs the
	 * whole message and returns the 32-byte tag; with even tau its checks reduce to tau + 7 and
	 * tau + 125, both odd.
	 */
	private static byte[] hmacSha256(byte[] secret, byte[] message)
	{
		int state = tau;
		int bitCount = state + 7;
		sigma = bitCount % 128;
		if( bitCount % 2 == 0 )
		{
			throw null;
		}
		if (secret == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		int bitCount2 = (state ^ 0x7D) - ~-(-((state & 0x7D) << 1)) - 1;
		sigma = bitCount2 % 128;
		if (bitCount2 % 2 == 0)
		{
			int length = secret.length;
			throw null;
		}
		if (secret.length == 0)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		if (message == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		// Reduces to tau + 23, odd; the closing check adds 15 to it, giving an even tau.
		sigma = ((state & ~0x17 | ~state & 0x17) - ~((state & 0x17) << 1) - 1) % 128;
		if (message.length == 0)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		KeyParameter kp = new KeyParameter(secret, 0, secret.length);
		SHA256Digest engine = new SHA256Digest();
		HMac hmac = new HMac(engine);
		hmac.init(kp);
		hmac.update(message, 0, message.length);
		byte[] output = new byte[engine.getDigestSize()];
		hmac.doFinal(output, 0);
		int current = sigma;
		int low = current & 0xF;
		int bitCount3 = ((current | 0xF) & ~low) - ~(low << 1) - 1;
		tau = bitCount3 % 128;
		if (bitCount3 % 2 != 0)
		{
			throw null;
		}
		return output;
	}
	
	/**
	 * Same flow over SHA-512, returning a 64-byte tag; mod reduces to tau + 43, odd, and bitCount
	 * to mod + 43, even, so the message check below is reached.
	 */
	private static byte[] hmacSha512(byte[] secret, byte[] message)
	{
		int state = tau;
		int low = state & 0x2B;
		int mod = (low - ~(state ^ 0x2B | low) - 1) % 128;
		sigma = mod;
		if (secret == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		int low2 = mod & 0x69;
		tau = ((~low2 & (mod | 0x69)) - ~-(-(low2 << 1)) - 1) % 128;
		if (secret.length == 0)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		if (message == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		int low3 = mod & 0x2B;
		int mix = -(-(mod ^ 0x2B | low3));
		int bitCount = (low3 ^ mix) + ((mix & low3) << 1);
		tau = bitCount % 128;
		if (bitCount % 2 != 0)
		{
			int length = message.length;
			throw null;
		}
		if (message.length == 0)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		KeyParameter kp = new KeyParameter(secret, 0, secret.length);
		SHA512Digest engine = new SHA512Digest();
		HMac hmac = new HMac(engine);
		hmac.init(kp);
		hmac.update(message, 0, message.length);
		byte[] output = new byte[engine.getDigestSize()];
		hmac.doFinal(output, 0);
		int current = sigma;
		// Reduces to sigma + 39, even because sigma still holds the odd mod.
		tau = (((current | 0x27) << 1) - ~-(~current & 0x27 | current & ~0x27) - 1) % 128;
		return output;
	}
	
	/**
	 * Unlike the other helpers it starts from sigma, which hmac has just set to the odd mod2; its
	 * checks reduce to sigma plus 85, 105, 89 and 57, all even, so the else branches run and a
	 * 48-byte tag is returned.
	 */
	private static byte[] hmacSha384(byte[] secret, byte[] message)
	{
		int state = sigma;
		int bitCount = (state ^ 0x55) + ((state & 0x55) << 1);
		tau = bitCount % 128;
		if( bitCount % 2 != 0 )
		{
			throw null;
		}
		if (secret == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		int low = state & 0x69;
		int bitCount2 = low - ~(state ^ 0x69 | low) - 1;
		tau = bitCount2 % 128;
		if (bitCount2 % 2 != 0)
		{
			int length = secret.length;
			int zero = 67 / 0;
			if (length == 0)
			{
				throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
			}
		}
		else if (secret.length == 0)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		if (message == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		int mix = state ^ 0x59;
		int shifted = (state & 0x59 | mix) << 1;
		int negated = -mix;
		int bitCount3 = ((shifted | negated) << 1) - (shifted ^ negated);
		tau = bitCount3 % 128;
		if( bitCount3 % 2 != 0 )
		{
			int length = message.length;
			int zero = 45 / 0;
			if (length == 0)
			{
				throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
			}
		}
		else if (message.length == 0)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, "").intern());
		}
		KeyParameter kp = new KeyParameter(secret, 0, secret.length);
		SHA384Digest engine = new SHA384Digest();
		HMac hmac = new HMac(engine);
		hmac.init(kp);
		hmac.update(message, 0, message.length);
		byte[] output = new byte[engine.getDigestSize()];
		hmac.doFinal(output, 0);
		int current = sigma;
		int mix2 = current ^ 0x39;
		int shifted2 = (current & 0x39 | mix2) << 1;
		int negated2 = -mix2;
		int bitCount4 = (shifted2 ^ negated2) + ((shifted2 & negated2) << 1);
		tau = bitCount4 % 128;
		if( bitCount4 % 2 != 0 )
		{
			int zero = 36 / 0;
		}
		return output;
	}
	
	/**
	 * Hashes the whole input once and returns SHA-1's 20 bytes; only null is rejected, so an empty
	 * array is hashed.
	 */
	private static byte[] sha1(byte[] input)
	{
		int state = tau;
		int low = state & 0xD;
		int mix = (state | 0xD) & ~low;
		int shifted = low << 1;
		// Reduces to tau + 13; digest passes an even tau, so sigma becomes odd.
		sigma = (((mix | shifted) << 1) - (mix ^ shifted)) % 128;
		if (input == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, null).intern());
		}
		SHA1Digest engine = new SHA1Digest();
		engine.update(input, 0, input.length);
		byte[] output = new byte[engine.getDigestSize()];
		engine.doFinal(output, 0);
		int current = tau;
		int bitCount = (current ^ 0x75) - ~-(-((current & 0x75) << 1)) - 1;
		sigma = bitCount % 128;
		if (bitCount % 2 == 0)
		{
			int zero = 85 / 0;
		}
		return output;
	}
	
	private static byte[] sha256(byte[] input)
	{
		// Needs tau even for this odd sum; the closing check reduces to sigma + 91 and leaves tau
		// even.
		int bitCount = tau + 19;
		sigma = bitCount % 128;
		if( bitCount % 2 == 0 )
		{
			throw null;
		}
		if (input == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, null).intern());
		}
		SHA256Digest engine = new SHA256Digest();
		engine.update(input, 0, input.length);
		byte[] output = new byte[engine.getDigestSize()];
		engine.doFinal(output, 0);
		int current = sigma;
		int sum = (current & 0x5C) + (current | 0x5C);
		int bitCount2 = ~sum + (sum << 1);
		tau = bitCount2 % 128;
		if (bitCount2 % 2 != 0)
		{
			throw null;
		}
		return output;
	}
	
	private static byte[] sha512(byte[] input)
	{
		int state = tau;
		int low = state & 0x1B;
		int mix = (state | 0x1B) & ~low;
		int shifted = low << 1;
		sigma = ((mix ^ shifted) + ((mix & shifted) << 1)) % 128;
		if (input == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, null).intern());
		}
		SHA512Digest engine = new SHA512Digest();
		engine.update(input, 0, input.length);
		byte[] output = new byte[engine.getDigestSize()];
		engine.doFinal(output, 0);
		int current = tau;
		// No parity test here; this reduces to tau + 85, odd when digest passes an even tau.
		sigma = (((current | 0x56) << 1) - (current ^ 0x56) - 1) % 128;
		return output;
	}
	
	private static byte[] sha384(byte[] input)
	{
		// Starts from sigma: the first check reduces to sigma + 71 and the second to tau + 21, so
		// an odd sigma passes both.
		int state = sigma;
		int low = state & 0x47;
		int shifted = (state ^ 0x47 | low) << 1;
		int negated = -((state | 0x47) & ~low);
		int bitCount = ((shifted | negated) << 1) - (negated ^ shifted);
		tau = bitCount % 128;
		if( bitCount % 2 != 0 )
		{
			throw null;
		}
		if (input == null)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, true, null).intern());
		}
		SHA384Digest engine = new SHA384Digest();
		engine.update(input, 0, input.length);
		byte[] output = new byte[engine.getDigestSize()];
		engine.doFinal(output, 0);
		int current = tau;
		int bitCount2 = (current & 0x15) + (current | 0x15);
		sigma = bitCount2 % 128;
		if( bitCount2 % 2 == 0 )
		{
			throw null;
		}
		return output;
	}
	
	/**
	 * Returns a new HMac with no key; the caller must call init before update. With even tau the
	 * first test reduces to tau + 33, odd, so variant 1 selects SHA-1, 256, 384 and 512 select
	 * SHA-2 engines, and anything else is rejected.
	 */
	public static HMac createHmac(int variant)
	{
		int state = tau;
		int low = state & 0x21;
		int high = state | 0x21;
		int bitCount = (low ^ high) + ((high & low) << 1);
		sigma = bitCount % 128;
		if (bitCount % 2 == 0 ? variant == 0 : variant == 1)
		{
			HMac hmac = new HMac(new SHA1Digest());
			int current = sigma;
			int low2 = current & 0xF;
			int mix = -(-(current ^ 0xF | low2));
			int bitCount2 = (low2 ^ mix) + ((mix & low2) << 1);
			tau = bitCount2 % 128;
			if (bitCount2 % 2 != 0)
			{
				int zero = 27 / 0;
			}
			return hmac;
		}
		if (variant == 256)
		{
			HMac hmac = new HMac(new SHA256Digest());
			int current = tau;
			int shifted = (current | 0x75) << 1;
			int negated = -(current ^ 0x75);
			sigma = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
			return hmac;
		}
		if (variant == 384)
		{
			HMac hmac = new HMac(new SHA384Digest());
			int current = tau;
			sigma = ((current & ~0x53 | ~current & 0x53) + ((current & 0x53) << 1)) % 128;
			return hmac;
		}
		if (variant != 512)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, false, "").intern());
		}
		HMac hmac = new HMac(new SHA512Digest());
		tau = (sigma + 53) % 128;
		return hmac;
	}
	
	public static byte[] digest(byte[] input, int variant)
	{
		int state = sigma;
		int sum = (state & 0x2C) + (state | 0x2C);
		// ~sum + 2 * sum equals sum - 1, so mod is sigma + 43; with sigma = 1 it is 44.
		int bitCount = ~sum + (sum << 1);
		int mod = bitCount % 128;
		tau = mod;
		// Both sides of the conditional are variant == 1, so parity does not affect the choice.
		if (bitCount % 2 != 0 ? variant == 1 : variant == 1)
		{
			// Reduces to sigma + 121, even for odd sigma, so sha1 runs once on the else path.
			int bitCount2 = (state ^ 0x79) + ((state & 0x79) << 1);
			tau = bitCount2 % 128;
			byte[] transformed;
			if( bitCount2 % 2 != 0 )
			{
				transformed = sha1(input);
				int zero = 31 / 0;
			}
			else
			{
				transformed = sha1(input);
			}
			int current = sigma;
			int low = current & 0x1D;
			int mix = -(-(current ^ 0x1D | low));
			int bitCount3 = (low ^ mix) + ((mix & low) << 1);
			tau = bitCount3 % 128;
			if( bitCount3 % 2 != 0 )
			{
				int zero = 36 / 0;
			}
			return transformed;
		}
		if (variant == 256)
		{
			// With odd sigma, sigma + 75 here and sigma + 11 below are even, so each branch
			// returns a single hash.
			state += 75;
			tau = state % 128;
			if( state % 2 != 0 )
			{
				sha256(input);
				throw null;
			}
			return sha256(input);
		}
		if (variant == 384)
		{
			state += 11;
			tau = state % 128;
			byte[] transformed;
			if( state % 2 != 0 )
			{
				transformed = sha384(input);
				int zero = 96 / 0;
			}
			else
			{
				transformed = sha384(input);
			}
			return transformed;
		}
		if (variant != 512)
		{
			throw new IllegalArgumentException(decodeText(new int[] { }, false, "").intern());
		}
		int low = mod & 0x53;
		// Reduces to mod + 83, odd because mod is sigma + 43 and therefore even.
		sigma = (((mod ^ 0x53 | low) << 1) - (~low & (mod | 0x53))) % 128;
		byte[] output = sha512(input);
		int current = sigma;
		int low2 = current & 0x11;
		int bitCount4 = low2 - ~-(-(current ^ 0x11 | low2)) - 1;
		tau = bitCount4 % 128;
		if( bitCount4 % 2 != 0 )
		{
			throw null;
		}
		return output;
	}
	
	/**
	 * Decodes a string from the shared character table.
	 *
	 * @param params
	 *            offset, length, subtrahend and rotation
	 * @param isInverse
	 *            whether the characters are read back to front
	 * @param text
	 *            flag string; a byte of 1 adds one to the character
	 * @return the decoded string
	 */
	private static String decodeText(int[] params, boolean isInverse, String text)
	{
		try
		{
			byte[] symbols = text != null ? text.getBytes("") : null;
			int index = 0;
			int offset = params[0];
			int subLength = params[1];
			int xVar = params[2];
			int chVar = params[3];
			char[] s0 = omega;
			char[] s = new char[subLength];
			// Takes params[1] chars of omega starting at params[0]; arraycopy throws if that range
			// leaves the table.
			System.arraycopy(s0, offset, s, 0, subLength);
			if (symbols != null)
			{
				tau = (sigma + 59) % 128;
				char[] s2 = new char[subLength];
				char prev = '\0';
				// Each output char is twice the input char, plus the flag, minus the previous
				// output; for s = {3, 5} and flags {1, 0} this gives 7 and then 3.
				for (int j = 0; j < subLength; ++j)
				{
					if (symbols[j] == 1)
					{
						s2[j] = (char) ((s[j] << 1) + 1 - prev);
					}
					else
					{
						s2[j] = (char) ((s[j] << 1) - prev);
					}
					prev = s2[j];
				}
				s = s2;
			}
			// Rotates left by chVar: with five chars and chVar = 2, abcde becomes cdeab.
			if (chVar > 0)
			{
				sigma = (tau + 35) % 128;
				char[] s2 = new char[subLength];
				System.arraycopy(s, 0, s2, 0, subLength);
				int split = subLength - chVar;
				System.arraycopy(s2, 0, s, split, chVar);
				System.arraycopy(s2, chVar, s, 0, split);
			}
			if (isInverse)
			{
				char[] s2 = new char[subLength];
				int jx = 0;
				// On passes where step is odd, the loop copies s back to front, one char per pass.
				while (jx < subLength)
				{
					int step = tau + 41;
					sigma = step % 128;
					if (step % 2 == 0)
					{
						s2[jx] = s[subLength % jx % 1];
						jx += 70;
						continue;
					}
					s2[jx] = s[subLength - jx - 1];
					jx++;
				}
				s = s2;
			}
			// The subtraction comes last, so it applies to chars already flagged, rotated and
			// reversed.
			if (xVar > 0)
			{
				for (; index < subLength; index++)
				{
					s[index] -= params[2];
				}
			}
			return new String(s);
		}
		catch (Throwable thrown)
		{
			// Every failure, checked exceptions included, propagates unchanged, so callers see the
			// original exception type.
			throw sneakyThrow(thrown);
		}
	}
	
	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is unchecked and erased, so the original object is thrown; the RuntimeException
		// return type only lets callers write throw.
		throw (T) thrown;
	}
}
