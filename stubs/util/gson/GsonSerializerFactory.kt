// Stands in for the anti-fraud SDK's serializer factories (util.gson.GsonSerializerFactory, Serializers), which are
// not in the tree: each gives the JSON serializer.
package util.gson

import util.e10.Serializer

object GsonSerializerFactory {
    fun create(): Serializer = GsonSerializer()
}

object Serializers {
    fun get(): Serializer = GsonSerializer()
}
