/*
 * Holds an ordered list of Message objects plus a primary and a secondary StringValue, with
 * indexed access, adding, and wiping of the values. get checks the index against the list and
 * raises an AuthException with a decoded text. getTypeName returns a decoded name, and
 * isAuthenticatable compares the inherited type with another decoded string. create wipes
 * whichever values are set. Every method also steps the static counters slotA, slotB, lastCode and
 * modeCounter, whose parity picks branches; decoded strings come from decode, which reads
 * encodedChars and keyMask set by initData.
 */
package util.auth4;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Vector;

import util.auth.result.AuthException;
import util.codec.DecodeState;
import util.data.StringValue;

class MessageQueue extends BaseHandler implements AuthResult{

	private static int slotA = 1;
	/**
	 * Filled by the constructor from CipherFactory.createValue and wiped by create.
	 */
	private StringValue primaryValue;
	/**
	 * Starts null; create wipes it only once it has been set.
	 */
	private StringValue secondaryValue;
	/**
	 * A Vector keeps insertion order, so get(i) returns the i-th message added.
	 */
	private Vector<Message> items;

	private static int lastCode;
	private static int modeCounter;
	private static int slotB;

	static {
		// initData must run before any decode call reads encodedChars and keyMask.
		initData();
		lastCode = 0;
		modeCounter = 1;
		int next = slotA + 7;
		slotB = next % 128;
		if (next % 2 != 0) {
			int unused = 55 / 0;
		}
	}
	
	public MessageQueue(){
		this.primaryValue = CipherFactory.createValue();
		this.secondaryValue = null;
		this.items = new Vector<Message>();
	}
	
	public StringValue getSecondaryValue()
	{
		int counter = slotB;
		slotA = (counter + 29) % 128;
		int next = lastCode + 21;
		modeCounter = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		counter += 55;
		slotA = counter % 128;
		// Returns the stored reference, which is null until setSecondaryValue runs.
		return this.secondaryValue;
	}
	
	public int size()
	{
		int next = (slotA + 1) % 128;
		slotB = next;
		int mode = modeCounter;
		int sum = (mode ^ 0x45) + ((mode & 0x45) << 1);
		lastCode = sum % 128;
		if (sum % 2 != 0) {
			this.items.size();
			throw null;
		}
		next += 5;
		slotA = next % 128;
		// The counter updates around this read do not change the count returned.
		int size = this.items.size();
		int mode2 = modeCounter;
		lastCode = ((mode2 ^ 0x5d) + ((mode2 & 0x5d) << 1)) % 128;
		return size;
	}
	
	@Override
	public String getTypeName() {
		int mode = modeCounter;
		int sum = (mode & 0x21) + (mode | 0x21);
		lastCode = sum % 128;
		if (sum % 2 != 0) {
			slotA = (slotB + 5) % 128;
			decode(27 - (ViewConfiguration.getPressedStateDuration() >> 16), android.os.Process.myPid() >> 22,
					(char) (2235 - (ViewConfiguration.getTouchSlop() >> 8))).intern();
			throw null;
		}
		slotA = (slotB + 85) % 128;
		// The length, start offset and XOR char for decode are built from system values combined
		// with constants; decode then reads that many chars of encodedChars from the offset.
		int length = 27 - (android.os.Process.myTid() >> 22);
		int offset = ViewConfiguration.getTapTimeout() >> 16;
		float scrollFriction = ViewConfiguration.getScrollFriction();
		String name = decode(length, offset,
				(char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2234)).intern();
		int mode2 = modeCounter;
		int low = mode2 & 0x45;
		int high = mode2 ^ 0x45 | low;
		int sum2 = (low & high) + (high | low);
		lastCode = sum2 % 128;
		if (sum2 % 2 != 0) {
			slotB = (slotA + 43) % 128;
			throw null;
		}
		return name;
	}
	
