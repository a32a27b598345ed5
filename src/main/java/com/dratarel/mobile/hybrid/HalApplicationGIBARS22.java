/*
 * Hilt entry-point application whose body is empty, so all of its behavior comes from
 * Hilt_HalApplicationGIBARS22.
 */
package com.dratarel.mobile.hybrid;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public final class HalApplicationGIBARS22 extends Hilt_HalApplicationGIBARS22 {
}
