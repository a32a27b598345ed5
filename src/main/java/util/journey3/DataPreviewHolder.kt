/*
 * Supplies sample content for previewing RecordElementList: two data elements with ids "1" and "2"
 * and identical corner texts, plus a click handler that does nothing.
 */
package util.journey3

import androidx.compose.runtime.Composable
import com.dratarel.djp.domain.model.responses.DataElement

object DataPreviewHolder {

   @Suppress("unused")
   val content: @Composable () -> Unit = {
      RecordElementList(
         dataElements = listOf(
            DataElement(
               id = "1",
               topLeft = "Top left", topRight = "Top right",
               bottomLeft = "Bottom left", bottomRight = "Bottom right"
            ),
            DataElement(
               id = "2",
               topLeft = "Top left", topRight = "Top right",
               bottomLeft = "Bottom left", bottomRight = "Bottom right"
            )
         ),
         onRecordElementClick = ::ignoreElement
      )
   }

   /**
    * Passed as a function reference, so clicks in the preview are accepted and dropped.
    */
   private fun ignoreElement(element: DataElement) = Unit

}
