package util.config

import android.content.Context
import com.dratarel.djp.domain.model.config.Config
import com.dratarel.djp.domain.model.config.Server

/**
 * The module's settings; the host sets them once through JourneyFactory before any screen runs.
 */
object AppConfig {
    var config: Config? = null

    /**
     * serverUrl is the base URL of the journey API; the other settings keep their defaults.
     */
    fun initialize(context: Context, serverUrl: String) {
        // Each call builds a new Config, so any setting changed earlier returns to its default.
        config = Config().apply { server = Server().apply { url = serverUrl } }
    }
}
