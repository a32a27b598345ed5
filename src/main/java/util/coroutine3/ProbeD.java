/*
 * Empty final class; CoroutineLocator uses its simple name, ProbeD, as a frame label.
 */
package util.coroutine3;

final class ProbeD {
    public ProbeD() {
    }
}
