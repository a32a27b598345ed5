/*
 * Scans payment QR codes from the live camera or from an imported image or PDF, validates and
 * parses their text, and returns the result as JSON through the callback held in DataHolder.
 * Camera frames go through processFrame, processImage and checkForQrCodes. Imports go through
 * importQrCode, onActivityResult, handleQrFileDecode, the PDF or picture decoder, findQRCode and
 * handleDecodedQRCode. Both paths end in checkQRCode. The foundValidQr flag is shared by both
 * paths: it stops further detections while a result or an error dialog is pending, and each
 * dialog's dismiss callback clears it.
 */
package com.dratarel.ipqr.mobile.sdk.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import boofcv.android.camera2.VisualizeCamera2Activity;

import com.google.gson.Gson;
import com.dratarel.ipqr.mobile.sdk.IScanQRCallback;
import com.dratarel.ipqr.mobile.sdk.R;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRAmountOverLimitException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRInternalProcessingException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRParsingException;
import com.dratarel.ipqr.mobile.sdk.model.Constants;
import com.dratarel.ipqr.mobile.sdk.util.CameraMask;
import com.dratarel.ipqr.mobile.sdk.util.FileUtils;
import com.dratarel.ipqr.mobile.sdk.util.QRParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import boofcv.abst.fiducial.QrCodeDetector;
import boofcv.alg.fiducial.qrcode.QrCode;
import boofcv.android.ConvertBitmap;
import boofcv.core.image.ConvertImage;
import boofcv.factory.fiducial.ConfigQrCode;
import boofcv.factory.fiducial.FactoryFiducial;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.Planar;

import util.dialog.MessageDialogs;

public class IPQRScanQRPageActivity extends VisualizeCamera2Activity {

	private static final String TAG = "IPQR SDK ScanQR";
	/**
	 * Request code passed to startActivityForResult when the file picker is opened.
	 */
	private static final int IMPORT_IPQR_QR_CODE = 200;
	public static final int RESULT_USER_CANCELED = 987;

	/**
	 * Starts false and is set to true at most once, by processFrame, when colour frames cannot be
	 * processed.
	 */
	private boolean usingGrayScale = false;
	private boolean flashTurnedOn = false;
	private TextView instructions;

    /**
     * The camera detector, created once and reused for every frame; imports build their own
     * detector in findQRCode.
     */
    private final QrCodeDetector<GrayU8> detector =
            FactoryFiducial.qrcode(new ConfigQrCode(), GrayU8.class);

