package util.imagedecode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

import util.helpers.ByteBuffers;
import util.loading.DataDecoder;
import util.loading.DecodeOptions;
import util.resource.ResourceHandle;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class StreamBitmapDecoder implements DataDecoder<InputStream, Bitmap> {
    private final SourceBitmapDecoder decoder = new SourceBitmapDecoder();

    @Override
    public ResourceHandle<Bitmap> decode(
            @NonNull InputStream source, int width, int height, @NonNull DecodeOptions options)
            throws IOException {
        ImageDecoder.Source decodeSource = ImageDecoder.createSource(ByteBuffers.fromStream(source));
        return decoder.decode(decodeSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull DecodeOptions options) throws IOException {
        return true;
    }
}
