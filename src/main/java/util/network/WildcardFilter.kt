package util.network

/**
 * Filters a collection of strings using wildcard patterns.
 */
fun Collection<String>.filterByWildcards(patterns: List<String>): List<String> {
    // Pre-compile patterns to Regex once
    val regexPatterns = patterns.map { wildcardToRegex(it) }

    // Returns the strings that match any pattern in full; with no patterns the result is empty.
    return filter { string ->
        regexPatterns.any { it.matches(string) }
    }
}

/**
 * Converts wildcard pattern to a case-insensitive Regex.
 * '*' -> '.*', all other characters are literal.
 */
private fun wildcardToRegex(wildcard: String): Regex {
    // Example: "api*.log" becomes the quoted "api", then ".*", then the quoted ".log", matching
    // "API-v2.log" regardless of case.
    val sb = StringBuilder()
    var lastIndex = 0
    while (true) {
        val starIndex = wildcard.indexOf('*', lastIndex)
        if (starIndex == -1) {
            if (lastIndex < wildcard.length) {
                val remaining = wildcard.substring(lastIndex, wildcard.length)
                sb.append(Regex.escape(remaining))
            }
            break
        }
        val segment = wildcard.substring(lastIndex, starIndex)
        val escapedSegment = Regex.escape(segment)
        if (escapedSegment.isNotEmpty()) {
            sb.append(escapedSegment)
        }
        // Consecutive stars each add ".*", which matches the same strings as one star.
        sb.append(".*")
        lastIndex = starIndex + 1
    }

    return Regex(sb.toString(), RegexOption.IGNORE_CASE)
}
