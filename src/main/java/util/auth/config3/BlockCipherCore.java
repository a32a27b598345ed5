package util.auth.config3;

public class BlockCipherCore
{
	// Round function: one table lookup per byte of the word, combined with add, xor, add.
	public static int substitute(int word)
	{
		return (CipherTables.instance.sBoxes[0][word >>> 24] + CipherTables.instance.sBoxes[1][word >>> 16 & 255]
				^ CipherTables.instance.sBoxes[2][word >>> 8 & 255])
				+ CipherTables.instance.sBoxes[3][word & 255];
	}
	
	public static void reverse(int[] arr)
	{
		for (int x = 0; x < arr.length / 2; ++x)
		{
			int i = arr[x];
			arr[x] = arr[arr.length - x - 1];
			arr[arr.length - x - 1] = i;
		}
	}
	
	// 16 rounds over a block of four chars; the key array is used back to front unless forward is set.
	public static int[] processBlock(char[] block, int[] key, boolean forward)
	{
		int a = (block[0] << 16) + block[1];
		int b = (block[2] << 16) + block[3];
		if( !forward )
		{
			reverse(key);
		}
		for (int i = 0; i < 16; ++i)
		{
			int temp = b;
			b = a ^ key[i];
			a = temp ^ substitute(b);
		}
		a = a ^ key[16];
		b = b ^ key[17];
		int[] r = new int[] { b, a };
		block[0] = (char) (b >>> 16);
		block[1] = (char) b;
		block[2] = (char) (a >>> 16);
		block[3] = (char) a;
		if( !forward )
		{
			reverse(key);
		}
		return r;
	}
}
