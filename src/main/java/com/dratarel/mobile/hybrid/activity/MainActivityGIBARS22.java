package com.dratarel.mobile.hybrid.activity;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The launcher activity of the GIBARS22 flavour; its injection base comes from
 * Hilt_MainActivityGIBARS22.
 */
@AndroidEntryPoint
public final class MainActivityGIBARS22 extends Hilt_MainActivityGIBARS22 {
}
