/*
 * Holds the settings needed to start the SDK. The app Context, target URL, TrustManager and
 * CookiesListener are required, while the rate limit, basic-auth credentials, key file name and
 * logging flag have defaults. Kotlin callers use the primary constructor with named arguments.
 * Java callers use the static from overloads in the companion, each of which forwards the values
 * it receives to that constructor and leaves the rest at their defaults. No value is validated or
 * normalised here.
 */
package com.beltetra.mobile.android.api.domain

import android.content.Context
import javax.net.ssl.TrustManager

/**
 * As a data class, equals, hashCode and copy cover every property, including the Context,
 * TrustManager and callback references. trustManager and callback have no defaults but follow
 * defaulted parameters, so a Kotlin caller that skips any optional value must pass those two by
 * name, as the factory methods below do.
 */
data class StartParameters(
    val context: Context,
    val url: String,
    val maxKbps: Int = DEFAULT_MAX_KBPS,
    val httpBasicAuthCredentials: HttpBasicAuthCredentials = HttpBasicAuthCredentials(),
    val keyFilename: String = DEFAULT_KEY_FILENAME,
    val loggingEnabled: Boolean = false,
    val trustManager: TrustManager,
    val callback: CookiesListener,
) {
    companion object {
        /**
         * Default for maxKbps; this class stores it unchanged and never interprets or checks it.
         */
        private const val DEFAULT_MAX_KBPS = -1
        /**
         * Default key file name, used when a caller supplies none; only the name is kept here and
         * no file is opened.
         */
        private const val DEFAULT_KEY_FILENAME = "tmSdkKey.pem"

        // Overloads for each combination of the optional parameters, so Java callers can skip the defaults.

        @JvmStatic
        fun from(
            context: Context,
            url: String,
            trustManager: TrustManager,
            callback: CookiesListener,
        ): StartParameters {
            // Everything after url is passed by name because the optional parameters in between
            // are skipped.
            return StartParameters(
                context, url, trustManager = trustManager, callback = callback
            )
        }

        @JvmStatic
        fun from(
            context: Context,
            url: String,
            maxKbps: Int,
            trustManager: TrustManager, callback: CookiesListener
        ): StartParameters {
            // maxKbps is the third constructor parameter, so it can go positionally; once a later
            // parameter is skipped, the ones after it must be named.
            return StartParameters(
                context, url, maxKbps, trustManager = trustManager, callback = callback
            )
        }

        @JvmStatic
        fun from(
            context: Context,
            url: String,
            httpBasicAuthCredentials: HttpBasicAuthCredentials,
            trustManager: TrustManager, callback: CookiesListener
        ): StartParameters {
            return StartParameters(
                context, url, httpBasicAuthCredentials = httpBasicAuthCredentials,
                trustManager = trustManager,
                callback = callback
            )
        }

        @JvmStatic
        fun from(
            context: Context,
            url: String,
            keyFilename: String,
            trustManager: TrustManager,
            callback: CookiesListener
        ): StartParameters {
            // keyFilename must be named here, because passed positionally it would land in the Int
            // maxKbps slot and fail to compile.
            return StartParameters(
                context, url, keyFilename = keyFilename, trustManager = trustManager,
                callback = callback
            )
        }

        @JvmStatic
        fun from(
            context: Context,
            url: String,
            loggingEnabled: Boolean,
            trustManager: TrustManager,
            callback: CookiesListener
        ): StartParameters {
            // Each call that omits httpBasicAuthCredentials gets a new HttpBasicAuthCredentials()
            // from its no-argument constructor, since Kotlin evaluates default expressions on
            // every call.
            return StartParameters(
                context, url, loggingEnabled = loggingEnabled, trustManager = trustManager,
                callback = callback
            )
        }

        @JvmStatic
        fun from(
            context: Context,
            url: String,
            maxKbps: Int,
            httpBasicAuthCredentials: HttpBasicAuthCredentials,
            trustManager: TrustManager, callback: CookiesListener
        ): StartParameters {
            return StartParameters(
                context, url, maxKbps, httpBasicAuthCredentials = httpBasicAuthCredentials,
                trustManager = trustManager,
                callback = callback
            )
        }

        /**
         * Expression-bodied overloads like this one infer StartParameters as the return type,
         * matching the block-bodied ones.
         */
        @JvmStatic
        fun from(
            context: Context, url: String,
            maxKbps: Int, keyFilename: String,
            trustManager: TrustManager,
            callback: CookiesListener
        ) = StartParameters(
            context, url, maxKbps, keyFilename = keyFilename, trustManager = trustManager,
            callback = callback
        )

        @JvmStatic
        fun from(
            context: Context,
            url: String,
            maxKbps: Int,
            loggingEnabled: Boolean,
            trustManager: TrustManager,
            callback: CookiesListener
        ): StartParameters {
            return StartParameters(
                context, url, maxKbps, loggingEnabled = loggingEnabled,
                trustManager = trustManager, callback = callback
            )
        }

        @JvmStatic
        fun from(
            context: Context, url: String,
            httpBasicAuthCredentials: HttpBasicAuthCredentials, keyFilename: String,
            trustManager: TrustManager,
            callback: CookiesListener
        ) = StartParameters(
            context, url, httpBasicAuthCredentials = httpBasicAuthCredentials,
            keyFilename = keyFilename, trustManager = trustManager, callback = callback
        )

        @JvmStatic
        fun from(
            context: Context,
            url: String,
            httpBasicAuthCredentials: HttpBasicAuthCredentials,
            loggingEnabled: Boolean,
            trustManager: TrustManager,
            callback: CookiesListener
        ): StartParameters {
            return StartParameters(
                context, url, httpBasicAuthCredentials = httpBasicAuthCredentials,
                loggingEnabled = loggingEnabled, trustManager = trustManager, callback = callback
            )
        }

        @JvmStatic
        fun from(
            context: Context, url: String,
            keyFilename: String, loggingEnabled: Boolean,
            trustManager: TrustManager,
            callback: CookiesListener
        ) = StartParameters(
            context, url, keyFilename = keyFilename,
            loggingEnabled = loggingEnabled, trustManager = trustManager, callback = callback
        )

        @JvmStatic
        fun from(
            context: Context, url: String,
            maxKbps: Int, httpBasicAuthCredentials: HttpBasicAuthCredentials,
            keyFilename: String, trustManager: TrustManager,
            callback: CookiesListener
        ) = StartParameters(
            context, url, maxKbps, httpBasicAuthCredentials = httpBasicAuthCredentials,
            keyFilename = keyFilename, trustManager = trustManager, callback = callback
        )

        @JvmStatic
        fun from(
            context: Context, url: String,
            maxKbps: Int, httpBasicAuthCredentials: HttpBasicAuthCredentials,
            loggingEnabled: Boolean,
            trustManager: TrustManager,
            callback: CookiesListener
        ) = StartParameters(
            context, url, maxKbps, httpBasicAuthCredentials = httpBasicAuthCredentials,
            loggingEnabled = loggingEnabled, trustManager = trustManager, callback = callback
        )

        /**
         * Covers every optional value except maxKbps, which stays at its default of -1.
         */
        @JvmStatic
        fun from(
            context: Context, url: String,
            httpBasicAuthCredentials: HttpBasicAuthCredentials,
            keyFilename: String, loggingEnabled: Boolean,
            trustManager: TrustManager,
            callback: CookiesListener
        ) = StartParameters(
            context, url, httpBasicAuthCredentials = httpBasicAuthCredentials,
            keyFilename = keyFilename, loggingEnabled = loggingEnabled,
            trustManager = trustManager, callback = callback
        )

        @JvmStatic
        fun from(
            context: Context, url: String,
            maxKbps: Int, keyFilename: String,
            loggingEnabled: Boolean,
            trustManager: TrustManager,
            callback: CookiesListener
        ) = StartParameters(
            context, url, maxKbps, keyFilename = keyFilename,
            loggingEnabled = loggingEnabled, trustManager = trustManager, callback = callback
        )

        /**
         * All eight values are supplied, so they are passed positionally in declaration order.
         * Reordering the primary constructor's parameters would silently shift these arguments
         * between same-typed slots, for example url and keyFilename, which are both Strings.
         */
        @JvmStatic
        fun from(
            context: Context, url: String,
            maxKbps: Int, httpBasicAuthCredentials: HttpBasicAuthCredentials,
            keyFilename: String, loggingEnabled: Boolean,
            trustManager: TrustManager,
            callback: CookiesListener
        ) = StartParameters(
            context, url, maxKbps, httpBasicAuthCredentials, keyFilename, loggingEnabled,
            trustManager, callback
        )
    }
}
