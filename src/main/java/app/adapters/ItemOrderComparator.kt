/*
 * Sorts several kinds of items through one Comparator class, where sortKind decides how both
 * arguments are cast and compared. Leaderboard entries sort by descending order, and strings sort
 * lexically. Ordered entries and int arrays sort by an ascending integer key, and plan lists by
 * descending discount. Views sort by their Z or elevation, and any kind without its own branch
 * uses the arguments' natural ordering.
 */
package app.adapters

import air.ltm.Ireadarabic.entities.models.leaderboard.Leaderboard
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import android.view.View
import androidx.core.view.ViewCompat
import app.elevation.ElevatedView
import app.sorting.OrderedEntry
import app.credential.ViewCompatCache
import java.util.Comparator
import kotlin.math.sign

/**
 * A [Comparator] whose ordering is selected by [sortKind].
 */
class ItemOrderComparator(
    val sortKind: Int,
) : Comparator<Any> {

    /**
     * Each branch casts both arguments to one fixed type. Passing anything else throws
     * ClassCastException. Kinds 4, 5, 7, 9 and 10 (library-internal orderings) fall to natural order.
     */
    override fun compare(lhs: Any, rhs: Any): Int {
        when (sortKind) {
            0 -> {

                // The arguments are swapped so that a higher order sorts first; for example,
                // orders 1 and 5 give a positive result, and 5 comes ahead.
                return compareValues((rhs as Leaderboard).order, (lhs as Leaderboard).order)
            }

            1 -> {

                return (lhs as String).compareTo(rhs as String)
            }

            2 -> {

                // Returns the raw difference; for example, orders 5 and 2 give 3. Only the sign
                // matters to sorting.
                return (lhs as OrderedEntry).order - (rhs as OrderedEntry).order
            }

            3 -> {

                return compareValues(lhs as String, rhs as String)
            }

            6 -> {

                val l = lhs as View
                val r = rhs as View
                val viewMap = ViewCompatCache.viewMap
                val lz = ViewCompat.getZ(l)
                val rz = ViewCompat.getZ(r)

                // Views with a greater Z come first, which reverses ascending order.
                return if (lz > rz) {
                    -1
                } else if (lz < rz) {
                    1
                } else {
                    0
                }
            }

            8 -> {

                // The swapped arguments put the larger discount first; both values are converted
                // to Int before they are compared.
                return compareValues((rhs as PlanList).discount_percentage.toInt(), (lhs as PlanList).discount_percentage.toInt())
            }

            11 -> {

                // Compares only the first element, in ascending order; an empty array throws.
                return (lhs as IntArray)[0] - (rhs as IntArray)[0]
            }

            12 -> {
                val lv = (lhs as View)
                val rv = (rhs as View)
                // Views that are not an ElevatedView count as elevation 0.
                val lhsElevation = if (lv is ElevatedView) {
                    val elevated: ElevatedView = lv
                    elevated.elevation + elevated.translationZ
                } else {
                    0f
                }
                val rhsElevation = if (rv is ElevatedView) {
                    val elevated: ElevatedView = rv
                    elevated.elevation + elevated.translationZ
                } else {
                    0f
                }
                // sign reduces the float gap to -1, 0 or 1; for example, 6 against 3 gives 1, so
                // lower elevations sort first.
                return sign(lhsElevation - rhsElevation).toInt()
            }

            else -> {

                @Suppress("UNCHECKED_CAST")
                return (lhs as Comparable<Any>).compareTo(rhs as Comparable<*>)
            }
        }
    }
}
