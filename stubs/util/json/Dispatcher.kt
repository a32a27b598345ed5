// Stands in for the anti-fraud SDK's binary (protocol V2) serializer factory (util.json.Dispatcher), which is not in
// the tree.
package util.json

import util.e10.Serializer

object Dispatcher {
    fun create(): Serializer = get()

    fun get(): Serializer = throw UnsupportedOperationException()
}
