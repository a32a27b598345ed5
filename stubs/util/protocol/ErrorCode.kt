// Stands in for the anti-fraud SDK's error codes (util.protocol.ErrorCode), which are not in the tree.
package util.protocol

enum class ErrorCode {
    UNEXPECTED,
    INVALID_JSON_SYNTAX,
    PERMISSION_NOT_GRANTED,
    SDK_NAME_ERROR,
    SYSTEM_PROPERTY_ERROR,
    DEBUGGABLE_ERROR,
    DEBUGGER_PID_ERROR,
    DOES_HAVE_ANY_QEMU_DRIVER_ERROR,
    HAS_ADB_IN_EMULATOR_ERROR,
    IS_ADB_PORT_BOUND_ERROR,
    SECURE_ERROR,
    IS_SUSPICIOUS_SHARED_OBJECT_IN_MEMORY_ERROR,
    NET_CFG_CONTENT_ERROR,
    SIM_INFO_ERROR,
    STORAGE_TYPE_ERROR;

    val code: Int get() = ordinal
}
