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
 * value, element and offset persist between calls.
 */
class JourneyInputCallback(
    val context: Context,
    val handler: Handler,

    val valueHolder: MutableState<Runnable>,
    val journeyInformation: JourneyInformation,
    val onValueSelected: (JourneyValidationParameters) -> Unit,
    val onDismiss: () -> Unit,
    val inputElement: InputElement,
    val elementHolder: Array<String>,
    val offsetHolder: FloatArray,
    val inputState: MutableState<Boolean>,

    ) : Function1<String, Unit> {

    /**
     * The raw string goes on unparsed; handleIntegerInput converts it and updates inputState.
     */
    override fun invoke(value: String) {
        handleIntegerInput(
            context,
            handler,
            valueHolder,
            journeyInformation,
            onValueSelected,
            onDismiss,
            inputElement, elementHolder,
            offsetHolder,
            inputState,
            value
        )

    }
}
