/*
 * Reports the type name of the active network from the connectivity manager, or "none" when there
 * is no active network.
 */
package util.device

import util.control.ContextRepository
import util.shared.orDefault

internal class ActiveNetworkName(private val owner: NetworkInfoCollector) : () -> String {
    override operator fun invoke(): String {
        val activeNetwork = (owner.context() as ContextRepository).connectivityManager().activeNetworkInfo
        return activeNetwork?.typeName.orDefault("none")
    }
}
