/*
 * Draws a themed Material 3 slider with an optional row of two labels under it. The slider holds
 * no state of its own. It shows the value passed in, reports each drag through onValueChange, and
 * calls validation when the drag ends, so the caller must store the new value and pass it back.
 * The number of discrete stops comes from the width of minValue..maxValue. The labels print
 * minUserResponse and maxUserResponse through the given DecimalFormat and do not follow the slider
 * range.
 */
package com.dratarel.design.ui.inputs

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.dratarel.design.ui.sliderActiveTick
import com.dratarel.design.ui.sliderActiveTracker
import com.dratarel.design.ui.sliderDisabledActiveTracker
import com.dratarel.design.ui.sliderDisabledInactiveTracker
import com.dratarel.design.ui.sliderDisabledThumb
import com.dratarel.design.ui.sliderInactiveTick
import com.dratarel.design.ui.sliderInactiveTracker
import com.dratarel.design.ui.sliderThumb
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.UiTheme
import com.dratarel.design.ui.theme.sliderValues

import java.text.DecimalFormat

import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

/**
 * Renders the slider in the IDE preview over a 1 to 5 range, with no-op callbacks and labels
 * formatted to at most two decimals.
 */
@Preview(showBackground = true)
@Composable
private fun SliderPreview() {
    UiTheme {
        Surface(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(15.dp),
        ) {
            SliderResolver(
                value = 0F,
                minValue = 1F,
                maxValue = 5F,
                minUserResponse = 0F,
                maxUserResponse = 0.5F,
                minMaxDecimalFormat = DecimalFormat("####.##"),
                onValueChange = {
                },
                validation = {
                },
            )
        }
    }
}

/**
 * minValue must not exceed maxValue, since the two form the slider's value range.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SliderResolver(
    modifier: Modifier = Modifier,
    value: Float,
    minValue: Float,
    maxValue: Float,
    minUserResponse: Float,
    maxUserResponse: Float,
    showLabels: Boolean = true,
    minMaxDecimalFormat: DecimalFormat,
    onValueChange: (Float) -> Unit,
    validation: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }

    // Maps theme colour roles onto the slider parts; the same set is given to both the slider and
    // its custom track so they match.
    val colors =
        SliderDefaults.colors(
            thumbColor = MaterialTheme.colorScheme.sliderThumb,
            disabledThumbColor = MaterialTheme.colorScheme.sliderDisabledThumb,
            activeTrackColor = MaterialTheme.colorScheme.sliderActiveTracker,
            inactiveTrackColor = MaterialTheme.colorScheme.sliderInactiveTracker,
            disabledActiveTickColor = MaterialTheme.colorScheme.sliderDisabledActiveTracker,
            disabledInactiveTickColor = MaterialTheme.colorScheme.sliderDisabledInactiveTracker,
            activeTickColor = MaterialTheme.colorScheme.sliderActiveTick,
            disabledActiveTrackColor = MaterialTheme.colorScheme.sliderActiveTick,
            inactiveTickColor = MaterialTheme.colorScheme.sliderInactiveTick,
            disabledInactiveTrackColor = MaterialTheme.colorScheme.sliderInactiveTick,
            )

    Column(
        modifier = modifier.padding(top = Dimensions.normalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Step count follows the order of magnitude of the range; above 100 the slider is continuous.
        val range = maxValue - minValue
        // Magnitude is one hundredth of the range's power of ten, but never below 1. For a range
        // of 4, log10 is about 0.6 and floor gives 0, so 10^-2 = 0.01 and magnitude becomes 1. For
        // a range of 1000, floor gives 3, so magnitude is 10.
        val magnitude = max(1f, 10f.pow(floor(log10(range)) - 2))
        // Truncates the range to an int, divides by magnitude, then subtracts 1 because steps
        // counts the stops between the two ends; the result is at least 1. A range of 4 gives 3
        // steps, so 1..5 stops at 1, 2, 3, 4 and 5. A range of 1000 gives 99 steps, and a range of
        // 500 gives 499. A zero range makes log10 negative infinity, magnitude 1 and steps 1.
        val steps = if (magnitude < 1) max(1, range.toInt() - 1) else max(1, (range.toInt() / magnitude).toInt() - 1)

        // An unspecified minimum interactive size stops Material from enlarging the slider to its
        // default touch-target size.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            // Any step count over 100 is passed as 0, which makes the slider continuous, so a
            // range of 500 slides freely. The track is 2dp high, with no stop indicator and no gap
            // around the thumb.
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.padding(vertical = Dimensions.noPadding),
                onValueChangeFinished = validation,
                colors = colors,
                steps = if (steps > 100) 0 else steps,
                thumb = {
                    SliderDefaults.Thumb(
                        interactionSource = interactionSource,
                        thumbSize = DpSize(20.dp, 20.dp),
                    )
                },
                track = { sliderState ->
                    SliderDefaults.Track(
                        modifier = Modifier.height(2.dp),
                        sliderState = sliderState,
                        colors = colors,
                        drawStopIndicator = null,
                        thumbTrackGapSize = 0.dp,
                    )
                },
                valueRange = minValue..maxValue,
            )
        }

        // Both labels sit on one full-width line, the minimum aligned to the start edge and the
        // maximum to the end edge.
        if (showLabels) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = Dimensions.extraSmallPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = minMaxDecimalFormat.format(minUserResponse),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = MaterialTheme.typography.sliderValues,
                )
                Text(
                    text = minMaxDecimalFormat.format(maxUserResponse),
                    modifier = Modifier.align(Alignment.CenterEnd),
                    style = MaterialTheme.typography.sliderValues,
                )
            }
        }
    }
}
