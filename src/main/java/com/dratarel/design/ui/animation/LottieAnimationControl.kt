package com.dratarel.design.ui.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Plays the Lottie animation loaded from animationUrl, looping; nothing is drawn until it has
 * loaded.
 */
@Composable
fun LottieAnimationControl(animationUrl: String, modifier: Modifier = Modifier) {
    val composition = rememberLottieComposition(LottieCompositionSpec.Url(animationUrl))
    // composition.value is null while loading and after a failed load, so nothing is drawn then;
    // IterateForever never stops the loop.
    LottieAnimation(
        composition = composition.value,
        modifier = modifier,
        iterations = LottieConstants.IterateForever
    )
}
