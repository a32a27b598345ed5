/*
 * Holds the quick balance bar's visible flag as LiveData; the fragment gets it per activity, so
 * its click handler and animation callbacks share one value.
 */
package com.dratarel.mobile.hybrid.quickbalance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class QuickBalanceStateViewModel extends ViewModel {

    private final MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public LiveData<Boolean> getVisible() {
        return visible;
    }

    public void setVisible(Boolean value) {
        // LiveData.setValue must be called on the main thread; it has no value until this is first
        // called.
        visible.setValue(value);
    }
}
