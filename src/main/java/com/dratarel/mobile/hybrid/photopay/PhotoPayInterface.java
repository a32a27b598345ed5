/*
 * Callback contract for receiving the ready MainActivity.
 */
package com.dratarel.mobile.hybrid.photopay;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public interface PhotoPayInterface {

    public void onActivityReady(MainActivity activity);
}
