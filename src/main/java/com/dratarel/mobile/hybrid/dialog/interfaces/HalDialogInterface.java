/*
 * Builder-style contract for an app dialog: each setter returns the dialog, so type, text,
 * elements and listeners can be chained before show(), while hide(), dismiss() and isShowing()
 * control and query it afterwards. Both one- and two-button listener setters are declared here,
 * and the narrower sub-interfaces override them with their own return types.
 */
package com.dratarel.mobile.hybrid.dialog.interfaces;

import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;

public interface HalDialogInterface {

    public HalDialogInterface setTitle(String title);

    public HalDialogInterface setMessage(String message);

    public HalDialogInterface setElements(DialogElementsWrapper createDialogElements);

    public HalDialogInterface setOneButtonClickListener(OneButtonClickListener oneButtonClickListener);

    public HalDialogInterface setTwoButtonClickListener(TwoButtonClickListener twoButtonClickListener);

    public void show();

    public void hide();

    public void dismiss();

    public boolean isShowing();

    public HalDialogInterface setType(DialogType dialogInfo);

    public HalDialogInterface setPositiveButtonText(String positiveButtonText);

    public HalDialogInterface setNegativeButtonText(String negativeButtonText);
}
