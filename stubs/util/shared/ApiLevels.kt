// Stands in for the anti-fraud SDK's API-level checks (util.shared.ApiLevels), which are not in the tree.
package util.shared

import android.os.Build

object ApiLevels {
    private val sdk get() = Build.VERSION.SDK_INT

    fun apiJ17() = sdk >= 17
    fun isAtLeastJellyBeanMr1() = sdk >= 17
    fun isAtLeastJellyBeanMr2() = sdk >= 18
    fun apiN24() = sdk >= 24
    fun isAtLeastNougat() = sdk >= 24
    fun supportsBrailleFeedback() = sdk >= 24
    fun isAtLeastOreo() = sdk >= 26
    fun apiP28() = sdk >= 28
    fun isAtLeastPie() = sdk >= 28
    fun isNaiSupported() = sdk >= 28
    fun isMultiSimSupported() = sdk >= 22
    fun restrictsDeviceData() = sdk >= 29
    fun isPostQ() = sdk >= 29
    fun restrictsPhoneNumber() = sdk >= 30
    fun apiR30() = sdk >= 30
    fun supportsSubscriptionCallState() = sdk >= 31
}
