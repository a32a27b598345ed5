/*
 * Static argument checks that throw IllegalArgumentException with one shared message for null
 * objects, null or empty strings, and null or zero-length byte arrays.
 */
package util.validation;

import android.text.TextUtils;

public final class Preconditions {
    private static final String ERROR_MESSAGE = "Param can not be null or empty!";

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException(ERROR_MESSAGE);
        }
    }

    public static void checkNotEmpty(String str) {
        // TextUtils.isEmpty is true for null as well as "", so both fail.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(ERROR_MESSAGE);
        }
    }

    public static void checkBytesNotEmpty(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            throw new IllegalArgumentException(ERROR_MESSAGE);
        }
    }
}
