/*
 * Run-length encodes a list of strings as count;value pairs joined by semicolons. Example: [a, a,
 * b] gives "2;a;" when b arrives, then "1;b" at the end, making "2;a;1;b". An empty list gives an
 * empty string.
 */
package util.hashcache

object RunLengthEncoder {

    fun encode(input: ArrayList<String>): String {
        var s = ""
        var previous: String? = null
        var count: Int = 0
        input.forEachIndexed { i, c ->
            if (i == 0) {
                count = 1
                previous = c
            } else if (c == previous) {
                count++
            } else {
                s += "$count;$previous;"
                previous = c
                count = 1
            }
        }

        if (input.isNotEmpty()) {
        s += "$count;$previous"
        }

        return s
    }

}