	/**
	 * Set before a scanned result is parsed so that remaining detections in the same frame, and
	 * later frames, are skipped; error dialogs reset it when dismissed.
	 */
	private boolean foundValidQr = false;
	private CameraMask cameraMask;
	/**
	 * Read from the launch intent and passed unchanged to the scan callback.
	 */
	private Boolean needJwt = false;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.getTheme().applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false);
		// The launching intent must carry extras, otherwise getExtras() is null and the activity
		// fails here.
		needJwt = getIntent().getExtras().getBoolean(Constants.NEED_JWT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		stretchToFill = true;
		bitmapMode = BitmapMode.DOUBLE_BUFFER;
		cameraMask = new CameraMask(getBaseContext());
		// Requests three-band planar frames, so processImage receives a Planar<GrayU8> until
		// processFrame switches to single-band input.
		setImageType(ImageType.pl(3, GrayU8.class));
		// Applies the locale before setContentView so that the layout and instruction strings
		// resolve in the chosen language.
		checkApplicationLanguage();
		setContentView(R.layout.activtiy_qr_capture);
		instructions = (TextView) findViewById(R.id.ipqr_status_view);
		instructions.setText(R.string.ipqr_scan_instructions);
		View frame = findViewById(R.id.ipqr_display_view);
		startCamera((FrameLayout) frame, null);
		ImageView flashCameraIcon = (ImageView) findViewById(R.id.scanner_flash_icon);
		flashCameraIcon.setOnClickListener(view -> onToggleFlashClicked());

		setupImportButton();
 	}

	private void setupImportButton() {
		FrameLayout importQrCodeFrame = (FrameLayout) findViewById(R.id.import_ipqr_qr_code);

		// A boolean resource decides whether imports are offered; when it is off, the import
		// button is removed from the layout.
		boolean shouldEnableImportQrFeature = getResources().getBoolean(R.bool.ipqr_import_enabled);

		if (shouldEnableImportQrFeature) {
			importQrCodeFrame.setOnClickListener(this::importQrCode);
		} else {
			importQrCodeFrame.setVisibility(View.GONE);
		}
	}

	private void checkApplicationLanguage() {
		String language = DataHolder.getInstance().getLanguage();
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Drops the callback so it is not held after the screen closes, including when the user
		// leaves without scanning.
		DataHolder.getInstance().setScanQRCallback(null);
	}

    @Override
    protected void processImage(ImageBase frame) {
        if (usingGrayScale) {
            checkForQrCodes((GrayU8) frame);
        } else {
            Planar<GrayU8> rgb = (Planar<GrayU8>) frame;
            // Averages the three bands into one gray value per pixel; for example, values 30, 60
            // and 90 become 60.
            GrayU8 gray = ConvertImage.average(rgb, new GrayU8(rgb.width, rgb.height));
            checkForQrCodes(gray);
        }
    }

	private void checkQRCode(String message) {
		int validCode;
		try {
			// A return of 0 means valid; any other value is used as a string resource id for the
			// error message.
			validCode = QRParser.isQrCodeValid(message);

			if(validCode == 0) {
				// Set before parsing so that a parse failure also pauses detection until its
				// dialog's callback clears the flag.
				foundValidQr = true;
				// Splits on a literal '|'; the character class avoids regex alternation, so
				// "A|B|C" yields three fields.
				String[] content = message.split("[|]");
				ArrayList<String> splitID = new ArrayList<>(Arrays.asList(content));
				QRParser.parseIPQR(splitID);
				// finishScanIPQR reads the parsed fields from DataHolder, so it has to run after
				// parseIPQR; if no callback is set, it throws an IPQRInternalProcessingException,
				// which the catch below turns into an error dialog.
				finishScanIPQR();
				playBeep();
				finish();
			} else {
				MessageDialogs.showError(this, getString(validCode), () -> foundValidQr = false);
			}
		} catch (IPQRParsingException ex) {
			Log.e(TAG, "Invalid value found while parsing QR. " + ex.getMessage());
			MessageDialogs.showErrorRes(this, R.string.invalid_qr_content,() -> foundValidQr = false);
		} catch (IPQRInternalProcessingException e) {
			Log.e(TAG, "Internal processing error while parsing QR. " + e.getMessage());
			MessageDialogs.showErrorRes(this, R.string.internal_error_scan_qr, () -> foundValidQr = false);
		} catch (IPQRAmountOverLimitException e) {
			Log.e(TAG, "Amount greater than limit allowed " + e.getMessage());
			MessageDialogs.showErrorRes(this, R.string.amount_greater_than_limit, () -> foundValidQr = false);
		}
	}

	private void checkForQrCodes(GrayU8 grayU8) {
		detector.process(grayU8);
        List<QrCode> found = detector.getDetections();
		for (QrCode qr : found) {
			// Checked before each detection, so one valid code in a frame stops the rest of that
			// frame's detections from being examined.
			if(foundValidQr) {
				return;
			}
			checkQRCode(qr.message);
		}
	}

	private void finishScanIPQR() {
		DataHolder dh = DataHolder.getInstance();
		// LinkedHashMap keeps insertion order, so the JSON keys appear in exactly this order.
		Map<String, Object> response = new LinkedHashMap<>();
		response.put("userReferenceId", dh.getUserReferenceId());
		response.put("creditorAccountNo", dh.getQrAccountNo());
		response.put("amount", dh.getQrAmount());
		response.put("currency", dh.getQrCurrency());

        Gson gsonResponse = new Gson();
		String jsonResponse = gsonResponse.toJson(response);
		IScanQRCallback scanQRCallback = dh.getScanQRCallback();
		if(scanQRCallback != null) {
			scanQRCallback.onFinishedScan(jsonResponse, dh.getQrAmount(), dh.getQrCurrency(), dh.getQrPaymentDetails(), needJwt);
		} else {
			throw new IPQRInternalProcessingException("ScanCallback not ready. Cannot return scanned data.");
		}
		// Cleared after delivery so the callback fires only once per registration.
		dh.setScanQRCallback(null);
	}

	@Override
	protected void configureCamera(CameraDevice device, CameraCharacteristics characteristics, CaptureRequest.Builder captureRequestBuilder) {
		if (flashTurnedOn) {
			captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
		} else {
			captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
		}
		super.configureCamera(device, characteristics, captureRequestBuilder);
	}

	private void onToggleFlashClicked() {
		flashTurnedOn = !flashTurnedOn;
		// Reconfigures the camera so that configureCamera applies the new torch state.
		changeCameraConfiguration();

		int icon = (flashTurnedOn) ? R.drawable.ico_light_on : R.drawable.ico_light;
		((ImageView) findViewById(R.id.scanner_flash_icon)).setImageDrawable(ResourcesCompat.getDrawable(getResources(), icon, getTheme()));
	}

	private Bitmap prepareBitmap(Bitmap originalBitmap) {
		// Paints the source over an opaque white canvas, so transparent pixels, such as a PDF
		// page's unpainted background, become white instead of black when converted to gray.
		Bitmap binaryBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
		Canvas canvas = new Canvas(binaryBitmap);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(originalBitmap, 0, 0, null);
		// The input bitmap is recycled here, so callers must use only the returned copy.
		originalBitmap.recycle();
		return binaryBitmap;
	}

	/**
	 * Renders each PDF page in order and returns the first QR code that passes validation; it
	 * returns null if no page has one or the file cannot be opened.
	 */
	private QrCode pdfToBinaryBitmap(File file) {
		PdfRenderer pdfRenderer = null;
		ParcelFileDescriptor fileDescriptor;
		try {
			fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
			pdfRenderer = new PdfRenderer(fileDescriptor);

			final int numPages = pdfRenderer.getPageCount();
			QrCode qrCode = null;

			for (int i = 0; i < numPages; i++) {
				PdfRenderer.Page page = pdfRenderer.openPage(i);
				// on screen density
				final int density = getResources().getDisplayMetrics().densityDpi;
				// conversion unit
				final int DPI = density / 72;

				Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * DPI, page.getHeight() * DPI, Bitmap.Config.ARGB_4444);
				page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

				bitmap = prepareBitmap(bitmap);

				qrCode = findQRCode(bitmap);
				if(qrCode != null) return qrCode;
				page.close();
			}
			pdfRenderer.close();
		} catch (IOException e) {
			return null;
		}
		return null;
	}

	@Nullable
	private QrCode findQRCode(Bitmap bitmap) {
		GrayU8 grayU8 = ConvertBitmap.bitmapToGray(bitmap, null, null);
		// A fresh detector, separate from the camera field, so imported images are processed
		// independently of the frame stream.
		QrCodeDetector<GrayU8> detector =
				FactoryFiducial.qrcode(new ConfigQrCode(), GrayU8.class);
		detector.process(grayU8);
		List<QrCode> found = detector.getDetections();

		for (QrCode qr : found) {
			final int result = QRParser.isQrCodeValid(qr.message);
			if(result == 0) {
				return qr;
			}
		}

		bitmap.recycle();
		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				closeCamera();
				finish();
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

    /**
     * Decodes the picture at the URI, re-encodes it as lossless PNG in memory and decodes it
     * again, then flattens it on white and searches it for a QR code.
     */
    public QrCode handlePictureDecode(Uri uri) {
        InputStream is;

        try {
            is = getApplicationContext().getContentResolver().openInputStream(uri);
            Bitmap b = BitmapFactory.decodeStream(is);

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, os);

            ByteArrayInputStream shadowStream = new ByteArrayInputStream(os.toByteArray());
            b = BitmapFactory.decodeStream(shadowStream);

            QrCode model = null;

            // Find QR code in image
            Bitmap preparedBitMap = prepareBitmap(b);
            model = findQRCode(preparedBitMap);
            return model;
        } catch (NullPointerException | FileNotFoundException exp) {
			MessageDialogs.showError(this, getString(R.string.import_qr_file_type_not_supported), () -> foundValidQr = false);
        }

        return null;
    }

    public void handleQrFileDecode(Uri uri) {
        try {
            String type = FileUtils.getMimeType(getApplicationContext(), uri);

            File file = FileUtils.getFile(getApplicationContext(), uri);
            // Integer division gives whole megabytes, so a 2,500,000-byte file counts as 2 and is
            // rejected only when that whole number exceeds the limit.
            long fsize = file.length()/1000000;

            if(fsize > getResources().getInteger(R.integer.max_download_size_mb)) {
            	// A boolean resource decides whether the size error also shows the file's display
            	// name.
            	String message = getResources().getBoolean(R.bool.max_download_show_file_name) ?
						String.format(getString(R.string.import_qr_file_exides_max_size_with_name),
								getResources().getInteger(R.integer.max_download_size_mb), FileUtils.queryName(getApplicationContext(), uri))
						:
						String.format(getString(R.string.import_qr_file_exides_max_size),
								getResources().getInteger(R.integer.max_download_size_mb));
				MessageDialogs.showError(this, message, () -> foundValidQr = false);
				return;
			}

            // Only PDF, JPEG and PNG are decoded; any other MIME type reported for the URI gets
            // the unsupported-type error.
            if ("application/pdf".equals(type)) {
                handleDecodedQRCode(pdfToBinaryBitmap(file));
            } else if ("image/jpeg".equals(type) || "image/png".equals(type)) {
                handleDecodedQRCode(handlePictureDecode(uri));
            } else {
                MessageDialogs.showError(this, getString(R.string.import_qr_file_type_not_supported), () -> foundValidQr = false);
            }
        } catch (IOException ex) {
			MessageDialogs.showError(this, getString(R.string.import_qr_file_type_not_supported), () -> foundValidQr = false);
        }
    }

    private void handleDecodedQRCode(QrCode qr) {
		// Null means no valid QR was found, or decoding failed, and is reported as empty QR data.
		if (qr == null) {
			MessageDialogs.showError(this, getString(R.string.empty_qr_data), () -> foundValidQr = false);
		} else {
			checkQRCode(qr.message);
		}
	}

	public void importQrCode(View view) {
		// Both the type string and EXTRA_MIME_TYPES offer images and PDFs to the picker.
		String extraMimeTypes = "image/*|application/pdf";
		String[] mimeTypes = {"image/*","application/pdf"};

		Intent intent = new Intent();
		intent.setType(extraMimeTypes);
		intent.setAction(Intent.ACTION_GET_CONTENT);

		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
		intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

		startActivityForResult(Intent.createChooser(intent, "Import IPQR QR code"), IMPORT_IPQR_QR_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultData) {
		// Finishes when the class name that the launching intent resolves to differs from this
		// activity's local class name.
		ComponentName resolvedActivity = getIntent().resolveActivity(getPackageManager());

		if ( ! resolvedActivity.getClassName().equals(this.getLocalClassName())) {
			finish();
		}

		// A null result, for example when the picker is dismissed, leaves the scanner running with
		// nothing to decode.
		if (resultData != null) {
			// The selected document is not returned in the intent itself;
			// the result intent carries a URI to it.
			handleQrFileDecode(resultData.getData());
		}
	}

	/**
	 * Runs after a successful scan; any failure to load or play the sound is swallowed, so the
	 * result has already been delivered either way.
	 */
	private synchronized void playBeep() {
		MediaPlayer mMediaPlayer = new MediaPlayer();
		try {
			try (final AssetFileDescriptor afd =
						 getResources().openRawResourceFd(R.raw.beep)) {
				mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
						afd.getLength());
			}

			mMediaPlayer.setLooping(false);
			// Plays at one tenth of full volume on both channels.
			mMediaPlayer.setVolume(0.1f, 0.1f);
			mMediaPlayer.setOnCompletionListener(mp -> {

			});
			mMediaPlayer.prepare();
			mMediaPlayer.start();

		} catch (Exception e) {
		}
	}

	@Override
	protected void onDrawFrame(SurfaceView view, Canvas canvas) {
		// The mask rectangle is recomputed from the view size on every frame, then drawn after
		// super so it overlays the camera image.
		cameraMask.calculateScreenResolution();
		cameraMask.calculateRectangle(view.getWidth(), view.getHeight());
		super.onDrawFrame(view, canvas);
		cameraMask.drawMask(view.getWidth(), view.getHeight(), canvas);
	}

	@Override
	protected void processFrame(Image image) {
		// If processing the color frame fails with an index error, switch once to
		// gray scale input and keep going; any other failure is rethrown.
		try {
			super.processFrame(image);
		} catch (RuntimeException e) {
		    // The cause is checked, not the exception itself, because the base class wraps the
		    // failure; the gray-scale flag makes this fallback happen only once.
		    if (e.getCause() instanceof IndexOutOfBoundsException && !usingGrayScale) {
				usingGrayScale = true;
				// After this call frames arrive as GrayU8, which is why processImage casts
				// directly when usingGrayScale is set.
				setImageType(ImageType.single(GrayU8.class));
			} else {
				throw e;
			}
		}
	}
}
