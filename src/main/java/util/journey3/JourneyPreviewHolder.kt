package util.journey3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.dratarel.djp.domain.model.enums.ActionType
import com.dratarel.djp.domain.model.properties.DetailsElement
import com.dratarel.djp.domain.model.responses.JourneyInformation

/**
 * Sample content for previewing JourneyContent: a one-field record with the leave-journey dialog
 * open and the signing screen closed; every optional argument is null.
 */
object JourneyPreviewHolder {
   /**
    * The dialog and signing-screen flags are remembered so that toggling them in a preview survives
    * recomposition.
    */
   val content: @Composable () -> Unit = {
      val journey = JourneyInformation(
         journeyId = "1", stepId = "1",
         actionType = ActionType.RECORD_DETAILS,
         inputElements = null,
         validationEnabled = true,
         transitions = emptyList(),
         detailsElements = listOf(DetailsElement(title = "First name", value = "Test", inputValues = null, values = null)),
         journeyUuid = "1234",
         journeyTitle = "Test title journey",
         journeyDescription = "Description of said journey",
         imageUrl = null,
         dataElements = null,
         documentCollection = null,
         challengeData = null,
         isTerminationStep = false
      )
      val showLeaveJourneyDialog = remember { mutableStateOf(true) }
      val isAuthScreenShown = remember { mutableStateOf(false) }
      JourneyBody(journey, null, showLeaveJourneyDialog, isAuthScreenShown, rememberNavController(), null, null)
   }
}
