package com.dratarel.ipqr.mobile.sdk.activity;

/**
 * Called when the user confirms an SDK message dialog.
 */
public interface IOnOkButtonClickListener {

    /**
     * Runs when the user presses OK in an SDK message dialog.
     */
    void onOKClick();
}
