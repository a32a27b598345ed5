package util.journey3

import android.content.Context
import android.os.Handler

import androidx.compose.runtime.MutableState

import com.dratarel.djp.domain.model.parameters.JourneyValidationParameters

import com.dratarel.djp.domain.model.responses.InputElement
import com.dratarel.djp.domain.model.responses.JourneyInformation

import kotlin.jvm.internal.Ref

/**
 * Adapts the string input callback to handleIntegerInput, passing the shared holders so the entered
 * value and the slider position persist between calls.
 */
class JourneyInputCallback(
    val context: Context,
    val handler: Handler,

    val runnable: MutableState<Runnable>,
    val journeyInformation: JourneyInformation,
    val validationFunction: (JourneyValidationParameters) -> Unit,
    val resetValidation: () -> Unit,
    val inputElement: InputElement,
    val inputValue: Array<String>,
    val sliderPosition: FloatArray,
    val refreshState: MutableState<Boolean>,

    ) : Function1<String, Unit> {

    /**
     * The raw string goes on unparsed; handleIntegerInput converts it and updates refreshState.
     */
    override fun invoke(value: String) {
        handleIntegerInput(
            context,
            handler,
            runnable,
            journeyInformation,
            validationFunction,
            resetValidation,
            inputElement, inputValue,
            sliderPosition,
            refreshState,
            value
        )

    }
}
