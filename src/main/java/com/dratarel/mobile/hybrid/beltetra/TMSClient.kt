/*
 * Bridges the app to the BelteTra SDK. start builds an X509 trust manager from the truststore.bks
 * asset and passes it to BelteTra.start with the server URL, the key file name and a cookie
 * listener. The listener sends each cookie map to saveCookies, which renames the two expected
 * cookies using names from settings and writes them to the private tmsCookiesName shared
 * preferences. start and stop log SDK errors instead of throwing them. The companion keeps a
 * single instance, so every caller of getOrCreate gets the same client.
 */
package com.dratarel.mobile.hybrid.beltetra

import android.content.Context
import android.util.Log
import com.dratarel.mobile.hybrid.HalApplication
import com.beltetra.mobile.android.api.BelteTra
import com.beltetra.mobile.android.api.domain.CookiesListener
import com.beltetra.mobile.android.api.domain.StartParameters
import com.beltetra.mobile.android.api.domain.HttpBasicAuthCredentials
import com.beltetra.mobile.android.api.domain.BelteTraAlreadyActiveException
import com.beltetra.mobile.android.api.domain.BelteTraException
import com.beltetra.mobile.android.api.domain.BelteTraNotActiveException
import java.security.KeyStore
import java.util.Arrays
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Wraps the BelteTra SDK. It starts the SDK with a trust manager built from the bundled
 * truststore and keeps the SDK's cookies in private shared preferences. Use getOrCreate to get the
 * one shared instance.
 */
class TMSClient(application: HalApplication): TMSInterface {

    private val tag = "TMSClient"

    var application: HalApplication = application

    /**
     * Turns an SDK cookie name into its preference key by comparing it with the two names read
     * from settings on each call. The session-id name is checked first, so if both settings hold
     * the same name, the cookie is stored as tmsSessionId.
     */
    private fun mapCookieName(cookieName: String): String{
        val tmsIdName = application.settings.getPropertyOrDefault("belteTra.android.cookieName.sessionId", null)
        val tmsDeviceTagName = application.settings.getPropertyOrDefault("belteTra.android.cookieName.deviceTag", null)

        if (cookieName == tmsIdName) {
           return "tmsSessionId"
        } else if ( cookieName == tmsDeviceTagName) {
            return "tmsDeviceTag"
        }
        return ""
    }

    /**
     * Builds the trust manager that is passed to the SDK, from the bundled BKS truststore opened
     * with a null password. A failure while loading is only logged, and the factory step below
     * still runs.
     */
    private fun createTrustManager(): X509TrustManager {
        val trustStore = KeyStore.getInstance("BKS")

        try {
            val inputStream = application.assets.open("truststore.bks")
            trustStore.load(inputStream, null)
            inputStream.close()

        } catch (e: Exception) {
            // Something went wrong with loading the new trust store.
            Log.e("ERROR loading truststore.bks!", e.toString())

        }

        val trustManagerFactory: TrustManagerFactory = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(trustStore)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        // Throws IllegalStateException unless the factory yields exactly one trust manager and
        // that one is an X509TrustManager, which is what lets the cast below hold.
        check(
            !(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)
        ) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }
        return trustManagers[0] as X509TrustManager
    }

    /**
     * Starts the SDK against serverUrl with the given key file name. A start while the SDK is already
     * active is only logged, as is any other BelteTra failure. Cookies the SDK reports go to
     * saveCookies.
     */
    override fun start(serverUrl: String, keyFilename: String) {
        // Instantiate the BelteTra
        Log.i(tag, "TrustManager initialisation")
        val trustManager = createTrustManager()
        Log.i(tag, "TMS initialisation")

        try {
           BelteTra.start(
                params = StartParameters(
                    application.applicationContext,
                    serverUrl,
                    0,
                    HttpBasicAuthCredentials(),
                    keyFilename,
                    false,
                    trustManager,
                    callback = object: CookiesListener {
                        override fun onCookiesResult(cookies: Map<String, String>) {
                            saveCookies(cookies)
                        }
                    }
                )
            )
        } catch (e: BelteTraAlreadyActiveException) {
            Log.e(tag, "Starting SDK when already active.", e)
        } catch (e: BelteTraException) {
            Log.e(tag, "Unknown BelteTra exception.", e)
        }

    }

    override fun saveCookies(cookies: Map<String, String>) {

        // Only a map with exactly two entries is stored; any other count, including zero, is
        // logged and nothing is written. For example, {sid: "a", tag: "b"}, with sid and tag
        // configured as the session-id and device-tag cookie names, stores tmsSessionId=a and
        // tmsDeviceTag=b.
        if (cookies.size != 2) {
            Log.i(tag, "TMS must have 2 cookies")
            Log.i(tag, "number of sent cookies " + cookies.size)
            return
        }
        Log.i(tag, "Save  cookies")

        for (cookie in cookies.entries.iterator()) {

            val key = cookie.key
            val value = cookie.value
            application.apply {
                 val   sharedPreferences = application.getSharedPreferences(
                    HalApplication.tmsCookiesName,
                    Context.MODE_PRIVATE
                )
                 val editor = sharedPreferences.edit()

                editor.putString(mapCookieName(key), value)
                // commit writes synchronously and runs once per cookie, so each entry is saved
                // before the next one is edited.
                editor.commit()
            }
        }
    }

    override fun setSessionId(sessionId: String) {
    }

    override fun setOption(option: String, value: Boolean) {
    }

    /**
     * Ignores the enable argument and only reports the belteTra.isEnabled setting, which is
     * false when absent.
     */
    override fun enableCollection(enable:Boolean): Boolean {
        val isTMSActive = application.settings.getBoolean("belteTra.isEnabled", false)
        return isTMSActive
    }

    /**
     * Stopping an SDK that is not active only logs a warning, so a repeated stop does not throw.
     */
    override fun stop() {
        try {
            BelteTra.stop()
        } catch (ignored: BelteTraNotActiveException) {
            Log.w("", ignored)
        } catch (e: BelteTraException) {
            Log.e("", "Unknown BelteTra exception.", e)
        }
    }

    companion object {

        /**
         * Volatile, so that threads which skip the lock after the first null check see the
         * instance written inside the synchronized block.
         */
        @Volatile private var instance: TMSClient? = null

        /**
         * Double-checked creation: the application from the first call is kept, and the argument
         * on later calls is ignored.
         */
        fun getOrCreate(application: HalApplication): TMSClient {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = TMSClient(application)
                    }
                }
            }
            return instance!!
        }
    }
}
