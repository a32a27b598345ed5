package util.cookie

/**
 * Step pattern is a sequence of (count, value) pairs.
 */
public class StepPattern(pattern: ArrayList<Pair<Int, Int>>) {

    private val steps: List<Pair<Int, Int>> = pattern

    /**
     * The total count of all pairs in the step pattern. If any of the pairs
     * has a count of -1, `Int.MAX_VALUE` is returned as it signifies an
     * unlimited quantity.
     */
    public fun getTotalCount(): Int {
        // A -1 count marks an unlimited step; other negatives are summed as they are.
        if (steps.any { it.first == -1 }) {
            return Int.MAX_VALUE
        }
        // The sum can overflow Int for large finite counts.
        return steps.sumOf { it.first }
    }

    /**
     * Returns a step value that corresponds to the given [step] number.
     */
    public fun findStepValue(step: Int): Long? {
        if (step < 0) {
            throw IllegalArgumentException("Step has to be in interval <0, Inf), current value is $step")
        }
        var counter = 0
        for ((currentCount, currentValue) in steps) {
            // Any negative count matches every remaining step, not only -1.
            if (currentCount < 0) {
                return currentValue.toLong()
            }
            // For [(2,100),(3,50)], steps 0 and 1 give 100, steps 2 to 4 give 50, and step 5 gives
            // null.
            if (step in counter..<(counter + currentCount)) {
                return currentValue.toLong()
            }
            counter += currentCount
        }
        return null
    }

    /**
     * The total duration of the step pattern. If any of the pairs
     * has a count of -1, `Long.MAX_VALUE` is returned as it signifies an
     * unlimited sum. Otherwise, it accumulates counts multiplied by values.
     */
    public fun getTotalDuration(): Long {
        if (steps.any { it.first == -1 }) {
            return Long.MAX_VALUE
        }
        // count*value is multiplied as Int before widening, so large products may overflow;
        // [(2,100),(3,50)] gives 350.
        return steps.fold(0L) { acc, (first, second) -> acc + first * second }
    }

}
