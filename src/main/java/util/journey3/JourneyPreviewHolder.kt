package util.journey3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dratarel.djp.domain.model.enums.ActionType
import com.dratarel.djp.domain.model.properties.DetailsElement
import com.dratarel.djp.domain.model.responses.JourneyInformation

/**
 * Sample content for previewing JourneyContent: a one-field record with the details drawer open
 * and the information dialog closed; every optional argument is null.
 */
object JourneyPreviewHolder {
   /**
    * The drawer and dialog flags are remembered so that toggling them in a preview survives
    * recomposition.
    */
   val content: @Composable () -> Unit = {
      val journey = JourneyInformation(
         id = "1",
         actionType = ActionType.RECORD_DETAILS,
         parentId = null,
         canProceed = true,
         actions = emptyList(),
         detailsElements = listOf(DetailsElement(title = "First name", value = "Test", inputValues = null, values = null)),
         ownerReference = "1234",
         title = "Test title journey",
         description = "Description of said journey",
         imageUrl = null,
         dataElements = null,
         fileElements = null,
         signature = null,
         isCompleted = false
      )
      val showDetailsDrawer = remember { mutableStateOf(true) }
      val showInformationDialog = remember { mutableStateOf(false) }
      JourneyContent(journey, null, showDetailsDrawer, showInformationDialog, null, null, null)
   }
}
