// Stand-in for BoofCV's Android bitmap conversion (boofcv-android is not served here): only the
// conversion the app calls, Bitmap to a gray image by averaging the colour channels.
package boofcv.android;

import android.graphics.Bitmap;

import boofcv.struct.image.GrayU8;

public final class ConvertBitmap {

    private ConvertBitmap() {}

    public static GrayU8 bitmapToGray(Bitmap input, GrayU8 output, byte[] storage) {
        if (output == null) {
            output = new GrayU8(input.getWidth(), input.getHeight());
        } else {
            output.reshape(input.getWidth(), input.getHeight());
        }
        int[] pixels = new int[input.getWidth() * input.getHeight()];
        input.getPixels(pixels, 0, input.getWidth(), 0, 0, input.getWidth(), input.getHeight());
        for (int y = 0; y < output.height; y++) {
            for (int x = 0; x < output.width; x++) {
                int p = pixels[y * output.width + x];
                output.set(x, y, (((p >> 16) & 0xFF) + ((p >> 8) & 0xFF) + (p & 0xFF)) / 3);
            }
        }
        return output;
    }
}
