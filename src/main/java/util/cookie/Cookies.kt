/*
 * Holds the cookies taken from Set-Cookie headers, with one marked as the device tag and the
 * smallest max age of the others in milliseconds. Factory.parse builds an instance from raw
 * headers, merge folds a newer instance into a stored one, and toCookieHeader and masked render
 * the map for requests and logs. The companion shares one empty instance.
 */
package util.cookie

import android.util.Base64
import java.net.HttpCookie
import java.security.MessageDigest

data class Cookies(
    val cookies: Map<String, String>,
    val deviceTagName: String?,
    val visitCookieMaxAgeMs: Long?,
) {

    /**
     * Null when deviceTagName is null or matches no key.
     */
    fun getDeviceTagCookie(): Pair<String, String>? =
        cookies.entries.firstOrNull { it.key == deviceTagName }?.toPair()

    /**
     * With the tag set and the map holding the tag plus one more cookie, the size is 2 and the
     * result is true. With only the tag in the map, the result is false.
     */
    fun hasCookiesBeyondDeviceTag(): Boolean =
        if (cookies.containsKey(deviceTagName)) cookies.size > 1 else cookies.isNotEmpty()

    fun isEmpty(): Boolean = cookies.isEmpty()

    fun toCookieHeader(): String =
        cookies.map { c -> "${c.key}=${c.value}" }.joinToString(";")

    /**
     * Values from second win on a name clash. The device tag name always comes from second, even
     * when it is null. The max age is the smaller non-null of the two, or null when both are null.
     */
    fun merge(second: Cookies): Cookies =
        Cookies(
            cookies = cookies + second.cookies,
            deviceTagName = second.deviceTagName,
            visitCookieMaxAgeMs = listOfNotNull(
                this.visitCookieMaxAgeMs,
                second.visitCookieMaxAgeMs,
            ).minOrNull()
        )

    // keeps only the edges of each value visible, the rest is replaced by '*'
    fun masked(): String = cookies.map { c ->
        val value = c.value
        // A 12-character value keeps its first 4 characters, then 4 stars, then its last 4
        // characters.
        val maskedValue = if (value.length > 8) {
            value.take(4) + "*".repeat(value.length - 8) + value.takeLast(4)
        } else {
            // A 5-character value keeps 5/2 = 2 characters and gets 3 stars. An empty value stays
            // empty.
            value.take(value.length / 2) + "*".repeat(value.length - value.length / 2)
        }
        "${c.key}=$maskedValue"
    }.joinToString(";")

    companion object {
        private val EMPTY_COOKIES = Cookies(mapOf(), null, null)

        fun empty(): Cookies = EMPTY_COOKIES
    }

    object Factory {
        fun empty(): Cookies = Cookies.empty()

        fun parse(name: String?, setCookieHeaders: List<String>?): Cookies {

            // One header can hold several cookies, so all of them are flattened into one list. A
            // null header list yields no cookies, and a malformed header makes HttpCookie.parse
            // throw.
            val cookiesList: List<HttpCookie> = setCookieHeaders
                ?.fold(mutableListOf<HttpCookie>()) { list, rawCookie ->
                    list.apply {
                        addAll(HttpCookie.parse(rawCookie))
                    }
                }
                ?: listOf()

            // When two cookies share a name, the later value wins.
            val cookies = cookiesList.associate { c ->
                c.name to c.value
            }

            // the device tag cookie is the one whose SHA-512 name hash matches the given one
            val cookieName = name?.let { expected ->
                cookies.keys.firstOrNull {
                    // Each name is hashed and Base64-encoded without line breaks before it is
                    // compared with name. A null name leaves no device tag.
                    MessageDigest
                        .getInstance("SHA512")
                        .digest(it.toByteArray(Charsets.UTF_8))
                        .let { sha512Cookie -> Base64.encodeToString(sha512Cookie, Base64.NO_WRAP) }
                        .trim() == expected
                }
            }

            // A max age of -1 means none was set, so those cookies are skipped along with the
            // device tag. Seconds become milliseconds, so 3600 becomes 3600000.
            val cookieExpiry: Long? = cookiesList.filter { it.name != cookieName && it.maxAge != -1L }
                .map { ((it.maxAge) * 1000) }
                .minOrNull()

            return Cookies(
                cookies = cookies,
                deviceTagName = cookieName,
                visitCookieMaxAgeMs = cookieExpiry,
            )
        }

    }

}
