/*
 * Returns the owner fragment's resultLauncher for index 0 and its mContext for any other index,
 * read fresh on each invoke call.
 */
package app.landing

import air.ltm.Ireadarabic.landingpage.LandingPageFragment
import app.contract.ValueSupplier

class LandingFragmentSupplier(
    val owner: LandingPageFragment,
    val index: Int
) : ValueSupplier {
    override fun invoke(): Any? {
        val landingPageFragment = owner
        return when (index) {
            0 -> landingPageFragment.resultLauncher
            else -> landingPageFragment.mContext
        }
    }
}
