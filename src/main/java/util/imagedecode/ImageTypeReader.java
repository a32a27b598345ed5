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

import util.helpers.ByteBuffers;
import util.helpers.Checks;
import util.pools.BufferPool;

interface ImageTypeReader {

    ImageHeaderParser.ImageType getImageType() throws IOException;

    @Nullable
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    void close();

    int getImageOrientation() throws IOException;

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    final class DescriptorImageReader implements ImageTypeReader {
        private final BufferPool pool;
        private final List<ImageHeaderParser> parsers;
        private final ParcelFileDescriptorRewinder rewinder;

        DescriptorImageReader(
                ParcelFileDescriptor parcelFileDescriptor,
                List<ImageHeaderParser> parsers,
                BufferPool pool) {
            this.pool = Checks.notNull(pool);
            this.parsers = Checks.notNull(parsers);
            rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.e(parsers, rewinder, pool);
        }

        @Nullable
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            FileDescriptor fileDescriptor = rewinder.c().getFileDescriptor();
            return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        }

        @Override
        public void close() {
            // Do nothing.
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.a(parsers, rewinder, pool);
        }
    }

    final class StreamImageReader implements ImageTypeReader {
        private final BufferPool pool;
        private final List<ImageHeaderParser> parsers;
        private final InputStreamRewinder streamWrapper;

        StreamImageReader(
                InputStream is, List<ImageHeaderParser> parsers, BufferPool byteArrayPool) {
            pool = Checks.notNull(byteArrayPool);
            this.parsers = Checks.notNull(parsers);
            streamWrapper = new InputStreamRewinder(is, byteArrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.f(parsers, streamWrapper.c(), pool);
        }

        @Nullable
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(streamWrapper.c(), null, options);
        }

        @Override
        public void close() {
            streamWrapper.a();
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.b(parsers, streamWrapper.c(), pool);
        }
    }

    final class BufferImageReader implements ImageTypeReader {
        private final ByteBuffer buffer;
        private final List<ImageHeaderParser> parsers;
        private final BufferPool pool;

        BufferImageReader(ByteBuffer buffer, List<ImageHeaderParser> parsers, BufferPool byteArrayPool) {
            this.buffer = buffer;
            this.parsers = parsers;
            pool = byteArrayPool;
        }

        private InputStream openStream() {
            return ByteBuffers.toStream(ByteBuffers.rewind(buffer));
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, ByteBuffers.rewind(buffer));
        }

        @Nullable
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) {
            return BitmapFactory.decodeStream(openStream(), null, options);
        }

        @Override
        public void close() {
            // Do nothing.
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, ByteBuffers.rewind(buffer), pool);
        }
    }

    final class FileImageReader implements ImageTypeReader {
        private final File file;
        private final List<ImageHeaderParser> parsers;
        private final BufferPool pool;

        FileImageReader(File file, List<ImageHeaderParser> parsers, BufferPool byteArrayPool) {
            this.file = file;
            this.parsers = parsers;
            pool = byteArrayPool;
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            InputStream is = null;
            try {
                is = new PooledBufferedInputStream(new FileInputStream(file), pool);
                return ImageHeaderParserUtils.f(parsers, is, pool);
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
                is = new PooledBufferedInputStream(new FileInputStream(file), pool);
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
                is = new PooledBufferedInputStream(new FileInputStream(file), pool);
                return ImageHeaderParserUtils.b(parsers, is, pool);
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
        private final BufferPool pool;

        ArrayImageReader(byte[] bytes, List<ImageHeaderParser> parsers, BufferPool byteArrayPool) {
            this.bytes = bytes;
            this.parsers = parsers;
            pool = byteArrayPool;
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(bytes));
        }

        @Nullable
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) {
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
