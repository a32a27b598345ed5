// Stands in for the anti-fraud SDK's API-level check isAtLeastPie (util.shared), which is not in the tree.
package util.shared

import android.os.Build

fun isAtLeastPie(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
