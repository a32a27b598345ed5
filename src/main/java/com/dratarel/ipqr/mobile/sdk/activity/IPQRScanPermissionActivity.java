package com.dratarel.ipqr.mobile.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dratarel.ipqr.mobile.sdk.model.Constants;

/**
 * Asks for the camera permission, then opens the QR scanner with the NEED_JWT extra it was given.
 */
public class IPQRScanPermissionActivity extends Activity {

    private static final int CAMERA_PERMISSION_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openScanner();
        } else {
            // The scanner opens only from onRequestPermissionsResult once the user has answered.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        // An empty grantResults means the request was interrupted. It counts as a denial, and the
        // activity closes without scanning.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openScanner();
        } else {
            finish();
        }
    }

    private void openScanner() {
        Intent intent = new Intent(this, IPQRScanQRPageActivity.class);
        // Without the extra the scanner gets false.
        intent.putExtra(Constants.NEED_JWT, getIntent().getBooleanExtra(Constants.NEED_JWT, false));
        startActivity(intent);
        // Finishing here means going back from the scanner skips this empty activity.
        finish();
    }
}
