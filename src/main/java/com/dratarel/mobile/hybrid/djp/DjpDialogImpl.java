/*
 * Routes the djp module's dialog requests to MainActivity's dialogs. customComposeDialog maps the
 * module's DialogType2 onto the app's DialogType, wraps the Kotlin callbacks in a one- or
 * two-button listener and hands everything to showComposeModal. customDialog passes the Kotlin
 * callbacks as button click handlers to showConfirmDialog. The passed Context is not used to show
 * anything; the activity given at construction shows each dialog.
 */
package com.dratarel.mobile.hybrid.djp;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.Composer;

import com.dratarel.djp.interfaces.IDialogInterface;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.TwoButtonClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import util.messages.DialogType2;

public class DjpDialogImpl implements IDialogInterface {
    private MainActivity activity;

    public DjpDialogImpl(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void customComposeDialog(@NonNull Context context, @NonNull DialogType2 dialogType, @Nullable String title, boolean cancelable, @NonNull String openText, @NonNull Function0<Unit> onOKCallback, @Nullable String cancelText, @Nullable Function0<Unit> onCancelCallback, @Nullable Function0<Unit> onDismissCallback, @NonNull Function2<? super Composer, ? super Integer, Unit> onComposeCallback) {
        DialogElementsWrapper dialogElements = buildDialogElements(dialogType, onOKCallback, onCancelCallback);
        // The dismiss callback and compose content are passed through unchanged; only the button
        // callbacks are wrapped.
        activity.showComposeModal(activity, dialogElements, title, cancelable, openText, cancelText, onDismissCallback, onComposeCallback);
    }

    private DialogElementsWrapper buildDialogElements(DialogType2 dialogType, @NonNull Function0<Unit> onPositive, @Nullable Function0<Unit> onNegative) {
        DialogType type;
        // ERROR, WARNING and SUCCESS map by name; any other DialogType2 value becomes Info.
        switch (dialogType) {
            case ERROR:
                type = DialogType.Error;
                break;

            case WARNING:
                type = DialogType.Warning;
                break;

            case SUCCESS:
                type = DialogType.Success;
                break;

            default:
                type = DialogType.Info;
                break;
        }

        // Without a cancel callback the dialog gets a single button bound to the OK callback; with
        // one, positive clicks run OK and negative clicks run cancel.
        if (onNegative == null)
            return new DialogElementsWrapper(type, onPositive::invoke);

        return new DialogElementsWrapper(type, new TwoButtonClickListener() {
            @Override
            public void onPositiveClick() {
                onPositive.invoke();
            }

            @Override
            public void onNegativeClick() {
                onNegative.invoke();
            }
        });
    }

    @Override
    public void customDialog(@NonNull Context context, @NonNull DialogType2 dialogType, @NonNull String title, @NonNull String message, boolean cancelable, @NonNull String positiveButtonText, @NonNull Function0<Unit> onPositive, @Nullable String negativeButtonText, @Nullable Function0<Unit> onNegative, @Nullable Function0<Unit> onDismiss) {
        // Negative clicks go through runOptionalCallback because onNegative may be null, while
        // onPositive is required.
        activity.showConfirmDialog(title, message, positiveButtonText, (dialog, which) -> runCallback(onPositive, dialog, which), negativeButtonText, (dialog, which) -> runOptionalCallback(onNegative, dialog, which), null);
    }

    /**
     * The DialogInterface and button index only fit the click-listener shape; just the callback
     * runs.
     */
    private static void runCallback(Function0 callback, DialogInterface dialog, int which) {
        callback.invoke();
    }

    /**
     * A null callback is skipped, so a negative button can exist with no action bound to it.
     */
    private static void runOptionalCallback(Function0 callback, DialogInterface dialog, int which) {
        if (callback != null) callback.invoke();
    }
}
