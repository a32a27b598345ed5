// Stands in for the anti-fraud SDK's session configuration holder (util.bridge.BridgeHolder), which is not in the
// tree.
package util.bridge

import util.control.SystemServices
import util.network.ConnectionStateHolder

abstract class BridgeHolder {
    abstract val environment: SystemServices

    abstract val cookieStore: ConnectionStateHolder
}
