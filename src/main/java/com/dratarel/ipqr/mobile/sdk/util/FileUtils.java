/*
 * Copies a picked document from a URI into the app's private files directory and reports its MIME
 * type. getFile asks queryName for the provider's display name, checks that the resulting path
 * stays inside that directory, then streams the content through createFileFromStream. getMimeType
 * works separately, from the URI alone.
 */
package com.dratarel.ipqr.mobile.sdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copy errors are rethrown as unchecked exceptions, so a partial or empty file is not reported as a success.
     */
    private static void createFileFromStream(final InputStream is, final File file) {
        try {
            try(OutputStream os = new FileOutputStream(file)) {
                final byte[] buffer = new byte[4096];
                int count;
                // Reads 4 KiB at a time until read reports end of stream; an existing file with
                // the same name is truncated and overwritten.
                while ((count = is.read(buffer)) > 0)
                    os.write(buffer, 0, count);
                os.flush();
            }
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static File getFile(final Context context, final Uri uri) throws IOException {
        final File   baseDir   = context.getFilesDir();
        final File   file      = new File(baseDir.getPath() + File.separatorChar + queryName(context, uri));
        final String basePath  = baseDir.getCanonicalPath();
        // Canonical paths resolve ".." and links, so a display name like "../x" is refused; the
        // trailing separator stops a sibling such as files2 from passing a prefix test against
        // files.
        if (!file.getCanonicalPath().startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            throw new IOException("File name resolves outside of the files directory");
        }
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            createFileFromStream(is, file);
        } catch (final Exception e) {
            // The RuntimeException from createFileFromStream lands here and is rewrapped, so
            // callers see only IOException.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }

        return file;
    }

    public static String getMimeType(final Context context, final Uri uri) {
        final String extension;

        // content URIs yield the provider's MIME type (null when it reports none); others are
        // looked up by file extension
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            final ContentResolver contentResolver = context.getContentResolver();
            extension = contentResolver.getType(uri);
        } else {
            // For a URI ending in Photo.JPG the extension is JPG, which is looked up as jpg.
            final String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return extension;
    }

    public static String queryName(final Context context, final Uri uri) {
        final Cursor returnCursor =
                context.getContentResolver().query(uri, null, null, null, null);
        final int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        // Only the first row's display name is used, and the cursor is closed once that value has
        // been read.
        returnCursor.moveToFirst();
        final String name = returnCursor.getString(nameIndex);
        returnCursor.close();

        return name;
    }
}
