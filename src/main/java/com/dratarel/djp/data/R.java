package com.dratarel.djp.data;

public final class R {
    private R() {}
}
