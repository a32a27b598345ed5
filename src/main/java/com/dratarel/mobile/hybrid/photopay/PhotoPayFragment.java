/*
 * Lets the user scan a QR code with the camera activity or import a picture or PDF, and turns the
 * result into a web view action. scanLauncher receives the camera result and dispatches it. A
 * picture URI goes through processImageUri, which renders PDF pages or decodes JPEG and PNG files
 * and keeps the first QR code whose slip code matches PaymentSlip.qrPrefix. Flik and open-pay text
 * is validated and handed on; any other text is mapped to payment JSON by PhotoPayResultExtractor
 * and sent to the main web view. onViewCreated reads scanCountry before starting the flow. A
 * missing camera permission is requested with code 30, and onRequestPermissionsResult restarts the
 * flow.
 */
package com.dratarel.mobile.hybrid.photopay;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.AppNavigator;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.boofcv.BoofCVCameraActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.model.flik.FlikPosQrCodeResult;
import com.dratarel.mobile.hybrid.photopay.qr.R;
import com.dratarel.mobile.hybrid.web.WebLoadListener;
import com.dratarel.mobile.hybrid.web.api.DoFlikQRResult;
import com.dratarel.mobile.hybrid.web.api.DoPhotoPayResult;
import com.dratarel.mobile.model.JsonData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import boofcv.abst.fiducial.QrCodeDetector;
import boofcv.alg.fiducial.qrcode.QrCode;
import boofcv.android.ConvertBitmap;
import boofcv.factory.fiducial.ConfigQrCode;
import boofcv.factory.fiducial.FactoryFiducial;
import boofcv.struct.image.GrayU8;
import util.payslip.PaymentSlip;

public class PhotoPayFragment extends BaseNativeFragment {

    /**
     * Page identifier returned by pageName.
     */
    public static String pageId = "photopay";

    /**
     * Slip type handed to PhotoPayResultExtractor; extract returns data only when this is "SI" or
     * "AL".
     */
    private String scanCountry;
    /**
     * Prompt texts passed to the camera activity as intent extras.
     */
    private String scanMessage;
    private String importMessage;

