/*
 * Top-level container for every book filter section in the JSON. Gson maps each key, such as
 * levels or age_groups_list, to its own section class, and each section holds a title and the
 * entries for one filter kind. Callers read a section through its public getter and then walk that
 * section's list. A section missing from the JSON stays null, so each read needs a null check.
 * Several sections are private with no accessor, so code outside this class cannot reach them.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import air.ltm.Ireadarabic.entities.models.filters.bookFilters.AuthorList
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ltm.teacher.dash.entities.content.filters.worksheetFilters.DraletroCategory

class BooksFilterList : Parcelable {
    @SerializedName("read_challenge_list")
    var readChallengeList: ReadChallengeList? = null
        private set

    @SerializedName("dp_themes_list")
    var dpThemeList: DPThemeList? = null
        private set

    @SerializedName("myp_global_contexts_list")
    var mypGlobalList: MYPGlobalList? = null
        private set

    @SerializedName("sustainable_development_goals_list")
    var sustainableDevelopmentGoalsList: SustainableDevelopmentGoalsList? = null
        private set

    @SerializedName("assignment_status_list")
    private var assignmentStatusList: AssignmentStatusList? = null

    /**
     * The JSON key here is levels, not a name ending in _list like its neighbours.
     */
    @SerializedName("levels")
    var levelList: LevelList? = null
        private set

    @SerializedName("publisher_list")
    var publisherList: PublisherList? = null
        private set

    /**
     * AuthorList comes from the models package, unlike the other section types in this package.
     */
    @SerializedName("author_list")
    var authorList: AuthorList? = null
        private set

    @SerializedName("painter_list")
    private var painterList: PainterList? = null

    @SerializedName("transdisciplinary_theme_list")
    var transdisciplinaryList: TransdisciplinaryList? = null
        private set

    @SerializedName("age_groups_list")
    var ageGroupsList: AgeGroupsList? = null
        private set

    @SerializedName("book_category_list")
    var bookCategoryList: BookCategoryList? = null
        private set

    @SerializedName("learner_profile_list")
    private var learnerProfileList: LearnerProfileList? = null

    @SerializedName("genres_list")
    var genresList: GenresList? = null
        private set

    @SerializedName("draletro_list")
    private var draletroList: DraletroCategory? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BooksFilterList> {
        override fun createFromParcel(parcel: Parcel): BooksFilterList {
            return BooksFilterList()
        }

        override fun newArray(size: Int): Array<BooksFilterList?> {
            return arrayOfNulls(size)
        }
    }
}
