package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

/**
 * One entry of the search filter tabs: a filter group (negative id, its key as title, its
 * entries as child) or one choice in a group, whose type names the group ("Levels", "Category",
 * "Theme", ...). Level choices show their images instead of a name. The no-argument form is the
 * list's loading row.
 */
class FilterLevel(
    var id: String? = null,
    var title: String? = null,
    var type: String? = null,
    var child: List<FilterLevel>? = null,
    var image: String? = null,
    var image_selected: String? = null
) {
    val name: String?
        get() = title

    val unselectedURL: String?
        get() = image

    val selectedURL: String?
        get() = image_selected
}
