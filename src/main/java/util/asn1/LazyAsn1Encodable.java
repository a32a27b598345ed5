/*
 * Defers reading ASN.1 content until it is asked for. loadObject reads the remaining elements from
 * the StreamParser given to the constructor and wraps them in a LoadedSequence. toAsn1Object calls
 * loadObject and turns an IOException into an IllegalStateException whose message is fetched from
 * the exception by reflection. Anything that fails on that path leaves through rethrow without
 * being declared.
 */
package util.asn1;

import java.io.IOException;
import java.lang.reflect.Method;

public class LazyAsn1Encodable implements EncodableParser
{
    private StreamParser source;
    public static final int LIMIT = 192;
    public static final byte[] EMPTY = new byte[0];

    // Rebuilds a string from the byte table, each byte shifting the running value.
    private static String decodeString(int n, short app, int inn) {
        int    len    = inn * 4;
        int    shift  = 4 - n * 2;
        byte[] src    = EMPTY;
        int    skip   = 103 - app * 2;
        byte[] result = new byte[len + 10];
        int    idx    = len + 9;
        int    end;
        int    last;
        if (src == null) {
            end = 0;
            last = shift;
        } else {
            int pos = 0;
            result[pos] = (byte) skip;
            end = pos + 1;
            if (pos == idx) {
                return new String(result, 0);
            }
            last = shift;
            shift = src[shift];
        }
        do {
            last++;
            int pos = end;
            skip = skip + -shift - 7;
            result[pos] = (byte) skip;
            end = pos + 1;
            if (pos == idx) {
                break;
            }
            shift = src[last];
        } while (true);
        return new String(result, 0);
    }

    @Override
    public Primitive loadObject() throws IOException {
        // Reads from the parser held in source, so calling this before the constructor has set it
        // is not possible; an IOException from readElements goes straight to the caller.
        return new LoadedSequence(source.readElements());
    }

    LazyAsn1Encodable(StreamParser source) {
        this.source = source;
    }

    @Override
    public Primitive toAsn1Object() {
        try {
            try {
                return loadObject();
            } catch (IOException e) {
                String message;
                try {
                    // The method name is built at run time by decodeString and looked up with no
                    // parameter types, then invoked on the caught exception with no arguments; its
                    // return value is cast to String for the new exception's message.
                    Method getMessage = IOException.class.getMethod(decodeString(0, (short) 0, (int) ((byte) 0)), null);
                    message = (String) getMessage.invoke(e, null);
                } catch (Throwable failure) {
                    // Reflection wraps an error raised inside the invoked method as the cause of
                    // another exception, so the cause is thrown when present and the reflective
                    // failure itself otherwise.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                throw new IllegalStateException(message);
            }
        } catch (Throwable t) {
            // Every throwable from the block, checked or not, is passed on unchanged instead of
            // being wrapped.
            throw rethrow(t);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
