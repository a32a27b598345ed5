/*
 * Exception that carries a numeric code together with the message and cause passed to
 * AuthWrapperException; each getCode call also advances two static counters.
 */
package util.device.id;

import util.errors.AuthWrapperException;

public class CodedException extends AuthWrapperException
{
   private int errorCode = 1002;

   private int code;

	private static int seed = 1;

	private static int cache;
	
	public CodedException(int code, String rawMessage, Throwable cause)
   {
      super(cause, rawMessage);

      this.code = code;

   }

   public int getCode()
   {

		int seedX = seed;

		// These steps give cache = (seed + 15) % 128 and seed = (cache + 77) % 128; for example,
		// seed 1 gives cache 16 and then seed 93.
		int lowBits = seedX & 15;

		int leftShiftSum = (seedX ^ 15 | lowBits) << 1;
		int rightShiftComplement = -((seedX | 15) & ~lowBits);

		cache = ((leftShiftSum & rightShiftComplement) + (rightShiftComplement | leftShiftSum)) % 128;

		int mask77Sum = ((cache & 77) + (cache | 77)) % 128;

		seed = mask77Sum;

		return code;
   }
}
