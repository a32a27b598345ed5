package com.dratarel.ipqr.mobile.sdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import boofcv.alg.fiducial.qrcode.QrCode;
import boofcv.alg.fiducial.qrcode.QrCodeEncoder;
import boofcv.alg.fiducial.qrcode.QrCodeGeneratorImage;
import boofcv.struct.image.GrayU8;

import com.dratarel.ipqr.mobile.sdk.ISendPaymentCallback;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.model.Constants;
import com.dratarel.ipqr.mobile.sdk.model.PaymentStatusCode;

/**
 * Shows the payer's one-time code as a QR code and as digits, for the merchant to read, and then
 * follows the payment (PAYMENT_ID extra) until its final status.
 */
public class IPQRShowQRPageActivity extends Activity {

    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no generated token, only the name, the address and the status are shown.
        String token = DataHolder.getInstance().getTokenGenerated();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra(Constants.NAME));
        layout.addView(name);
        TextView address = new TextView(this);
        address.setText(getIntent().getStringExtra(Constants.ADDRESS));
        layout.addView(address);
        if (token != null) {
            ImageView qrView = new ImageView(this);
            qrView.setImageBitmap(renderQr(token));
            layout.addView(qrView);
            TextView tokenView = new TextView(this);
            tokenView.setText(token);
            tokenView.setTextSize(28);
            layout.addView(tokenView);
        }
        statusView = new TextView(this);
        statusView.setText(PaymentStatusCode.INITIATED.getDescription());
        layout.addView(statusView);
        setContentView(layout);

        String paymentId = getIntent().getStringExtra(Constants.PAYMENT_ID);
        if (paymentId != null && DataHolder.getInstance().getIpqrMobileInterface() != null) {
            // The status check runs on its own thread. Its callbacks may arrive there too, which
            // is why showStatus posts to the UI thread.
            new Thread(() -> DataHolder.getInstance().getIpqrMobileInterface().checkPaymentStatus(paymentId, new ISendPaymentCallback() {
                @Override
                public void onError(int resultCode) {
                    // A result code that matches no PaymentStatusCode leaves the shown status
                    // unchanged.
                    for (PaymentStatusCode code : PaymentStatusCode.values()) {
                        if (code.getStatus() == resultCode) {
                            showStatus(code);
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    showStatus(PaymentStatusCode.EXECUTED);
                }

                @Override
                public void onTimeout() {
                    // A timeout is shown as EXPIRED.
                    showStatus(PaymentStatusCode.EXPIRED);
                }
            })).start();
        }
    }

    private void showStatus(PaymentStatusCode code) {
        runOnUiThread(() -> statusView.setText(code.getDescription()));
    }

    private static Bitmap renderQr(String text) {
        // The encoder picks the encoding mode and the QR size for the text.
        QrCode qr = new QrCodeEncoder().addAutomatic(text).fixate();
        // Each QR module is drawn 8 pixels wide.
        QrCodeGeneratorImage generator = new QrCodeGeneratorImage(8);
        generator.render(qr);
        GrayU8 gray = generator.getGray();
        Bitmap bitmap = Bitmap.createBitmap(gray.width, gray.height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < gray.height; y++) {
            for (int x = 0; x < gray.width; x++) {
                int v = gray.get(x, y);
                // The gray value v (0..255) goes into R, G and B with full alpha. For example, v =
                // 0 gives 0xFF000000 (black) and v = 255 gives 0xFFFFFFFF (white).
                bitmap.setPixel(x, y, 0xFF000000 | (v << 16) | (v << 8) | v);
            }
        }
        return bitmap;
    }
}
