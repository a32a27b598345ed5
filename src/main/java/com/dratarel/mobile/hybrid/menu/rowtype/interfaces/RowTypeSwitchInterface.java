/*
 * Declares two operations on a MainActivity: a boolean check, canSwitchRowType, and switchRowType,
 * which also receives a Context and the current BaseNativeFragment.
 */
package com.dratarel.mobile.hybrid.menu.rowtype.interfaces;

import android.content.Context;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;

public interface RowTypeSwitchInterface {
    boolean canSwitchRowType(MainActivity activity);

    void switchRowType(MainActivity activity, Context activityContext, BaseNativeFragment currentNativeFragment);
}
