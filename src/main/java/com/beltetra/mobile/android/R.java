package com.beltetra.mobile.android;

public final class R {
    private R() {
    }
}
