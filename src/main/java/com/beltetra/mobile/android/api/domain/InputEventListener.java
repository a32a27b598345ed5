/*
 * Single-method callback that receives a new Android InputEvent, declared non-null.
 */
package com.beltetra.mobile.android.api.domain;

import android.view.InputEvent;

import androidx.annotation.NonNull;

@FunctionalInterface
public interface InputEventListener {
    void onNewInputEvent(@NonNull final InputEvent inputEvent);
}