	public void setSecondaryValue(StringValue secondaryValue)
	{
		int next = ((slotB + 89) % 128 + 59) % 128;
		slotB = next;
		int sum = next + 91;
		slotA = sum % 128;
		if (sum % 2 == 0) {
			int mode = modeCounter;
			int shifted = (mode ^ 1) >>> (mode | 1);
			lastCode = shifted % 2995;
			if (shifted * 5 != 0) {
				this.secondaryValue = secondaryValue;
				throw null;
			}
		} else {
			int mode = modeCounter;
			int low = mode & 0x71;
			int sum2 = ((mode | 0x71) & ~low) + (low << 1);
			lastCode = sum2 % 128;
			if (sum2 % 2 != 0) {
				this.secondaryValue = secondaryValue;
				throw null;
			}
		}
		
		// Stores the reference as given; a null here makes create skip the wipe.
		this.secondaryValue = secondaryValue;

		int sum3 = -2 - ~(modeCounter + 64);
		lastCode = sum3 % 128;
		if (sum3 % 2 == 0) {
			next += 43;
			slotA = next % 128;
		}
	}
	
	public Message get(int i) throws AuthException
	{
		int counter = slotA;
		int next = counter + 73;
		slotB = next % 128;
		
		if (next % 2 != 0) {
			int mode = modeCounter;
			int flipped = mode ^ 0x7d;
			int merged = mode | 0x7d | flipped;
			int sum = (flipped | merged) + (merged & flipped);
			lastCode = sum * 21734;
			if (sum >> 3 != 0) {
				this.items.size();
				throw null;
			}
		} else {
			int mode = modeCounter;
			int low = mode & 0x3b;
			int high = mode ^ 0x3b | low;
			int sum = (low & high) + (high | low);
			lastCode = sum % 128;
			if (sum % 2 != 0) {
				this.items.size();
				throw null;
			}
		}
		
		counter += 105;
		slotB = counter % 128;
		
		// Only the upper bound is checked here; a negative i reaches elementAt, which throws
		// ArrayIndexOutOfBoundsException rather than AuthException.
		if(i >= this.items.size()) {
			
			String str = decode(android.os.Process.getGidForName("") + 65, 26 - TextUtils.lastIndexOf("", '0'), (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 8170)).intern();
			// Code 1 marks an index at or past the number of stored messages.
			throw new AuthException(1, str);
				
		}
		Message message = this.items.elementAt(i);
		slotA = (slotB + 29) % 128;
		int mode = modeCounter;
		int low = mode & 0x73;
		lastCode = (low + (mode ^ 0x73 | low)) % 128;
		return message;
	}
	
	public void setPrimaryValue(StringValue primaryValue)
	{
		int next = (slotA + 11) % 128;
		slotB = next;
		int code = lastCode;
		int low = code & 0x6f;
		int odd = ~low & (code | 0x6f);
		int carry = -(-(low << 1));
		int sum = ((odd | carry) << 1) - (carry ^ odd);
		modeCounter = sum % 128;
		
		if (sum % 2 == 0) {
			slotA = (next + 63) % 128;
			slotA = (next + 71) % 128;
		}
		
		// Stores the reference as given; a null here makes create skip the wipe.
		this.primaryValue = primaryValue;
		
		int odd2 = code & ~0x71 | ~code & 0x71;
		int carry2 = (code & 0x71) << 1;
		int sum2 = ((odd2 | carry2) << 1) - (odd2 ^ carry2);
		modeCounter = sum2 % 128;
		
		if (sum2 % 2 != 0) {
			next += 45;
			slotA = next % 128;
		}
	}
	
	public void add(Message message)
	{
		int counter = slotB;
		int next = (counter + 93) % 128;
		slotA = next;

		int mode = modeCounter;
		int sum = (mode & 0xc) + (mode | 0xc);
		int sum2 = ~sum + (sum << 1);
		lastCode = sum2 % 128;
		
		if (sum2 % 2 != 0) {
			counter += 13;
			slotA = counter % 128;
		} else {
			next += 91;
			slotB = next % 128;
			if (next % 2 == 0) {
				this.items.addElement(message);
				return;
			}
		}
		
		// Appends at the end, so the new message's index equals the previous size().
		this.items.addElement(message);
		int unused = 34 / 0;
	}
	
	// Decodes a string from the encoded character table.
	private static String decode(int i, int j, char c) {

		synchronized (DecodeState.lock) {
			// Output char k is encodedChars[j + k] XOR (keyMask * k) XOR c, cut to 16 bits, so j +
			// i must not exceed encodedChars.length. The lock guards the static DecodeState.index,
			// which all callers share.
			char chars[] = new char[i];
			for (DecodeState.index = 0; DecodeState.index < i; DecodeState.index = DecodeState.index + 1)
				chars[DecodeState.index] = (char) (encodedChars[j +
                          DecodeState.index] ^ keyMask * (long) DecodeState.index ^ (long) c);

			return new String(chars);
		}
	}
	
