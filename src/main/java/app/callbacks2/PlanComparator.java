/*
 * Orders subscription plans by first asking a delegate comparator and then breaking ties on a plan
 * field chosen by mode. The delegate must match the mode, since each branch casts it to a
 * different comparator type, and both branches cast the compared objects to PlanList.
 */
package app.callbacks2;

import air.ltm.Ireadarabic.entities.models.subPack.PlanList;

import app.adapters.ItemOrderComparator;
import app.common.util.ViewUtils;

import java.util.Comparator;

public final class PlanComparator implements Comparator {

    public final int mode;
    public final Comparator delegate;

    public PlanComparator(Comparator delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    // Ties of the delegate are broken by order (mode 0) or by popularity, popular first (other modes).
    @Override
    public final int compare(Object object1, Object object2) {
        switch (this.mode) {
            case 0: {
                // In mode 0 the delegate is itself a PlanComparator, so comparators can be
                // chained.
                int result = ((PlanComparator) this.delegate)
                        .compare(object1, object2);

                return result == 0 ? ViewUtils.compareNullable(((PlanList) object1).getOrder(), ((PlanList) object2).getOrder()) : result;
            }
            default: {
                int result = ((ItemOrderComparator) this.delegate)
                        .compare(object1, object2);

                return result == 0 ? ViewUtils
                        .compareNullable(((PlanList) object2).isPopular(), ((PlanList) object1).isPopular()) : result;
            }
        }
    }

}
