// Stands in for the anti-fraud SDK's reported error entry (util.protocol.PermissionScope), which is not in the tree.
package util.protocol

class PermissionScope(val errorCode: Int, val message: String)
