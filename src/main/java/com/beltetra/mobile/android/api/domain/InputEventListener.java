package com.beltetra.mobile.android.api.domain;

import android.view.InputEvent;

import util.annotation.NonNull2;

@FunctionalInterface
public interface InputEventListener {
    void onNewInputEvent(@NonNull2 final InputEvent inputEvent);
}
