package com.dratarel.mobile.hybrid.launcher;

import android.graphics.Bitmap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import boofcv.alg.fiducial.qrcode.QrCodeEncoder;
import boofcv.alg.fiducial.qrcode.QrCodeGeneratorImage;
import boofcv.struct.image.GrayU8;

/**
 * The launcher's {@code code <png> <text>}: writes a picture of the QR code of the text (a {@code \n} in it is a new
 * line), as printed on a payment slip or shown at a till, for the {@code camera} and {@code pick} steps; a name ending
 * in {@code .pdf} gets a one-page PDF with the picture on it.
 */
public final class CodePicture {

    private CodePicture() {
    }

    public static void write(String png, String text) throws Exception {
        // 6 is the pixels per QR module, so each module is a 6 by 6 block and the picture grows
        // with the code's version.
        QrCodeGeneratorImage generator = new QrCodeGeneratorImage(6);
        generator.render(new QrCodeEncoder().addAutomatic(text.replace("\\n", "\n")).fixate());
        GrayU8 gray = generator.getGray();
        Bitmap bitmap = Bitmap.createBitmap(gray.width, gray.height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < gray.height; y++)
            for (int x = 0; x < gray.width; x++) {
                int v = gray.get(x, y);
                // The grey value 0 to 255 goes into red, green and blue at full alpha: 0 gives
                // 0xFF000000 black, 255 gives 0xFFFFFFFF white.
                bitmap.setPixel(x, y, 0xFF000000 | (v << 16) | (v << 8) | v);
            }
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, picture);
        if (!png.endsWith(".pdf")) {
            Files.write(Paths.get(png), picture.toByteArray());
            return;
        }
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            pdf.addPage(page);
            PDImageXObject image = PDImageXObject.createFromByteArray(pdf, picture.toByteArray(), "code");
            try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                // PDF y runs up from the bottom, so a 200 by 200 point picture 72 points (one
                // inch) below the top starts at about 841.9 - 272 = 569.9.
                content.drawImage(image, 72, PDRectangle.A4.getHeight() - 72 - 200, 200, 200);
            }
            Files.deleteIfExists(Paths.get(png));
            pdf.save(png);
        }
    }
}
