package com.dratarel.mobile.hybrid.web.api;

import android.content.DialogInterface;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;

public class OnPhotoPay extends AbstractOnWebEvent {
    public OnPhotoPay(MainActivity activity) {
        super(activity);
    }

    static void startPhotoPay(OnPhotoPay target) {
        target.openPhotoPayFragment();
    }

    /**
     * The fragment is loaded by reflection so the class can be absent from the build. On failure,
     * the photo-pay request flag is reset to false.
     */
    private void openPhotoPayFragment() {
        try {
            Class photoPayClass = Class.forName("com.dratarel.mobile.hybrid.photopay.PhotoPayFragment");
            activity.getNavigator().openScreen(photoPayClass);
        } catch (Exception e) {
            AppState.INSTANCE.setPhotoPayRequested(false);
            AppLogger.logException(e);
        }
    }

    @Override
    public String buildScript(String value) {
        activity.runOnUiThread(new Runnable() {
            private static void onCameraPermissionDenied(DialogInterface d, int w) {
                AppState.INSTANCE.setPhotoPayRequested(false);
            }

            @Override
            public void run() {
                // Set before the permission check. Every path that does not open photo pay, other
                // than a denied rationale left undismissed, resets it to false.
                AppState.INSTANCE.setPhotoPayRequested(true);
                // check if user have enabled camera permission
                if (activity.hasCameraPermission()) {
                    startPhotoPay(OnPhotoPay.this);
                } else {
                    // if user do not have permission to use
                    // camera but has denied it in past, we will
                    // show notification about this
                    if (activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        activity.showErrorDialog(
                                R.string.common_label_warning,
                                R.string.common_label_error_permission_required_camera,
                                (dialog, which) -> onCameraPermissionDenied(dialog, which),
                                new DialogElementsWrapper(DialogType.Warning)
                        );
                    } else {
                        startPhotoPay(OnPhotoPay.this);
                    }
                }
            }
        });
        return null;
    }
}
