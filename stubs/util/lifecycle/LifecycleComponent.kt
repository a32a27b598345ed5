// Stands in for the anti-fraud SDK's started/stopped session component (util.lifecycle.LifecycleComponent), which is
// not in the tree.
package util.lifecycle

interface LifecycleComponent {
    fun start()

    fun stop()
}
