package util.journey

import android.content.Context
import com.dratarel.djp.interfaces.IAuthorizationInterface
import com.dratarel.djp.interfaces.IDialogInterface
import com.dratarel.djp.interfaces.IDigitalJourney
import com.dratarel.djp.interfaces.ISessionInterface
import util.hk.AppConfig

class JourneyFactory {
    fun createJourneyManager(
        applicationContext: Context,
        dialogInterface: IDialogInterface,
        authorizationInterface: IAuthorizationInterface,
        sessionInterface: ISessionInterface
    ): IDigitalJourney {
        AppConfig.initialize(applicationContext, "")
        JourneyState.dialogInterface = dialogInterface
        JourneyState.authorizationInterface = authorizationInterface
        JourneyState.sessionInterface = sessionInterface
        return JourneyManager()
    }
}
