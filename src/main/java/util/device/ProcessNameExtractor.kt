/*
 * Shared function that returns the text after a line's last space, or the whole line when it has
 * no space.
 */
package util.device

internal class ProcessNameExtractor private constructor() : (String) -> String {
    override fun invoke(line: String): String {
        return line.substring(line.lastIndexOf(" ") + 1)
    }

    companion object {
        val instance = ProcessNameExtractor()
    }
}
