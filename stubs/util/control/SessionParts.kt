// Stands in for parts of the anti-fraud SDK's session engine (util.control: server request state, debug switch,
// session blocks and conditions, data collection manager, client, dispatchers), which are not in the tree.
package util.control

import util.protocol.DataType
import util.protocol.PermissionScope
import util.protocol.ResponseData
import util.sensor2.AbstractCollector

class RequestState(value: Int) {
    fun permittedDataTypes(): List<String> = emptyList()
    fun permittedPermissions(): List<String> = emptyList()
    fun permittedScreens(): List<String> = emptyList()
    fun isGzipEnabled(): Boolean = false
}

object DebugMode {
    fun isEnabled(): Boolean = false
}

class CancelCondition(instance: SessionManager) : () -> Boolean {
    override fun invoke(): Boolean = false
}

object ResultConditionHolder {
    val condition: (Any) -> Boolean = { false }
}

class ProtectedBlock(sdk: SecurityMonitor, instance: SessionManager) : () -> Unit {
    override fun invoke() {}
}

class ProcessPoolItemBlock(sdk: SecurityMonitor, instance: SessionManager, item: Any?) : () -> Unit {
    override fun invoke() {}
}

class DeprecatedInteractionHandle(instance: SessionManager)

interface DataCollectionManager : util.network.Loggable {
    fun startCollections(types: List<Pair<String, DataType?>>): List<Pair<AbstractCollector<*, *>?, PermissionScope?>>
    fun releaseDataType(type: DataType)
    fun errorResponseWith(name: String, scope: PermissionScope): ResponseData
    fun dispatchData(delayMillis: Long, manager: DataCollectionManager, responses: List<ResponseData>)
}

class EventDispatcher

class InputEventDispatcher
