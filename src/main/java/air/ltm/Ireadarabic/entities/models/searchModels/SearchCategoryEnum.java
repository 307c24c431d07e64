/*
 * Four kinds of search grouping; ordinal() follows declaration order, so reordering changes any
 * ordinal stored elsewhere.
 */
package air.ltm.Ireadarabic.entities.models.searchModels;

public enum SearchCategoryEnum {
    BY_CATEGORY ,
    BY_LEVEL,
    BY_THEME,
    BY_CHALLANGE
}
