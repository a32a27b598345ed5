package util.journey3

import android.content.Context
import android.os.Handler

import androidx.compose.runtime.MutableState

import com.dratarel.djp.domain.model.responses.InputElement
import com.dratarel.djp.domain.model.responses.JourneyInformation

import kotlin.jvm.internal.Ref

/**
 * Adapts the string input callback to onIntegerInput, passing the shared holders so the entered
 * value, element and offset persist between calls.
 */
class JourneyInputCallback(
    val context: Context,
    val handler: Handler,

    val valueHolder: Ref.ObjectRef<Any>,
    val journeyInformation: JourneyInformation,
    val onValueSelected: (Any) -> Unit,
    val onDismiss: () -> Unit,
    val inputElement: InputElement,
    val elementHolder: Ref.ObjectRef<Any>,
    val offsetHolder: Ref.FloatRef,
    val inputState: MutableState<InputState.TransactionState?>,

    ) : Function1<String, Unit> {

    /**
     * The raw string goes on unparsed; onIntegerInput converts it and updates inputState.
     */
    override fun invoke(value: String) {
        onIntegerInput(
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
