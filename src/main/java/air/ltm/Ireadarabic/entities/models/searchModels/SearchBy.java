package air.ltm.Ireadarabic.entities.models.searchModels;

/**
 * One way of browsing the open library: by level, category, genre or reading challenge.
 */
public interface SearchBy {
}
