/*
 * Clears focus on every tap the pointer scope detects; `invoke` suspends while tap detection runs,
 * and each tap calls `clearFocusOnTap`, which clears focus without using the offset.
 */
package util.journey3

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class FocusClearOnTapLambda(private val focusManager: FocusManager) {
    suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { offset ->
            clearFocusOnTap(focusManager, offset)
        })
    }

    private fun clearFocusOnTap(focusManager: FocusManager, offset: Offset) {
        focusManager.clearFocus()
    }
}
