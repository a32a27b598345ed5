// Stands in for the anti-fraud SDK's API-level checks isAtLeastPie and isAndroid12OrHigher (util.shared), which are not in the tree.
package util.shared

import android.os.Build

fun isAtLeastPie(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

fun isAndroid12OrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
