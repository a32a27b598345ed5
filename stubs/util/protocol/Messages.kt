// Stands in for the anti-fraud SDK's protocol messages (util.protocol: up request, message, argument, config,
// heartbeat, response, login, transaction, data types), which are not in the tree.
package util.protocol

class UpRequest(messages: List<UpMessage>, responses: List<Any>, scope: List<Any>, timestamp: Long) {
    fun updateTimestamp() {}
}

class UpMessage(code: MessageTypes?, args: List<UpMessageArg>)

class UpMessageArg(key: ArgKeys?, value: String)

class MessageTypes private constructor() {
    companion object {
        fun fromCode(code: Int): MessageTypes? = null
        fun code(code: Int): MessageTypes? = null
    }
}

class ArgKeys private constructor() {
    companion object {
        fun fromCode(code: Int): ArgKeys? = null
        fun key(code: Int): ArgKeys? = null
    }
}

class Config2

class ServerError

class Response2

class ResponseData(name: String, type: Any?, data: List<*>)

class Login(username: String, rememberMe: String)

class Transaction(vararg values: String?)

enum class ActionType2 { LOGIN, TRANSACTION }

enum class DataStreamType { ACCELEROMETER, GYROSCOPE, INTERACTION, PROXIMITY }

enum class DataType {
    ;

    val id: String get() = name

    companion object {
        fun permissionKey(dataType: DataType): String = dataType.name
    }
}

class HeartbeatMessage(val value: Any?, val expiration: Long, val timestamp: Long?, val session: Any?)
