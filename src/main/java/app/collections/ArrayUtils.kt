package app.collections

object ArrayUtils {
    @JvmField
    val EMPTY_INT_ARRAY: IntArray = IntArray(0)
    @JvmField
    val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

    /**
     * Finds the index of a `key` value in the first `size` elements of the
     * `array` or a negative value `i` such that `~i` is the index where the
     * `key` should be inserted to maintain the sorted order if the
     * `key` is not present.
     *
     * <p>
     * The method assumes and does not check that the first `size` elements of the array
     * are sorted in ascending order. If this is not so then the returned value is undefined.
     *
     *
     * @param size the number of elements to search in, the first `size` array elements will be searched
     * @param key the value to search for
     * @param array the array that will be searched
     * @return index of the search key, if it is contained in the array;
     * otherwise, `(~insertion point)`.
     * The insertion point is defined as the index of the
     * first element greater than the key, or `size`, if all
     * elements in the first `size` array elements are less than the
     * key.
     * @see java.util.Arrays.binarySearch
     */
    @JvmStatic
    fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
        var lo = 0
        // When size is 0, hi is -1, so the loop is skipped and -1 (insertion point 0) is returned.
        var hi = size - 1
        while (lo <= hi) {
            // The unsigned shift halves the sum without going negative, even if lo + hi overflows
            // Int.
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            if (midVal < key) {
                lo = mid + 1
            } else {
                // This branch is reached only when midVal >= key, so this test holds exactly when
                // midVal == key.
                if (midVal <= key) {
                    return mid
                }
                hi = mid - 1
            }
        }
        // lo is the insertion point, and ~lo is always negative. For example, searching 5 in [1,
        // 3, 7] ends with lo = 2 and returns -3.
        return lo.inv()
    }

    /** See [java.util.Arrays.binarySearch]  */
    @JvmStatic
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        // Same search as binarySearchInt but over longs, with the array as the first argument.
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else {
                if (midVal <= value) {
                    return mid
                }
                hi = mid - 1
            }
        }
        return lo.inv()
    }

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }
}
