/*
 * Holds what a dialog needs: its type, a list of element maps, and click listeners for one or two
 * buttons. Each public constructor sets the type and at most one listener. elements stays null
 * until it is set.
 */
package com.dratarel.mobile.hybrid.dialog;

import com.google.gson.internal.LinkedTreeMap;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.dialog.interfaces.TwoButtonClickListener;

import java.util.List;

public class DialogElementsWrapper {
    public List<LinkedTreeMap> elements;
    public DialogType type;
    public OneButtonClickListener oneButtonListener;
    public TwoButtonClickListener twoButtonListener;

    private DialogElementsWrapper() { }

    public DialogElementsWrapper(DialogType type) {
        this.type = type;
        // A no-op listener keeps oneButtonListener non-null for type-only dialogs, while
        // twoButtonListener stays null.
        oneButtonListener = new OneButtonClickListener() {
            @Override
            public void onClick() {}
        };
    }

    public DialogElementsWrapper(DialogType type, OneButtonClickListener oneButtonListener) {
        this.type = type;
        this.oneButtonListener = oneButtonListener;
    }

    /**
     * Only twoButtonListener is set here; oneButtonListener stays null.
     */
    public DialogElementsWrapper(DialogType type, TwoButtonClickListener twoButtonListener) {
        this.type = type;
        this.twoButtonListener = twoButtonListener;
    }

    public List<LinkedTreeMap> getElements() {
        return elements;
    }

    public void setElements(List<LinkedTreeMap> elements) {
        this.elements = elements;
    }
}
