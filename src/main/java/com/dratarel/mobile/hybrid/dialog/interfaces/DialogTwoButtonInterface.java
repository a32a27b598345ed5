/*
 * Narrows the two-button setter's return type so chained calls keep this dialog type.
 */
package com.dratarel.mobile.hybrid.dialog.interfaces;

public interface DialogTwoButtonInterface extends HalDialogInterface {

    @Override
    public DialogTwoButtonInterface setTwoButtonClickListener(TwoButtonClickListener twoButtonClickListener);
}
