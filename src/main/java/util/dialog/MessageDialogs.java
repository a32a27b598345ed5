/*
 * Offers the public entry points for error, warning, info and success messages shown over an
 * activity. Each public method reads the should_use_custom_modal boolean resource. When it is
 * true, the method posts the matching custom dialog (ErrorDialog, WarningDialog or SuccessDialog)
 * to the UI thread. Otherwise it falls back to showAlert, a plain AlertDialog with a fixed title.
 * Every show path runs on the UI thread and returns without showing if the activity is gone or
 * closing. Only the custom string error path remembers its last dialog and drops a new one while
 * that dialog is still showing.
 */
package util.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dratarel.ipqr.mobile.sdk.R;
import com.dratarel.ipqr.mobile.sdk.activity.IOnOkButtonClickListener;

import java.lang.ref.WeakReference;

public class MessageDialogs {

    /**
     * Weak, so this static field does not keep a dismissed dialog or its activity alive; only
     * showCustomError reads or writes it.
     */
    private static WeakReference<ErrorDialog> currentDialog = new WeakReference<>(null);

    /**
     * True when there is no activity or it is finishing or destroyed, so no dialog is attached to
     * an activity that is going away.
     */
    private static boolean isActivityUnusable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private static void showCustomSuccess(Activity activity, IOnOkButtonClickListener onOkButtonClickListener, String msg) {
        SuccessDialog successDialog = SuccessDialog.create(activity);
        if (isActivityUnusable(activity)) {
            return;
        }
        successDialog.setListener(onOkButtonClickListener)
                .setMessage(msg)
                .show();
    }

    private static void showCustomWarning(Activity activity, IOnOkButtonClickListener onOkButtonClickListener, String msg) {
        WarningDialog warningDialog = WarningDialog.create(activity);
        if (isActivityUnusable(activity)) {
            return;
        }
        warningDialog.setListener(onOkButtonClickListener)
                .setMessage(msg)
                .show();
    }

    /**
     * The single OK button is negative-labelled, and because the alert is not cancelable, that
     * button is the only way to close it.
     */
    private static void showAlertDialog(Activity activity, String msg, IOnOkButtonClickListener onOkButtonClickListener) {
        if (isActivityUnusable(activity)) {
            return;
        }
        new AlertDialog.Builder(activity, R.style.IPQRAlertDialogCustom)
                .setTitle(activity.getString(R.string.ipqr_lib_title))
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(R.string.ok, (dialog, which) -> onOkClicked(onOkButtonClickListener, dialog, which))
                .show();
    }

    /**
     * Can be called from any thread; the dialog is built on the UI thread. Like the custom
     * paths, it is not shown if the activity has become unusable.
     */
    public static void showAlert(Activity activity, String messageString, IOnOkButtonClickListener onOkButtonClickListener) {
        activity.runOnUiThread(() -> showAlertDialog(activity, messageString, onOkButtonClickListener));
    }

    public static void showSuccess(Activity activity, String messageString, IOnOkButtonClickListener onOkButtonClickListener) {
        // The resource flag picks the dialog style; the false branch goes through showAlert, which
        // also switches to the UI thread.
        if (activity.getResources().getBoolean(R.bool.should_use_custom_modal)) {
            activity.runOnUiThread(() -> showCustomSuccess(activity, onOkButtonClickListener, messageString));
            return;
        }
        showAlert(activity, messageString, onOkButtonClickListener);
    }

    /**
     * Info reuses WarningDialog with the header replaced by the info label; if msg is empty, the
     * warning label still shows as the message.
     */
    private static void showCustomInfo(Activity activity, IOnOkButtonClickListener onOkButtonClickListener, String msg) {
        WarningDialog warningDialog = WarningDialog.create(activity);
        if (isActivityUnusable(activity)) {
            return;
        }
        warningDialog.setListener(onOkButtonClickListener)
                .setHeader(activity.getString(R.string.common_label_info))
                .setMessage(msg)
                .show();
    }

    public static void showError(Activity activity, String messageString, IOnOkButtonClickListener onOkButtonClickListener) {
        if (activity.getResources().getBoolean(R.bool.should_use_custom_modal)) {
            activity.runOnUiThread(() -> showCustomError(activity, onOkButtonClickListener, messageString));
            return;
        }
        showAlert(activity, messageString, onOkButtonClickListener);
    }

    public static void showInfo(Activity activity, String messageString, IOnOkButtonClickListener onOkButtonClickListener) {
        if (activity.getResources().getBoolean(R.bool.should_use_custom_modal)) {
            activity.runOnUiThread(() -> showCustomInfo(activity, onOkButtonClickListener, messageString));
            return;
        }
        showAlert(activity, messageString, onOkButtonClickListener);
    }

    /**
     * Dismisses the dialog first and then notifies the listener, the same order the custom dialogs
     * use.
     */
    private static void onOkClicked(IOnOkButtonClickListener onOkButtonClickListener, DialogInterface dialog, int which) {
        dialog.dismiss();
        onOkButtonClickListener.onOKClick();
    }

    private static void showCustomError(Activity activity, IOnOkButtonClickListener onOkButtonClickListener, String msg) {
        ErrorDialog currentDiag = currentDialog.get();
        // Suppresses duplicates: for two showError calls in a row, the first dialog is already
        // showing when the second runs, so the second message is dropped, not queued.
        if (currentDiag != null && currentDiag.isShowing()) return;
        if (isActivityUnusable(activity)) {
            return;
        }
        ErrorDialog errorDialog = ErrorDialog.create(activity)
                .setListener(onOkButtonClickListener)
                .setMessage(msg);
        // Recorded before show() so that the next call's isShowing check sees this dialog.
        currentDialog = new WeakReference<>(errorDialog);
        errorDialog.show();
    }

    public static void showErrorRes(Activity activity, Integer messageRes, IOnOkButtonClickListener onOkButtonClickListener) {
        if (activity.getResources().getBoolean(R.bool.should_use_custom_modal)) {
            activity.runOnUiThread(() -> showCustomErrorRes(activity, onOkButtonClickListener, messageRes));
            return;
        }
        // The resource is resolved to text here because the alert path only accepts a String.
        showAlert(activity, activity.getString(messageRes), onOkButtonClickListener);
    }

    /**
     * Unlike showCustomError, this path does not check currentDialog, so repeated calls can stack
     * several error dialogs.
     */
    private static void showCustomErrorRes(Activity activity, IOnOkButtonClickListener onOkButtonClickListener, Integer messageRes) {
        ErrorDialog errorDialog = ErrorDialog.create(activity);
        if (isActivityUnusable(activity)) {
            return;
        }
        errorDialog.setListener(onOkButtonClickListener)
                .setMessage(activity.getString(messageRes))
                .show();
    }


    /**
     * Same routing as showSuccess, using WarningDialog for the custom style.
     */
    public static void showWarning(Activity activity, String string, IOnOkButtonClickListener onOkButtonClickListener) {
        if (activity.getResources().getBoolean(R.bool.should_use_custom_modal)) {
            activity.runOnUiThread(() -> showCustomWarning(activity, onOkButtonClickListener, string));
            return;
        }
        showAlert(activity, string, onOkButtonClickListener);
    }
}
