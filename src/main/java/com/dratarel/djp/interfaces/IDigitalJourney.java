package com.dratarel.djp.interfaces;

import android.content.Context;

import androidx.compose.ui.platform.ComposeView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What the host app sees of the digital-journey module (implemented by JourneyManager).
 */
public interface IDigitalJourney {
    /**
     * onDismissBottomSheet is a Kotlin () -> Unit, so a Java lambda must return Unit.INSTANCE.
     */
    void startNewJourney(ComposeView composeView, String journeyId, Function0<Unit> onDismissBottomSheet);

    void continueJourney(ComposeView composeView, String journeyId, Function0<Unit> onDismissBottomSheet);

    boolean showBackNavigationDialog();

    void setHeaders(Context applicationContext, HashMap<String, String> headers);

    void setAuthElement(Context applicationContext, String authToken);

    IAuthorizationInterface getAuthorizationImpl();

    /**
     * updateTitle receives the new title; from Java it must also return Unit.INSTANCE.
     */
    void updateToolbarTitle(Function1<String, Unit> updateTitle);

    void dismissDatePickerDialog();

    void dismissBottomSheetDialog();
}
