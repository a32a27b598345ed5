package com.dratarel.mobile.hybrid;

import util.wl.f;

/**
 * Concrete application class; its injection base comes from Hilt_HalApplicationGIBARS22.
 */
@f
public final class HalApplicationGIBARS22 extends Hilt_HalApplicationGIBARS22 {
}
