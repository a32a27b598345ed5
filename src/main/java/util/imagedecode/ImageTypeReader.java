/*
 * Lets decoding code ask the same three questions of an image (its format, its EXIF orientation
 * and its decoded Bitmap) whether the source is a ParcelFileDescriptor, an InputStream, a
 * ByteBuffer, a File or a byte array. Each nested reader keeps its source with the Glide header
 * parsers and the ArrayPool. Before every read it rewinds, rewraps or reopens that source, so the
 * calls may come in any order and more than once. Type and orientation come from
 * ImageHeaderParserUtils trying the parser list, and pixels come from BitmapFactory.
 */
package util.imagedecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

interface ImageTypeReader {

    /**
     * Each implementation hands its source to ImageHeaderParserUtils, which tries the parsers in
     * list order.
     */
    ImageHeaderParser.ImageType getImageType() throws IOException;

    /**
     * May be null because BitmapFactory returns null when the data cannot be decoded, or when
     * options.inJustDecodeBounds asks only for the size fields.
     */
    @Nullable
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    /**
     * Only the stream-backed reader does work here; the other readers hold nothing that needs
     * releasing.
     */
    void close();

    /**
     * Returns the orientation reported by the parsers, or ImageHeaderParser.UNKNOWN_ORIENTATION
     * when none of them finds one.
     */
    int getImageOrientation() throws IOException;

    /**
     * Limited to API 21 and above, matching the descriptor rewinder it is built on.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    final class DescriptorImageReader implements ImageTypeReader {
        private final ArrayPool pool;
        private final List<ImageHeaderParser> parsers;
        private final ParcelFileDescriptorRewinder rewinder;

        DescriptorImageReader(
                ParcelFileDescriptor parcelFileDescriptor,
                List<ImageHeaderParser> parsers,
                ArrayPool pool) {
            this.pool = Preconditions.checkNotNull(pool);
            this.parsers = Preconditions.checkNotNull(parsers);
            // The rewinder seeks the descriptor back to offset 0 on each use, so header sniffing
            // and decoding both start at the first byte.
            rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            // The rewinder itself is passed, not a stream, so the utility can rewind it before
            // each parser reads.
            return ImageHeaderParserUtils.getType(parsers, rewinder, pool);
        }

        @Nullable
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // decodeFileDescriptor reads from the descriptor's current offset, so without this
            // rewind a decode after getImageType would start past the header.
            FileDescriptor fileDescriptor = rewinder.rewindAndGet().getFileDescriptor();
            return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        }

        /**
         * The descriptor is not closed here, so whoever passed it in keeps ownership of it.
         */
        @Override
        public void close() {
            // Do nothing.
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, rewinder, pool);
        }
    }

    final class StreamImageReader implements ImageTypeReader {
        private final ArrayPool pool;
        private final List<ImageHeaderParser> parsers;
        private final InputStreamRewinder streamWrapper;

        StreamImageReader(
                InputStream is, List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
            pool = Preconditions.checkNotNull(byteArrayPool);
            this.parsers = Preconditions.checkNotNull(parsers);
            // The rewinder wraps the stream in a pooled, marked buffer so that each rewindAndGet
            // resets it to the start of the data.
            streamWrapper = new InputStreamRewinder(is, byteArrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            // Rewinding first means the type check works even after an earlier decode has consumed
            // the stream.
            return ImageHeaderParserUtils.getType(parsers, streamWrapper.rewindAndGet(), pool);
        }

        @Nullable
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(streamWrapper.rewindAndGet(), null, options);
        }

        @Override
        public void close() {
            // Releases the pooled buffer behind the wrapped stream; after this the reader should
            // not be read again.
            streamWrapper.cleanup();
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, streamWrapper.rewindAndGet(), pool);
        }
    }

    final class BufferImageReader implements ImageTypeReader {
        private final ByteBuffer buffer;
        private final List<ImageHeaderParser> parsers;
        private final ArrayPool pool;

        /**
         * Unlike the descriptor and stream readers, the arguments are not null-checked, so a null
         * buffer fails only at the first read.
         */
        BufferImageReader(ByteBuffer buffer, List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
            this.buffer = buffer;
            this.parsers = parsers;
            pool = byteArrayPool;
        }

        private InputStream openStream() {
            // Resetting the position to 0 before wrapping makes every decode see the whole buffer,
            // even after a parser has moved the position.
            return ByteBufferUtil.toStream(ByteBufferUtil.rewind(buffer));
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            // This ByteBuffer overload of getType takes no pool, since the data is already in
            // memory.
            return ImageHeaderParserUtils.getType(parsers, ByteBufferUtil.rewind(buffer));
        }

        @Nullable
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) {
            // Declares no IOException because the stream is backed by memory rather than I/O.
            return BitmapFactory.decodeStream(openStream(), null, options);
        }

        @Override
        public void close() {
            // Do nothing.
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, ByteBufferUtil.rewind(buffer), pool);
        }
    }

    final class FileImageReader implements ImageTypeReader {
        private final File file;
        private final List<ImageHeaderParser> parsers;
        private final ArrayPool pool;

        /**
         * The file is opened anew for each call, so this reader holds no open handle between
         * calls.
         */
        FileImageReader(File file, List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
            this.file = file;
            this.parsers = parsers;
            pool = byteArrayPool;
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            InputStream is = null;
            try {
                is = new RecyclableBufferedInputStream(new FileInputStream(file), pool);
                return ImageHeaderParserUtils.getType(parsers, is, pool);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // Ignored.
                    }
                }
            }
        }

        @Nullable
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws FileNotFoundException {
            InputStream is = null;
            try {
                is = new RecyclableBufferedInputStream(new FileInputStream(file), pool);
                return BitmapFactory.decodeStream(is, null, options);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // Ignored.
                    }
                }
            }
        }

        @Override
        public void close() {
            // Do nothing.
        }

        @Override
        public int getImageOrientation() throws IOException {
            InputStream is = null;
            try {
                is = new RecyclableBufferedInputStream(new FileInputStream(file), pool);
                return ImageHeaderParserUtils.getOrientation(parsers, is, pool);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // Ignored.
                    }
                }
            }
        }
    }

    final class ArrayImageReader implements ImageTypeReader {
        private final byte[] bytes;
        private final List<ImageHeaderParser> parsers;
        private final ArrayPool pool;

        /**
         * Keeps the caller's array reference, so later changes the caller makes to the array show
         * up in later reads.
         */
        ArrayImageReader(byte[] bytes, List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
            this.bytes = bytes;
            this.parsers = parsers;
            pool = byteArrayPool;
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            // A fresh wrapper on each call starts at position 0, so no rewind is needed.
            return ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(bytes));
        }

        @Nullable
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) {
            // Decodes the whole array, from offset 0 through bytes.length.
            return BitmapFactory.decodeByteArray(bytes, 0 /*offset*/, bytes.length, options);
        }

        @Override
        public void close() {
            // Do nothing
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, ByteBuffer.wrap(bytes), pool);
        }
    }

}
