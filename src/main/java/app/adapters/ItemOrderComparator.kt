package app.adapters

import air.ltm.Ireadarabic.entities.models.leaderboard.Leaderboard
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import android.view.View
import androidx.recyclerview.widget.l_2
import androidx.recyclerview.widget.w_2
import app.elevation.ElevatedView
import app.sorting.OrderedEntry
import app.credential.ViewCompatCache
import app.credential.ViewCompatHelper
import com.cocosw.bottomsheet.k_2
import io.sentry.android.replay.j_2
import io.sentry.rrweb.b_2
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
     * ClassCastException.
     */
    override fun compare(lhs: Any, rhs: Any): Int {
        when (sortKind) {
            0 -> {

                // Sorts descending: rhs is compared first, so the higher order comes first.
                return compareValues((rhs as Leaderboard).order, (lhs as Leaderboard).order)
            }

            1 -> {

                return (lhs as String).compareTo(rhs as String)
            }

            2 -> {

                return (lhs as OrderedEntry).order - (rhs as OrderedEntry).order
            }

            3 -> {

                return compareValues(lhs as String, rhs as String)
            }

            4 -> {

                return (lhs as l_2).a - (rhs as l_2).a
            }

            5 -> {
                val lp = lhs as w_2
                val rp = rhs as w_2
                // Entries whose d is null sort after those that have one.
                if ((lp.d == null) != (rp.d == null)) {
                    return if (lp.d == null) 1 else -1
                }
                if (lp.a != rp.a) {
                    // Ones with the flag set first
                    return if (lp.a) -1 else 1
                }
                // Then larger b first, then smaller c first
                val deltaDiff = rp.b - lp.b
                if (deltaDiff != 0) {
                    return deltaDiff
                }
                // Smaller c first.
                return lp.c - rp.c
            }

            6 -> {

                val l = lhs as View
                val r = rhs as View
                val viewMap = ViewCompatCache.viewMap
                val lz = ViewCompatHelper.getZ(l)
                val rz = ViewCompatHelper.getZ(r)

                // Higher Z comes first. Equal Z keeps the pair tied.
                return if (lz > rz) {
                    -1
                } else if (lz < rz) {
                    1
                } else {
                    0
                }
            }

            7 -> {

                val lBottomSheetItem = lhs as k_2
                val rBottomSheetItem = rhs as k_2
                return when {
                    lBottomSheetItem.a == rBottomSheetItem.a -> 0
                    lBottomSheetItem.a < rBottomSheetItem.a -> -1
                    else -> 1
                }
            }

            8 -> {

                // Sorts descending by the discount taken as an Int.
                return compareValues((rhs as PlanList).discount_percentage.toInt(), (lhs as PlanList).discount_percentage.toInt())
            }

            9 -> {

                return compareValues((lhs as j_2).b, (rhs as j_2).b)
            }

            10 -> {

                return compareValues((lhs as b_2).e, (rhs as b_2).e)
            }

            11 -> {

                return (lhs as IntArray)[0] - (rhs as IntArray)[0]
            }

            12 -> {
                val lv = (lhs as View)
                val rv = (rhs as View)
                // A view that is not an ElevatedView counts as elevation 0. Otherwise elevation
                // and translationZ are added together.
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
                // Sorts ascending. 2.5 against 1.0 gives 1, and equal values give 0.
                return sign(lhsElevation - rhsElevation).toInt()
            }

            else -> {

                // Falls back to natural order. Both values must be mutually Comparable, or
                // compareTo throws.
                @Suppress("UNCHECKED_CAST")
                return (lhs as Comparable<Any>).compareTo(rhs as Comparable<*>)
            }
        }
    }
}
