package air.ltm.Ireadarabic.entities.models.filters;

import java.util.List;

public interface BaseFilter {

    List<BaseFilter> getChildList();

    String getFilterId();

    String getSelectedURL();

    String getTitle();

    String getUnselectedURL();

    /**
     * Static fallbacks for the two URL getters. Both ignore the filter passed in and always return
     * null.
     */
    final class DefaultImpls {
        public static String getSelectedURL(BaseFilter baseFilter) {
            return null;
        }

        public static String getUnselectedURL(BaseFilter baseFilter) {
            return null;
        }
    }
}
