/*
 * Checks that the scan screen finds a payment QR code in a picture file. writeQrPicture renders
 * text as a QR image with BoofCV, turns it into an Android bitmap and saves it as a PNG in the
 * cache directory. The test passes that file's Uri to handlePictureDecode. The scan activity is
 * built only after the fake key store, the SDK's config and its data holder are set up. A second
 * test checks the MIME type lookup for a content Uri that carries no type.
 */
package com.dratarel.ipqr.mobile.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import boofcv.alg.fiducial.qrcode.QrCode;
import boofcv.alg.fiducial.qrcode.QrCodeEncoder;
import boofcv.alg.fiducial.qrcode.QrCodeGeneratorImage;
import boofcv.struct.image.GrayU8;

import com.dratarel.ipqr.mobile.sdk.FakeAndroidKeyStore;
import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * An imported picture of a payment QR code is decoded with BoofCV.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IPQRScanQRPageActivityTest {

    private static final String BILL = "K:PR|V:01|C:1|R:160000000012345654|N:EPS AD|I:RSD3596,13|SF:189";

    private static File writeQrPicture(Context context, String text) throws IOException {
        // Each QR module is drawn as an 8 by 8 pixel block of the gray image.
        QrCodeGeneratorImage generator = new QrCodeGeneratorImage(8);
        generator.render(new QrCodeEncoder().addAutomatic(text).fixate());
        GrayU8 gray = generator.getGray();
        Bitmap bitmap = Bitmap.createBitmap(gray.width, gray.height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < gray.height; y++) {
            for (int x = 0; x < gray.width; x++) {
                int v = gray.get(x, y);
                // Copies the gray value into red, green and blue with full alpha, so v = 255 gives
                // 0xFFFFFFFF and v = 0 gives opaque black.
                bitmap.setPixel(x, y, 0xFF000000 | (v << 16) | (v << 8) | v);
            }
        }
        // Every call writes the same cache file, so the second picture in the test replaces the
        // first.
        File file = new File(context.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void importedPictureYieldsThePaymentCode() throws IOException {
        FakeAndroidKeyStore.install();
        Context context = RuntimeEnvironment.getApplication();
        ConfigDataHolder.init(context, "ipqr_sdk_config.yml");
        DataHolder.init(context);
        // setup() runs the activity through create, start and resume, with the NEED_JWT extra set
        // to true.
        IPQRScanQRPageActivity activity = Robolectric.buildActivity(IPQRScanQRPageActivity.class,
                new Intent(context, IPQRScanQRPageActivity.class).putExtra("NEED_JWT", true)).setup().get();

        // The decoded code's message must equal the encoded text exactly. A code that is not a
        // payment yields null.
        QrCode found = activity.handlePictureDecode(Uri.fromFile(writeQrPicture(context, BILL)));
        assertEquals(BILL, found.message);
        // a code that is not a payment is not returned
        assertNull(activity.handlePictureDecode(Uri.fromFile(writeQrPicture(context, "https://example.org|"))));
    }

    @Test
    public void documentWithoutATypeHasNoMimeType() {
        assertNull(FileUtils.getMimeType(RuntimeEnvironment.getApplication(), Uri.parse("content://documents/qr")));
    }
}
