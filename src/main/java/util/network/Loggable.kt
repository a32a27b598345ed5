package util.network

interface Loggable {

    val isLoggingEnabled: Boolean

    // Simple class name, cut to at most 23 characters
    val tag: String
        get() = with(javaClass.simpleName) {
            // Twenty-three characters keeps the tag within the length limit older Android versions
            // enforce on log tags.
            val maxTagLength = 23
            if (length > maxTagLength) substring(
                0,
                maxTagLength
            ) else this
        }
}