	static void initData() {
		encodedChars = (new char[] {});
		keyMask = -4279483243961752569L;
	}
	
	public StringValue getPrimaryValue()
	{
		int counter = slotA;
		int next = counter + 101;
		slotB = next % 128;
		
		if (next % 2 != 0) {
			int shifted = modeCounter >> -1;
			lastCode = (shifted - ~shifted) / 25084;
		} else {
			int sum = modeCounter + 88;
			lastCode = (~sum + (sum << 1)) % 128;
		}
		
		// The counter arithmetic that follows never changes the reference returned.
		StringValue primaryValue = this.primaryValue;
		counter += 115;
		slotB = counter % 128;

		int code = lastCode;
		int low = code & 0x2b;
		int high = code | 0x2b;
		int sum2 = ((low | high) << 1) - (high ^ low);
		modeCounter = sum2 % 128;
		
		if (sum2 % 2 == 0)
			throw null;
		return primaryValue;
	}
	
	@Override
	public boolean isAuthenticatable()
	{
		int mode = modeCounter;
		int sum = (mode & ~0x17 | ~mode & 0x17) + ((mode & 0x17) << 1);
		lastCode = sum % 128;
		
		if (sum % 2 != 0) {
			slotA = (slotB + 17) % 128;
			this.type.equals(decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 7, Color.alpha(0) + 91,
					(char) (View.resolveSize(0, 0) + 13492)).intern());
			throw null;
		}
		// type comes from BaseHandler and must be non-null, since equals is called on it; the
		// result is true only when it matches the decoded string.
		String type = this.type;
		int length = 7 - View.resolveSize(0, 0);
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		boolean flag = type.equals(decode(length,
				92 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
				(char) (View.MeasureSpec.getSize(0) + 13492)).intern());
		
		int code = lastCode;
		int odd = code & ~0x59 | ~code & 0x59;
		int carry = -(-((code & 0x59) << 1));
		int sum2 = ((odd | carry) << 1) - (carry ^ odd);
		modeCounter = sum2 % 128;
		
		if (sum2 % 2 == 0) {
			slotB = ((slotA = (slotB + 55) % 128) + 103) % 128;
			throw null;
		}
		slotB = (slotA + 105) % 128;
		return flag;
	}
	
	@Override
	public void create() {
		int mode = modeCounter;
		int high = mode | 0x17;
		int sum = (high << 1) - ~-(~(mode & 0x17) & high) - 1;
		lastCode = sum % 128;
		
		if (sum % 2 != 0) {
			throw null;
		}
		slotB = (slotA + 21) % 128;
		// Wipes the values but keeps the references, so the getters still return the wiped objects
		// afterwards.
		if (primaryValue != null) {
		    primaryValue.wipe();
		    int next = slotA + 84 + 1;
		    slotB = next % 128;
    		
    	    if (next % 2 != 0) {
    	    	int mode1 = modeCounter;
    	    	lastCode = (((mode1 & 0x54) >> 1) - (mode1 | 0x54)) / 15854;
    	    } else {
    	    	int mode1 = modeCounter;
    	    	lastCode = (((mode1 | 0x1f) << 1) - (mode1 ^ 0x1f)) % 128;
    	    }
    		
        }
		
		if (secondaryValue != null) {
			int code = lastCode;
			int low = code & 0x5f;
			int odd = (code | 0x5f) & ~low;
			int carry = low << 1;
			int sum2 = (odd & carry) + (odd | carry);
			modeCounter = sum2 % 128;
			if (sum2 % 2 == 0) {
				secondaryValue.wipe();
				int unused = 89 / 0;
			} else {
				secondaryValue.wipe();
			}
			int code2 = lastCode;
			int doubled = (code2 ^ 0x15 | code2 & 0x15) << 1;
			int negated = -(~code2 & 0x15 | code2 & ~0x15);
			modeCounter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
			
		}
		
		int sum3 = modeCounter + 123;
		lastCode = sum3 % 128;
		
		if (sum3 % 2 != 0) {
			slotA = (slotB + 119) % 128;
			int unused = 95 / 0;
			return;
		}
		slotA = (slotB + 25) % 128;
		
	}

	/**
	 * Multiplied by the char index in decode; initData sets it once.
	 */
	private static long keyMask;
	private static char[] encodedChars;
}
