// Stands in for the anti-fraud SDK's collection lifecycle (util.listener.DataCollectionListener), which is not in the
// tree.
package util.listener

interface DataCollectionListener {
    fun start()

    fun stop()

    fun pause()

    fun resume()
}
