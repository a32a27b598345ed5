/*
 * Decodes an InputStream into a Bitmap on API 28 and above through the platform ImageDecoder. The
 * whole stream is read into a ByteBuffer, which becomes an ImageDecoder.Source for Glide's
 * BitmapImageDecoderResourceDecoder to decode at the requested width, height and options.
 */
package util.imagedecode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

    @Override
    public Resource<Bitmap> decode(
            @NonNull InputStream source, int width, int height, @NonNull Options options)
            throws IOException {
        // The stream is read to its end into memory first, because the ImageDecoder source here is
        // built from a buffer rather than from the stream.
        ImageDecoder.Source decodeSource = ImageDecoder.createSource(ByteBufferUtil.fromStream(source));
        return decoder.decode(decodeSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Accepts every stream without reading it, so this decoder claims any InputStream it is
        // offered.
        return true;
    }
}
