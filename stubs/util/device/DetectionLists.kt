// Stands in for the anti-fraud SDK's lists of emulator and debugger traces (util.device: status files, emulator
// files, drivers and their signatures, emulator packages), which are not in the tree; each list is empty.
package util.device

fun statusFilePathsInit(): List<String> = emptyList()
fun andyFilePathsInit(): List<String> = emptyList()
fun genyFilePathsInit(): List<String> = emptyList()
fun noxFilePathsInit(): List<String> = emptyList()
fun pipeFilePathsInit(): List<String> = emptyList()
fun x86FilePathsInit(): List<String> = emptyList()
fun driverFilePathsInit(): List<String> = emptyList()
fun driverSignaturesInit(): List<String> = emptyList()
fun emulatorPackagesInit(): List<String> = emptyList()