    /**
     * True only when the QR data type extra is present and equals type exactly; a missing extra
     * gives false.
     */
    private boolean hasExtraValue(String type, Intent data) {
        if (data.hasExtra(BoofCVCameraActivity.EXTRA_QR_DATA_TYPE)) {
            if (data.getStringExtra(BoofCVCameraActivity.EXTRA_QR_DATA_TYPE).equals(type))
                return true;
        }
        return false;
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts. A
     * result is handled as a picture URI, a Flik code, an open-pay code or a payment slip, in that
     * order.
     */
    ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent data = result.getData();
            int resultCode = result.getResultCode();
            if (resultCode == Activity.RESULT_OK && data != null) {

                // check QRcode via picture
                if ((data.getExtras() != null) && (data.getExtras().get(BoofCVCameraActivity.EXTRA_QR_PICTURE_DATA) != null) && (!data.getExtras().get(BoofCVCameraActivity.EXTRA_QR_PICTURE_DATA).toString().isEmpty())) {
                    Uri pickedFileUri = Uri.parse(data.getExtras().get(BoofCVCameraActivity.EXTRA_QR_PICTURE_DATA).toString());
                    processImageUri(pickedFileUri);

                } else {// end QRcode via picture

                    String value = data.getStringExtra(BoofCVCameraActivity.EXTRA_QR_TEXT);

                    /*
                     * if hflik qr code
                     */
                    if (hasExtraValue(BoofCVCameraActivity.EXTRA_QR_FLIK_DATA, data)) {
                        boolean isValid = false;

                        // A null parse result or a code that fails isValid both lead to an error
                        // dialog whose button restarts scanning.
                        FlikPosQrCodeResult flikQrCodeData = FlikPosQrCodeResult.Companion.createFromString(value);
                        if (flikQrCodeData != null) {
                            isValid = flikQrCodeData.isValid();
                        }

                        if (isValid) {
                            new DoFlikQRResult(activity).executeOnMainWebView(flikQrCodeData.createString(), new WebLoadListener() {
                                @Override
                                public void onLoaded(String pageId) {
                                    // Once the web result has loaded, the web page is opened
                                    // unless the current page is "prelogin".
                                    if (!"prelogin".equals(activity.getCurrentPage())) {
                                        activity.getNavigator().openPage(null, AppNavigator.OpenAction.WebOpenOnly);
                                    }
                                }
                            });
                            // Called right after the web call is queued, without waiting for
                            // onLoaded.
                            activity.onActivityShown();
                        } else {
                            showErrorDialog(getString(R.string.photopay_qr_not_supported));
                        }
                    } else /*
                     * else if openpay
                     */ if (hasExtraValue(BoofCVCameraActivity.EXTRA_QR_OPEN_PAY, data)) {
                        // Only exactly six characters are accepted: "AB12CD" is passed on, "AB12C"
                        // shows the error dialog.
                        if (value.length() == 6) {
                            activity.processOpenPayQr(value, true);
                        } else {
                            showErrorDialog(getString(R.string.photopay_qr_not_supported));
                        }
                    } else {
                        // Text of any other type is treated as payment slip data; a null result
                        // from extractPaymentJson becomes an error in submitPaymentData.
                        submitPaymentData(extractPaymentJson(value));
                    }
                }
            } else if (resultCode == 987) {
                onScanError();
            } else if (resultCode == 989) {
                showCameraPermissionWarning();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                onScanCanceled();
            }
        }
    });

    /**
     * A null json shows the not-supported error and closes the screen; otherwise the JSON is
     * logged and run on the main web view.
     */
    private void submitPaymentData(String json) {

        if (json == null) {
            showErrorMessage(R.string.photopay_qr_not_supported);
        } else {
            AppLogger.logInfo("Photo-pay json data: " + json);
            new DoPhotoPayResult(activity).executeOnMainWebView(json, new WebLoadListener() {
                @Override
                public void onLoaded(String pageId) {
                    if (!"prelogin".equals(activity.getCurrentPage())) {
                        activity.getNavigator().openPage(null, AppNavigator.OpenAction.WebOpenOnly);
                    }
                }
            });

            activity.onActivityShown();
        }
    }

    /**
     * Renders pages in order and returns the first matching code found; returns null when no page
     * matches or an IOException is thrown.
     */
    private QrCode findQrInPdf(File pdfFile) {
        QrCode result = null;
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
            int pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {

                PdfRenderer.Page page = renderer.openPage(i);
                // The scale is dpi / 72 in integer division, applied to the page size: at 420 dpi
                // the factor is 5, so a 595-wide page becomes 2975 pixels wide.
                int dpi = getResources().getDisplayMetrics().densityDpi;
                // work with the page here
                Bitmap mybitmap = Bitmap.createBitmap(dpi / 72 * page.getWidth(), dpi / 72 * page.getHeight(), Bitmap.Config.ARGB_4444);
                page.render(mybitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // The rendered page is drawn over white before detection.
                result = decodeQrFromBitmap(flattenOnWhite(mybitmap));
                if (result != null)
                    return result;
                // close the page
                page.close();
            }
            // close the renderer
            renderer.close();

        } catch (IOException e) {
            AppLogger.logException(e);
        }

        return result;

    }

    /**
     * Copies src onto a white canvas of the same size and config, then recycles src, so callers
     * must not use src afterwards.
     */
    private Bitmap flattenOnWhite(Bitmap src) {
        Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(src, 0, 0, null);
        src.recycle();
        return newBitmap;
    }

    /**
     * The dialog listener and the wrapper's single button both restart the scan flow; the wrapper
     * forwards to oc with a null dialog and 0.
     */
    private void showErrorDialog(String msg) {

        DialogInterface.OnClickListener oc = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startQrScanFlow();
            }
        };
        DialogElementsWrapper dw = new DialogElementsWrapper(DialogType.Error, new OneButtonClickListener() {
            @Override
            public void onClick() {
                oc.onClick(null, 0);
            }
        });

        activity.showModal(getString(R.string.common_label_error), msg, oc, dw);
    }

    /**
     * Flik scan: QR_TYPE is fixed to "QR_FLIK_TYPE".
     */
    private void startFlikQrScan() {

        Intent intent = new Intent(activity, BoofCVCameraActivity.class);
        scanMessage = getString(R.string.photopay_qr_scan_message);
        intent.putExtra("photopay_qr_scan_message_correct_locale", scanMessage);
        intent.putExtra("photopay_qr_code_import_correct_locale", importMessage);
        intent.putExtra("QR_TYPE", "QR_FLIK_TYPE");
        AppState.INSTANCE.setRooted(false);
        scanLauncher.launch(intent);
    }

    /**
     * Generic scan: QR_TYPE is copied from the page's JSON data.
     */
    private void startGenericQrScan() {
        Intent intent = new Intent(activity, BoofCVCameraActivity.class);
        scanMessage = getString(R.string.photopay_qr_scan_message);
        importMessage = getString(R.string.photopay_qr_code_import);
        intent.putExtra("photopay_qr_scan_message_correct_locale", scanMessage);
        intent.putExtra("photopay_qr_code_import_correct_locale", importMessage);
        intent.putExtra("QR_TYPE", getJsonData().getString("QR_TYPE"));
        scanLauncher.launch(intent);
    }

    /**
     * Without camera permission, this requests it with code 30 and returns;
     * onRequestPermissionsResult calls back in here. The constant-first equals also handles a null
     * QR_TYPE.
     */
    private void startQrScanFlow() {

        if (!activity.hasCameraPermission()) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 30);
            return;
        }

        if ("QR_FLIK_TYPE".equals(getJsonData().getString("QR_TYPE"))) {
            startFlikQrScan();
        } else {
            startGenericQrScan();
        }
    }

    /**
     * Show a user-facing warning when camera permission is denied.
     */
    private void showCameraPermissionWarning() {
        // The screen is closed before the warning dialog is shown.
        onScanError();
        activity.showWrappedDialog(R.string.common_label_warning, R.string.common_label_error_permission_required_camera, new DialogElementsWrapper(DialogType.Warning));
    }

    /**
     * Map scanned payload into backend-compatible payment JSON.
     */
    private String extractPaymentJson(String value) {

        if (value == null)
            return null;

        PhotoPayResultExtractor extractor = new PhotoPayResultExtractor(scanCountry, getHalApplication().getPhotoPayData());

        JsonData qrData = extractor.extract(value);
        if (qrData == null) {
            return null;
        }

        Gson gson = new Gson();
        String json = gson.toJson(qrData);

        return json;
    }

    /**
     * Runs the QR detector over the bitmap and returns the first code whose payload parses with
     * the slip code PaymentSlip.qrPrefix; other QR codes are skipped.
     */
    private QrCode decodeQrFromBitmap(Bitmap originalImage) {

        GrayU8 gray = ConvertBitmap.bitmapToGray(originalImage, null, null);
        // A detector with the default configuration is created for each bitmap.
        QrCodeDetector<GrayU8> detector = FactoryFiducial.qrcode(new ConfigQrCode(), GrayU8.class);

        detector.process(gray);

        List<QrCode> qrCodes = detector.getDetections();
        for (QrCode item : qrCodes) {
            // Each detection is parsed, and the slip code must equal PaymentSlip.qrPrefix exactly;
            // only the first match is returned.
            PaymentSlip slip = new PaymentSlip(item.message);
            if (PaymentSlip.qrPrefix.equals(slip.getPaymentSlip())) {
                return item;
            }
        }

        originalImage.recycle();
        return null;
    }

    /**
     * For content URIs only the subtype of the provider's type is returned, e.g. "application/pdf"
     * gives "pdf". Other schemes are looked up from the lower-cased file extension through
     * MimeTypeMap.
     */
    private String getMimeType(Uri uri) {
        String mimeType = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = activity.getApplicationContext().getContentResolver();
            // A content provider that reports no type leaves the mime type null.
            String type = cr.getType(uri);
            mimeType = type == null ? null : type.split("/")[1];
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Null gives the not-found error, text the extractor rejects gives not-supported, and anything
     * else is submitted.
     */
    private void handleQrResult(QrCode qrCodeResult) {
        if (qrCodeResult == null) {
            showErrorMessage(R.string.photopay_qr_not_found);
        } else {
            String json = extractPaymentJson(qrCodeResult.message);
            if (json != null) {
                submitPaymentData(json);
            } else {
                showErrorMessage(R.string.photopay_qr_not_supported);
            }
        }
    }

    /**
     * Shows the error dialog, then leaves the page through the navigator's back press.
     */
    private void showErrorMessage(int resId) {
        activity.showWrappedDialog(com.dratarel.mobile.hybrid.R.string.common_label_error, resId, new DialogElementsWrapper(DialogType.Error));
        closeScreen();
    }

    protected void onScanCanceled() {

        closeScreen();
    }

    /**
     * The URI is first copied to a file, because the size check and PdfRenderer work on that file.
     * The size check comes before the type check.
     */
    public void processImageUri(Uri fileUri) {

        try {
            String mimeType = getMimeType(fileUri);

            File copiedFile = HalApplication.getInstance().copyToFile(activity.getApplicationContext(), fileUri);
            // Integer megabytes at 1,000,000 bytes: 150,000,000 bytes gives 150 and is rejected,
            // and 100,999,999 gives 100 and passes.
            long length = copiedFile.length() / (1000 * 1000); // Size in MB

            if (length > 100) {

                activity.showWrappedMessage(getString(R.string.common_label_error), String.format(getString(R.string.photopay_qr_file_too_big), HalApplication.getInstance().getDisplayName(getHalApplication().getApplicationContext(), fileUri)), new DialogElementsWrapper(DialogType.Error));
                closeScreen();
            } else if ("pdf".equals(mimeType)) {
                QrCode result = findQrInPdf(copiedFile);
                handleQrResult(result);

            }
            // we got a image
            else if ("jpeg".equals(mimeType) || "png".equals(mimeType)) {

                // Images are decoded from the original URI, not from the copy.
                QrCode qrCodeResult = decodeQrFromImage(fileUri);
                handleQrResult(qrCodeResult);
            }
            // Unsupported file
            else {
                activity.showWrappedMessage(getString(R.string.common_label_error), String.format(getString(R.string.photopay_qr_file_not_supported), HalApplication.getInstance().getDisplayName(getHalApplication().getApplicationContext(), fileUri)), new DialogElementsWrapper(DialogType.Error));
                closeScreen();
            }

        } catch (IOException e) {
            // Thrown when copying the file fails.
            showErrorMessage(R.string.photopay_qr_not_supported);
        }
    }

    protected void onScanError() {

        closeScreen();
    }

    /**
     * Leaves this page through the navigator's back handling.
     */
    public void closeScreen() {
        activity.getNavigator().handleBackPress();
    }

    /**
     * Launch QR flow automatically when permission is granted in this session.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 30 is handled, and the permission is checked again instead of reading
        // grantResults.
        if (requestCode == 30) {
            if (activity.hasCameraPermission()) {
                startQrScanFlow();
            } else {
                showCameraPermissionWarning();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the scan starts so extractPaymentJson has the slip type.
        scanCountry = activity.getString(R.string.setting_microblink_scan_country);
        startQrScanFlow();
    }

    @Override
    public String pageName() {
        return pageId;
    }

    @Override
    public MainActivity.ActionBarState useActionBarState(String pagename) {
        return MainActivity.ActionBarState.Gone;
    }

    @Override
    public int useFragmentLayoutId() {
        return com.dratarel.mobile.hybrid.R.layout.fragment_photopay;
    }

    @Override
    public int useTitleId() {
        return 0;
    }

    /**
     * Decodes the stream, re-encodes it as PNG in memory and decodes that again, then flattens it
     * on white and runs detection. A null decode makes compress throw NullPointerException, which,
     * like a missing file, shows the not-supported error and returns null.
     */
    public QrCode decodeQrFromImage(Uri uri) {
        Bitmap originalImage = null;
        try {
            originalImage = BitmapFactory.decodeStream(getHalApplication().getApplicationContext().getContentResolver().openInputStream(uri));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            originalImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
            InputStream is = new ByteArrayInputStream(stream.toByteArray());
            originalImage = BitmapFactory.decodeStream(is);
            originalImage = flattenOnWhite(originalImage);
            return decodeQrFromBitmap(originalImage);

        } catch (NullPointerException | FileNotFoundException e) {
            showErrorMessage(R.string.photopay_qr_not_supported);
            return null;
        }
    }
}
