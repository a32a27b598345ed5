/*
 * Holds the process-wide spinner type, which starts as CIRCULAR_SPINNER.
 */
package com.dratarel.design.ui.properties

object LoadingSpinnerProperties {
    var loadingSpinnerType: SpinnerType = SpinnerType.CIRCULAR_SPINNER
}
