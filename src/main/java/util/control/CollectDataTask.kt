/*
 * Runs one timed collection. Each requested name is matched to a DataType by id, and the collector
 * starts collections for those types. The thread then sleeps sleepMillis, and each collection is
 * finished and turned into a ResponseData, or into an error response when only a PermissionScope
 * came back. The non-null responses go to dispatchData with delayMillis and are also returned.
 */
package util.control

import android.util.Log
import util.network.Loggable
import util.protocol.DataType
import util.protocol.PermissionScope
import util.protocol.ResponseData
import util.sensor2.AbstractCollector

internal class CollectDataTask(private val obfuscatedNames: List<String>, private val collector: DataCollectionManager, private val sleepMillis: Long, private val delayMillis: Long) :
    () -> List<ResponseData> {

    override fun invoke(): List<ResponseData> {
        with(collector) {
            // A name with no matching id keeps a null type, so the pairs stay aligned by index
            // with the names; for example, names [a, b] give two pairs even if b matches nothing.
            val types = obfuscatedNames.map { name ->
                var type: DataType? = null
                for (enum in DataType.values()) {
                    if (enum.id == name) {
                        type = enum
                        break
                    }
                }
                Pair(name, type)
            }
            val collections = startCollections(types)
            try {
                Thread.sleep(sleepMillis)
            } catch (th: InterruptedException) {
                if (DebugMode.isEnabled()) {
                    val tag = collector.tag
                    "COLLECT_DATA sleep interrupted".chunked(4000).forEach { chunk ->
                        Log.e(tag, chunk, th)
                    }
                }
            }
            val items = collections.mapIndexed { index, value ->
                val collection: AbstractCollector<*, *>? = value.first
                val permissionScope: PermissionScope? = value.second
                try {
                    collection?.let {
                        it.finish()
                        val name = obfuscatedNames[index]
                        val result = it.result()
                        ResponseData(name, result.first, result.second as List<*>)
                    } ?: permissionScope?.let {
                        errorResponseWith(obfuscatedNames[index], it)
                    }
                } finally {
                    collection?.let {
                        // Runs even if finish or result throws; the !! requires that a non-null
                        // collection only ever comes back for a name with a known type.
                        releaseDataType(types[index].second!!)
                    }
                }
            }
            // A slot with neither a collection nor a scope yields null and is dropped here.
            val responses = items.filterNotNull()
            dispatchData(delayMillis, this, responses)
            return responses
        }
    }
}
