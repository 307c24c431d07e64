/*
 * Describes a node in a filter tree, with an id, a title and a list of child filters of the same
 * type. The selected and unselected URL methods default to DefaultImpls, whose helpers ignore
 * their argument and return null unless an implementation overrides them.
 */
package air.ltm.Ireadarabic.entities.models.filters;

import java.util.List;

public interface BaseFilter {

    List<BaseFilter> getChildList();

    String getFilterId();

    default String getSelectedURL() {
        return DefaultImpls.getSelectedURL(this);
    }

    String getTitle();

    default String getUnselectedURL() {
        return DefaultImpls.getUnselectedURL(this);
    }

    final class DefaultImpls {
        public static String getSelectedURL(BaseFilter baseFilter) {
            return null;
        }

        public static String getUnselectedURL(BaseFilter baseFilter) {
            return null;
        }
    }
}
