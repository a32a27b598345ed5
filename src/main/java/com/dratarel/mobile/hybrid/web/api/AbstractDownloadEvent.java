/*
 * Adds storage-permission handling for web events that save to the Downloads directory.
 * getMissingPermissions lists what is still ungranted, storePendingArg keeps the argument and asks
 * the system for those permissions, and onPermissionResult takes the answer and warns the user
 * when the system will no longer prompt. Both the permissions needed and the target folder depend
 * on whether the device runs Android 10 (Q) or later.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDownloadEvent extends AbstractOnWebEvent {

    public AbstractDownloadEvent(MainActivity activity) {
        super(activity);
    }

    @Override
    public String[] getMissingPermissions() {
        // Only the Downloads directory is supported; on Android 10 and later this array is empty,
        // so nothing is reported missing.
        String[] permissions = getRequiredPermissions(Environment.DIRECTORY_DOWNLOADS);

        List<String> missing = new ArrayList<>();

        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }

        return missing.toArray(new String[0]);
    }

    @Override
    public void storePendingArg(int requestId, @NonNull String[] permissions, String arg) {
        super.storePendingArg(requestId, permissions, arg);

        // requestId doubles as the request code, so the answer comes back to onPermissionResult
        // with the same value.
        ActivityCompat.requestPermissions(activity, permissions, requestId);
    }

    @Override
    public boolean onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean result = super.onPermissionResult(requestCode, permissions, grantResults);

        if (!result) {
            // NOTE: shouldShowRequestPermissionRationale returns false when denial is selected twice and "don't ask again" is selected.
            boolean isSuppressed = !this.activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // The warning is shown only when the system will no longer prompt; the dialog's click
            // listener does nothing.
            if (isSuppressed) {
                DialogElementsWrapper wrapper = new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                });

                this.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        activity.showWrappedDialog(R.string.common_label_warning, R.string.common_label_error_permission_required_download, wrapper);
                    }
                });
            }
        }

        return result;
    }

    /**
     * Android 10 and later use the app's own external files folder, while older versions use the
     * shared public folder.
     */
    public File getStorageDir(String directory) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return activity.getExternalFilesDir(directory);
        } else {
            return Environment.getExternalStoragePublicDirectory(directory);
        }
    }

    public String[] getRequiredPermissions(String directory) {
        if (Environment.DIRECTORY_DOWNLOADS.equals(directory)) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                return new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            } else {
                return new String[]{};
            }
        } else {
            // Any other directory, including null, throws, so callers must pass
            // Environment.DIRECTORY_DOWNLOADS.
            throw new IllegalArgumentException("Unhandled directory type!");
        }
    }
}
