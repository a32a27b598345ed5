package com.dratarel.mobile.hybrid.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.boofcv.BoofCVCameraActivity;
import com.dratarel.mobile.hybrid.launcher.CodePicture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;

/** Photo pay: a slip picture or PDF imported on the camera screen becomes the payment the web page gets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPayTest extends RunningApp {

    /**
     * The slip's payload has one field per line in fixed positions, and empty lines keep later
     * fields in place. 00000012550 is the amount in cents and reaches the page as 125,50. The
     * reference SI12 3456-78 reaches it as 3456-78.
     */
    private static final String SLIP = String.join("\n", "UPNQR", "", "", "", "SI00 0000", "Ana Novak", "Ulica 1",
            "1000 Ljubljana", "00000012550", "", "", "OTHR", "Invoice 42", "15.01.2025", "SI56020170014356205",
            "SI12 3456-78", "Power Ltd", "Main Street 5", "2000 Maribor", "190", "");

    /** The device's file picker: hands out the pictures and PDFs in the cache folder. */
    public static class Pictures extends ContentProvider {
        static File file(String name) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) {
            // a name without a known extension gets no type, as some pickers give
            return uri.getPath().endsWith(".pdf") ? "application/pdf" : uri.getPath().endsWith(".png") ? "image/png" : null;
        }
        /**
         * Only the display name column is given. It is the URI's last segment, which is the name
         * the refusal message quotes.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        /**
         * Reads from the cache folder by the URI's last segment. A name that slip() never wrote
         * throws FileNotFoundException.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The slip's QR code written as the launcher's {@code code} step writes it: a picture, or a one-page PDF of it. */
    private static Uri slip(String name) throws Exception {
        CodePicture.write(Pictures.file(name).getPath(), SLIP);
        // The authority must match the one in the URI returned below, or the content resolver
        // cannot reach this provider.
        Robolectric.buildContentProvider(Pictures.class).create("pictures.test");
        return Uri.parse("content://pictures.test/" + name);
    }

    /**
     * Returns the first Button in depth-first order, or null if there is none. The test relies on
     * the import button being the camera screen's first Button.
     */
    private static Button importButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = importButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void importedSlipPictureGoesToThePageAsPayment() throws Exception {
        importedSlipGoesToThePageAsPayment(slip("slip.png"));
    }

    @Test
    public void importedSlipPdfGoesToThePageAsPayment() throws Exception {
        importedSlipGoesToThePageAsPayment(slip("slip.pdf"));
    }

    @Test
    public void importedFileOfNoTypeIsRefusedAsNotSupported() throws Exception {
        importSlip(slip("slip"));
        // The name in the message is the display name from Pictures.query, the last path segment
        // "slip".
        assertTrue(RunningApp.shows(ShadowDialog.getLatestDialog(), "The file slip is not supported."));
    }

    private void importedSlipGoesToThePageAsPayment(Uri slip) throws Exception {
        MainActivity activity = importSlip(slip);
        // The payment reaches the page as the last URL loaded into the web view, so that script
        // text is checked for the fields.
        String script = shadowOf(activity.getPrimaryWebView()).getLastLoadedUrl();
        assertTrue(script, script.contains("photoPayResult"));
        assertTrue(script, script.contains("\"creditorAccount\":\"SI56020170014356205\""));
        assertTrue(script, script.contains("\"amount\":\"125,50\""));
        assertTrue(script, script.contains("\"creditorReference\":\"3456-78\""));
    }

    private MainActivity importSlip(Uri slip) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = RunningApp.start(server).get();
        activity.getNativeJsApi().nativeCall("photoPay", "{}");
        RunningApp.idle();

        // the camera screen opens; the user imports a picture of the slip there
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BoofCVCameraActivity.class.getName(), scan.intent.getComponent().getClassName());
        BoofCVCameraActivity camera = Robolectric.buildActivity(BoofCVCameraActivity.class, scan.intent).setup().get();
        importButton(camera.getWindow().getDecorView()).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        // The picker's answer goes to the camera as if the user had chosen the file.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(slip));
        // The camera must finish after an import; its result code and intent are then passed to
        // the main activity.
        assertTrue(camera.isFinishing());
        shadowOf(activity).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        RunningApp.idle();
        return activity;
    }
}
