/*
 * Gives Java callers a static variadic int maximum through the companion.
 */
package mathutil

public open class MathUtils : MathUtilsBase(0) {

    public companion object {

        /**
         * Starts from i and keeps the larger value at each step, so max(3, 7, 5) gives 7 and
         * max(4) with no extras gives 4.
         */
        @JvmStatic
        public fun max(i: Int, vararg other: Int): Int {
            var result = i
            for (n in other) {
                result = maxOf(result, n)
            }
            return result
        }
    }
}
