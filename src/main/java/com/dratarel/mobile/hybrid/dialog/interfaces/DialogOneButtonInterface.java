/*
 * Narrows the one-button setter's return type so chained calls keep this dialog type.
 */
package com.dratarel.mobile.hybrid.dialog.interfaces;

public interface DialogOneButtonInterface extends HalDialogInterface {

    @Override
    public DialogOneButtonInterface setOneButtonClickListener(OneButtonClickListener oneButtonClickListener);
}
