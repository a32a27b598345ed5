package com.dratarel.mobile.hybrid.launcher;

import android.graphics.Bitmap;

import boofcv.alg.fiducial.qrcode.QrCodeEncoder;
import boofcv.alg.fiducial.qrcode.QrCodeGeneratorImage;
import boofcv.struct.image.GrayU8;

import com.dratarel.mobile.hybrid.HalApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The shop's side of an IPQR payment, at the bank server stand-in that the app reaches:
 * {@code merchant qr <amount> <png>} asks it for the shop's payment QR code for the amount (e.g. 3596,13) and writes
 * the code as a picture with BoofCV's QR encoder; {@code merchant payments} prints the payments that it holds for the
 * shop, with their states.
 */
final class IpqrMerchant {

    static void step(String[] w) throws Exception {
        String server = ((HalApplication) RuntimeEnvironment.getApplication()).getBaseUrl() + "/ipqr/merchant/";
        if ("payments".equals(w[1])) {
            System.out.println("server: shop payments " + get(server + "payments"));
            return;
        }
        String[] args = w[2].split("\\s+");
        String text = get(server + "qr?amount=" + URLEncoder.encode(args[0], StandardCharsets.UTF_8));
        QrCodeGeneratorImage generator = new QrCodeGeneratorImage(8);
        generator.render(new QrCodeEncoder().addAutomatic(text).fixate());
        GrayU8 gray = generator.getGray();
        Bitmap bitmap = Bitmap.createBitmap(gray.width, gray.height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < gray.height; y++)
            for (int x = 0; x < gray.width; x++)
                bitmap.setPixel(x, y, 0xFF000000 | gray.get(x, y) * 0x010101);
        try (FileOutputStream out = new FileOutputStream(args[1])) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("server: shop payment QR " + text + " -> " + args[1]);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
