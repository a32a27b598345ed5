/*
 * Turns an XML string into a DOM Document with a platform DocumentBuilder, and turns parse
 * failures into an AuthException with code 1. That exception's text joins a prefix from
 * decodeBlock with a detail string read reflectively from the caught exception. The static int
 * fields are counters stepped modulo 128 as methods run. decodeBlock and decodeString build
 * strings from the static key arrays, and decodeBlock works through shared CipherState fields
 * while it holds CipherState.LOCK. Anything thrown leaves parse unchecked through sneakyThrow.
 */
package util.core.auth.account;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import util.auth.result.AuthException;
import util.codec.CipherState;

/**
 * XmlDocumentParser is a utility class for authentication xml -> document parsing
 */
public class XmlDocumentParser implements AuthConfig {
	
	/**
	 * Runs from the static initializer after stateA is set to 1: stateB becomes (1 + 35) % 128 =
	 * 36 and stateA becomes (36 + 103) % 128 = 11.
	 */
	static void initEmpty() {
		int counter = stateB = (stateA + 35) % 128;
		emptyBytes = new byte[]{};
		sentinel = 242;
		stateA = (counter + 103) % 128;
	}

	public XmlDocumentParser () throws AuthException {
		
	}
	
	@Override
	public Document parse(String xml) throws AuthException  {
		try {
			Document document;
			try {
				DocumentBuilderFactory createInstance = DocumentBuilderFactory.newInstance();
				// Whitespace-only element content and comments are left out of the resulting tree.
				createInstance.setIgnoringElementContentWhitespace(true);
				createInstance.setIgnoringComments(true);
				// Turning off external general and parameter entities stops the parser from
				// loading outside content named in the input; a parser that rejects either feature
				// keeps its default and parsing goes on.
				try {
					createInstance.setFeature("http://xml.org/sax/features/external-general-entities", false);
					createInstance.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (ParserConfigurationException ignored) {
					// the platform parser does not support these features
				}
				DocumentBuilder newDocumentBuilder = createInstance.newDocumentBuilder();
				InputSource inputSource = new InputSource();
				inputSource.setCharacterStream(new StringReader(xml));
				document = newDocumentBuilder.parse(inputSource);
			} catch (Exception e) {
				// parse failures end in an AuthException
				try {
					// The prefix comes from decodeBlock, whose numeric arguments are offset by
					// platform calls; the caught exception's detail text is appended below.
					StringBuilder message = new StringBuilder().append(decodeBlock(-381069923 - TextUtils.indexOf("", "", 0, 0),
							(ViewConfiguration.getKeyRepeatDelay() >> 16) + 969998167,
							(byte) -TextUtils.indexOf("", '0'), (short) (55 - KeyEvent.keyCodeFromString("")),
							(ViewConfiguration.getDoubleTapTimeout() >> 16) - 68).intern());
					String detail;
					try {
						Class cls = Exception.class;
						byte zero = (byte) 0;
						// A no-arg method whose name decodeString yields is looked up on Exception
						// and invoked on the caught exception; its String result is the detail.
						detail = (String) cls.getMethod(decodeString(zero, zero, zero), new Class[0]).invoke(e, new Object[0]);
					} catch (Throwable failure) {
						// Reflection wraps a failure inside the invoked method, so the cause is
						// rethrown in place of the wrapper when there is one.
						Throwable cause = failure.getCause();
						if (cause != null) {
							throw cause;
						}
						throw failure;
					}
					throw new AuthException(1, message.append(detail).toString());
				} catch (Exception e2) {
					throw e2;
				}
			}
			// Steps stateC from stateD after a successful parse; the returned document does not
			// depend on it.
			int state = stateD;
			int doubled = (state | 0x35) << 1;
			int negated = -(~state & 0x35 | state & ~0x35);
			stateC = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
			return document;
		} catch (Throwable thrown) {
			// Checked and unchecked throwables alike leave parse here without being declared.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * T is erased, so the cast performs no check and the original throwable is thrown unchanged;
	 * the RuntimeException return type only lets callers write throw sneakyThrow(t).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static int seedA;
    private static int seedC;
    private static int stateA;
    private static int stateB;
    private static int stateC;
    private static int stateD;
    private static int keyOffset;
    private static byte[] keyBytes;
    private static short[] keyShorts;
    public static int sentinel;
    public static byte[] emptyBytes;
	/**
	 * seedA is added to key-table indexes and seedC to the first char in decodeBlock, and
	 * keyOffset is added to every requested length there.
	 */
	static void initKeys() {
		seedC = 381069997;
		seedA = -969998167;
		int offsetBytes = 67;
		keyBytes = new byte[]{};
		keyOffset = offsetBytes;
	}
	static {
		// Order matters: initEmpty reads stateA and writes stateB, so stateA is set first; at the
		// end stateA becomes (36 + 101) % 128 = 9.
		stateA = 1;
		initKeys();
		initEmpty();
		stateC = 0;
		stateD = 1;
		stateA = (stateB + 101) % 128;
	}
	/**
	 * Fills size * 3 + 8 bytes, or 8 when all arguments are 0. The first byte is 116 + 3 * base,
	 * and each later byte adds key[keyIndex] + 2 to the one before, with key read from emptyBytes
	 * starting at index 4 - offset * 4. The bytes become chars through the String(byte[], hibyte)
	 * constructor with hibyte 0.
	 */
	private static String decodeString(int offset, int base, byte size) {
		int counter = stateB;
		stateA = (counter + 69) % 128;
		byte[] key = emptyBytes;
		int length = (size * 3) + 8;
		int keyIndex = 3 - (offset * 4);
		int value = 116 + (3 * base);
		byte[] output = new byte[length];
		int position;
		if (key == null) {
			counter += 13;
			stateA = counter % 128;
			if (counter % 2 == 0) {
				throw null;
			}
			value = length + value + 2;
			position = 0;
		} else {
			position = 0;
		}
		while (true) {
			int next = position + 1;
			output[position] = (byte) value;
			keyIndex++;
			if (next == length) {
				return new String(output, 0);
			}
			value = value + key[keyIndex] + 2;
			position = next;
		}
	}
 	/**
 	 * Holds CipherState.LOCK because index, current, previous and count are shared static fields.
 	 * The length is lengthDelta + keyOffset; when that is -1, it is instead read from the key
 	 * table at seedA + index, plus keyOffset. The first char is charBase + seedC, and each later
 	 * char adds ((key + shift) ^ mask) to the one before. The key table is read backward from
 	 * index + length - 2 + seedA, plus one when the length came from the table. A length of 0 or
 	 * less gives an empty string.
 	 */
 	private static String decodeBlock(int charBase, int index, byte mask, short shift, int lengthDelta) {
 		synchronized (CipherState.LOCK) {
            StringBuilder append = new StringBuilder();
            int offset = keyOffset;
            int length = lengthDelta + offset;
            int lengthFromKey = 0;
            if (length == -1) {
                lengthFromKey = 1;
            }
            if (lengthFromKey != 0) {
                if (keyBytes != null) {
                    length = (byte) (keyBytes[seedA + index] + offset);
                } else {
                    length = (short) (keyShorts[seedA + index] + offset);
                }
            }
            if (length > 0) {
                CipherState.index = index + length - 2 + seedA + lengthFromKey;
                append.append(CipherState.current = (char) (charBase + seedC));
                CipherState.previous = CipherState.current;
                CipherState.count = 1;
                while (CipherState.count < length) {
                    if (keyBytes != null) {
                        byte keyByte = keyBytes[CipherState.index--];
                        CipherState.current = (char) (CipherState.previous + ((byte) (keyByte + shift) ^ mask));
                    } else {
                        short keyShort = keyShorts[CipherState.index--];
                        CipherState.current = (char) (CipherState.previous + ((short) (keyShort + shift) ^ mask));
                    }
                    append.append(CipherState.current);
                    CipherState.previous = CipherState.current;
                    CipherState.count++;
                }
            }
            return append.toString();        }
    }
	
}
