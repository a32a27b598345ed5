package com.dratarel.mobile.hybrid.boofcv;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.utils.BundleConstants;

import java.util.List;

import boofcv.abst.fiducial.QrCodeDetector;
import boofcv.alg.fiducial.qrcode.QrCode;
import boofcv.android.camera2.VisualizeCamera2Activity;
import boofcv.factory.fiducial.ConfigQrCode;
import boofcv.factory.fiducial.FactoryFiducial;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;

/**
 * Camera screen of photo pay: scans frames for a QR code and returns its text with the QR type it
 * was started for, or the picked file (image or PDF) for the caller to decode. Result codes:
 * RESULT_OK, RESULT_CANCELED, 987 on a scan error, 989 without camera permission.
 */
public class BoofCVCameraActivity extends VisualizeCamera2Activity {

    public static final String EXTRA_QR_TEXT = "QR_TEXT";
    public static final String EXTRA_QR_DATA_TYPE = "QR_DATA_TYPE";
    public static final String EXTRA_QR_PICTURE_DATA = "QR_PICTURE_DATA";
    public static final String EXTRA_QR_FLIK_DATA = BundleConstants.QR_FLIK_TYPE_KEY;
    public static final String EXTRA_QR_OPEN_PAY = BundleConstants.QR_OPEN_PAY_KEY;

    /**
     * Request code of the file chooser; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int IMPORT_QR_CODE = 40;

    /**
     * One detector serves every frame; processImage reads its detections right after process, so
     * those two calls must stay together.
     */
    private final QrCodeDetector<GrayU8> detector = FactoryFiducial.qrcode(new ConfigQrCode(), GrayU8.class);
    private String qrType;
    /**
     * Set once a result is chosen, so frames still arriving before finish takes effect are not
     * decoded again and no second result is set.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without camera permission the screen ends at once with 989, before the camera or any
        // view is created.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(989);
            finish();
            return;
        }
        // Copied into the result unchanged; a null type leaves the QR_DATA_TYPE extra out.
        qrType = getIntent().getStringExtra(BundleConstants.QR_TYPE_KEY);

        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        startCamera(layout, null);

        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("photopay_qr_scan_message_correct_locale"));
        layout.addView(message, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        String importMessage = getIntent().getStringExtra("photopay_qr_code_import_correct_locale");
        // The import button is shown only when the caller passes its label.
        if (importMessage != null) {
            Button importButton = new Button(this);
            importButton.setText(importMessage);
            importButton.setOnClickListener(v -> importQrCode());
            layout.addView(importButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
    }

    @Override
    protected void processImage(ImageBase image) {
        // Only gray frames are scanned; any other frame, and every frame after a result, is
        // dropped.
        if (!(image instanceof GrayU8) || finished)
            return;
        detector.process((GrayU8) image);
        List<QrCode> found = detector.getDetections();
        for (QrCode qr : found) {
            // The first detection with a non-empty message wins; detections that could not be
            // decoded are skipped.
            if (qr.message != null && !qr.message.isEmpty()) {
                finished = true;
                Intent data = new Intent();
                data.putExtra(EXTRA_QR_TEXT, qr.message);
                if (qrType != null)
                    data.putExtra(EXTRA_QR_DATA_TYPE, qrType);
                // Result and finish are posted to the UI thread; meanwhile finished already stops
                // further frames.
                runOnUiThread(() -> {
                    setResult(RESULT_OK, data);
                    finish();
                });
                return;
            }
        }
    }

    private void importQrCode() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
        try {
            startActivityForResult(Intent.createChooser(intent, null), IMPORT_QR_CODE);
        } catch (RuntimeException e) {
            setResult(987);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // A cancelled pick, another request code or a missing URI leaves the camera scanning.
        if (requestCode != IMPORT_QR_CODE || resultCode != RESULT_OK || resultData == null || resultData.getData() == null)
            return;
        finished = true;
        Intent data = new Intent();
        // Only the URI string is returned; the caller opens and decodes the file.
        data.putExtra(EXTRA_QR_PICTURE_DATA, resultData.getData().toString());
        if (qrType != null)
            data.putExtra(EXTRA_QR_DATA_TYPE, qrType);
        setResult(RESULT_OK, data);
        finish();
    }
}
