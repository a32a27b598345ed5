/*
 * Declares one operation turning a StringValue and salt into bytes.
 */
package util.auth4;

import util.data.StringValue;

interface Transform {
	
	byte[] transform(StringValue pw, byte[] salt);
}
