// Stands in for the anti-fraud SDK's message serializer base (util.e10.Serializer), which is not in the tree.
package util.e10

abstract class Serializer {
    abstract fun <T> serialize(obj: T): ByteArray

    abstract fun deserialize(bytes: ByteArray): Any?
}
