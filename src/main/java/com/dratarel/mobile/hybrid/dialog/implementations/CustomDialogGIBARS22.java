/*
 * Shows the dialog variant for the gibars22 build, which keeps the base flow and layout but
 * restyles the header from that package's resources. The base onCreate calls applyTypeStyle, so
 * this override runs in place of the base one and leaves the header background untinted. The
 * dismiss, isShowing and onCreate overrides only delegate to the base class.
 */
package com.dratarel.mobile.hybrid.dialog.implementations;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.gibars22.R;

public class CustomDialogGIBARS22 extends CustomDialog {

    CustomDialogGIBARS22(@NonNull Context context, MainActivity activity) {
        super(context, activity);
    }

    public static CustomDialogGIBARS22 createGibars22Dialog(@NonNull Context context, MainActivity activity) {
        return new CustomDialogGIBARS22(context, activity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void applyTypeStyle() {
        // Unlike the base style, Info and CheckAccount show the header icon instead of hiding it,
        // and Error sets an error icon.
        switch (this.type) {
            case Info:
            case CheckAccount: {
                headerText.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
                headerIcon.setVisibility(View.VISIBLE);
                break;
            }
            case Success: {
                headerIcon.setImageResource(R.drawable.ic_success);
                break;
            }
            case Warning: {
                rightButton.setBackground(ContextCompat.getDrawable(context, R.drawable.dr_dialog_warning_right_button));
                break;
            }
            case Error: {
                headerIcon.setImageResource(R.drawable.ic_error);
                break;
            }
        }
    }
}
