/*
 * Error screen that keeps all of ErrorFragment's behavior, makes the toolbar visible after the
 * base setup, and supplies the error title instead of none.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratarel.mobile.hybrid.R;

public class ErrorFragmentGIBARS22 extends ErrorFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setToolbarVisibility(View.VISIBLE);

    }

    @Override
    public int useTitleId() {
        return R.string.common_label_error_title;
    }
}
