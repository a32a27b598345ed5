/*
 * Callback pair for a two-button dialog, one method per button; DjpDialogImpl routes each to a
 * host callback.
 */
package com.dratarel.mobile.hybrid.dialog.interfaces;

public interface TwoButtonClickListener {

    public void onPositiveClick();

    public void onNegativeClick();
}
