package com.dratarel.mobile.hybrid.launcher;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Host stand-in: the device's PDF renderer ({@code android.graphics.pdf.PdfRenderer} and its {@code Page}), whose
 * native part Robolectric does not have, handed on to Apache PDFBox. Registered for the launcher and the tests in
 * {@code src/test/resources/robolectric.properties}. As on a device: a file that is not a PDF throws
 * {@link IOException}, a password-protected one {@link SecurityException}; page sizes are in points; a page is drawn
 * over the bitmap, scaled to it unless a transform is given; closing the renderer closes its file.
 */
@Implements(PdfRenderer.class)
public class PdfEngine {

    /**
     * Handed to each Page so it can reach this shadow through Shadow.extract.
     */
    @RealObject
    private PdfRenderer real;
    private ParcelFileDescriptor input;
    private PDDocument document;
    private PDFRenderer renderer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        try {
            document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
        } catch (InvalidPasswordException e) {
            // On failure the caller gets no renderer to close, so the descriptor is closed here.
            input.close();
            throw new SecurityException("password required or incorrect password");
        } catch (IOException e) {
            input.close();
            throw e;
        }
        this.input = input;
        renderer = new PDFRenderer(document);
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Indexes count from 0; the page count itself is out of range.
        if (index < 0 || index >= getPageCount())
            throw new IllegalArgumentException("Invalid page index");
        // This runs the Page constructor taking (PdfRenderer, int), which the Page shadow's
        // __constructor__ below implements.
        return Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[]{PdfRenderer.class, int.class},
                new Object[]{real, index});
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
        input.close();
    }

    /** A page: its size in points and its drawing. */
    @Implements(PdfRenderer.Page.class)
    public static class Page {
        private PdfEngine pdf;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.pdf = Shadow.extract(renderer);
            this.index = index;
        }

        private PDRectangle box() {
            PDPage page = pdf.document.getPage(index);
            PDRectangle box = page.getCropBox();
            // A rotation of 90 or 270 swaps the sides: an A4 crop box of about 595 by 842 points
            // becomes 842 by 595.
            return page.getRotation() % 180 == 0 ? box : new PDRectangle(box.getHeight(), box.getWidth());
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // Truncated: 595.28 points gives 595.
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) throws IOException {
            int width = destination.getWidth(), height = destination.getHeight();
            // The default fits the page to the bitmap on each axis: a 595-point page on a
            // 1190-pixel bitmap scales by 2.
            AffineTransform at = AffineTransform.getScaleInstance((double) width / getWidth(), (double) height / getHeight());
            if (transform != null) {
                float[] m = new float[9];
                transform.getValues(m);
                // A given matrix replaces the fit scale rather than adding to it; its perspective
                // entries are dropped.
                at = new AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y], m[Matrix.MSKEW_X], m[Matrix.MSCALE_Y],
                        m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]);
            }
            // The page is drawn on its own transparent image, then composited over the bitmap's
            // pixels, so what the bitmap held shows where the page draws nothing.
            BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = page.createGraphics();
            g.setBackground(new Color(0, true));
            if (clip != null)
                g.clip(new Rectangle(clip.left, clip.top, clip.width(), clip.height()));
            g.transform(at);
            pdf.renderer.renderPageToGraphics(index, g);
            g.dispose();
            int[] pixels = new int[width * height];
            destination.getPixels(pixels, 0, width, 0, 0, width, height);
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, width, height, pixels, 0, width);
            g = image.createGraphics();
            g.drawImage(page, 0, 0, null);
            g.dispose();
            image.getRGB(0, 0, width, height, pixels, 0, width);
            destination.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        @Implementation
        protected void close() {
        }
    }
}
