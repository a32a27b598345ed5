package com.dratarel.mobile.hybrid.interfaces;

public final class R {
    private R() {}
}
