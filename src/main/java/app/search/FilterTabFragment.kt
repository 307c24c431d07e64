/*
 * Turns a Books or Videos parcelable passed in the fragment arguments into a grouped, checkable
 * list of filters, and tracks which filters the user picks. onCreateView inflates the layout and
 * builds the binding by hand, so it must run before onViewCreated, which reads the arguments and
 * builds filterLevels. It turns each keyed map into one group FilterLevel whose children are the
 * entries. The list goes to MultiCheckAdapter together with this fragment. onFilterChecked adds
 * entries to or removes them from selectedFilters, and updateSearchButton enables the action
 * button only while that list is non-empty.
 */
package app.search

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.Books
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.FilterLevel
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.Main_subjects
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.Videos
import air.ltm.Ireadarabic.utilities.AppUtils
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.MultiCheckAdapter
import app.layout.ScrollButtonBinding
import app.task.ClickHandler
import com.android.volley.Response

class FilterTabFragment : BaseFragment(), Response.Listener<AppResponse>, Response.ErrorListener {

    /**
     * Created in onViewCreated over filterLevels, after binding exists.
     */
    private lateinit var adapter: MultiCheckAdapter
    /**
     * Assigned only in onCreateView, once all three required views are found; onViewCreated and
     * updateSearchButton read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScrollButtonBinding
    override fun onResponse(response: AppResponse?) {

    }


    var searchQuery: String? = null

    val requestBody = SearchRequestBody()

    /**
     * At most one of books and videos is set, chosen by the runtime type of the "OBJ" parcelable;
     * if it is neither type, both stay null and no groups are built.
     */
    var books: Books? = null
    var videos: Videos? = null
    /**
     * Top-level groups only, each holding its entries as children; rebuilt on every onViewCreated.
     */
    val filterLevels = ArrayList<FilterLevel>()
    /**
     * Stays -1 until onViewCreated reads "POS"; in this code it is only logged.
     */
    var position: Int = -1

    /**
     * Lives on the fragment rather than the view, so selections outlive a view recreation; its
     * size alone drives the action button state.
     */
    val selectedFilters: ArrayList<FilterLevel> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)



        // getInt yields 0 when "POS" is absent, but the !! throws if the arguments bundle itself
        // is null.
        position = arguments?.getInt("POS", 0)!!

        // Throws if there are no arguments or no "searchQuery" string.
        searchQuery = arguments?.getString("searchQuery")!!

        if (arguments?.getParcelable<Parcelable>("OBJ") is Books) {

            Log.d("FilterTabFragment books", position.toString())

            books = arguments?.getParcelable<Parcelable>("OBJ") as Books
        }
        if (arguments?.getParcelable<Parcelable>("OBJ") is Videos) {

            videos = arguments?.getParcelable<Parcelable>("OBJ") as Videos
            Log.d("FilterTabFragment video", position.toString())
        }

        Log.d("FilterTabFragment", "extractLevelsFromData")
        // Clearing first stops a second onViewCreated on the same fragment from appending
        // duplicate groups.
        filterLevels.clear()


        if (books != null) {
            Log.d("FilterTabFragment books", "extractLevelsFromData")

            val levels = books!!.levels
            // Only the first key of each map is used: it becomes the group title, and first()
            // throws NoSuchElementException on an empty map.
            val levelID = levels.keys.first()


            val levelsData = levels.getValue(levelID)
            val levelEntities = mutableListOf<FilterLevel>()


            for (level in levelsData) {
                // The level title is the Arabic image field when the current language is "ar" and
                // the English one otherwise; the plain and selected images are carried as image
                // fields.
                val levelImage = if (getCurrentLanguage() == "ar") level.level_image_ar else level.level_image_en
                val filterLevel = FilterLevel(
                    id = level.level_id,
                    title = levelImage,
                    type = "Levels",
                    child = listOf(),
                    image = level.level_image,
                    image_selected = level.level_image_selected
                )

                levelEntities.add(filterLevel)
            }
            // Each group gets a fixed negative id, the map key as title and the shared type. For
            // example, a levels map with one key K listing two levels gives FilterLevel("-1", K,
            // "Levels", [two children]).
            filterLevels.add(FilterLevel("-1", levelID, "Levels", levelEntities))

            // Categories, themes and genres follow the same pattern with ids "-2", "-3" and "-4";
            // their entries have no children.
            val category = books!!.category
            val categoryID = category.keys.first()

            val categoryData = category.getValue(categoryID)
            val categoryEntities = mutableListOf<FilterLevel>()


            for (level in categoryData) {
                val filterLevel = FilterLevel(
                    level.book_category_id, level.text, "Category", listOf()
                )

                categoryEntities.add(filterLevel)
            }
            filterLevels.add(FilterLevel("-2", categoryID, "Category", categoryEntities))


            val theme = books!!.theme
            val themeID = theme.keys.first()

            val themeData = theme.getValue(themeID)
            val themeEntities = mutableListOf<FilterLevel>()


            for (level in themeData) {
                val filterLevel = FilterLevel(
                    level.transdisciplinary_theme_id, level.text, "Theme", listOf()
                )

                themeEntities.add(filterLevel)
            }
            filterLevels.add(FilterLevel("-3", themeID, "Theme", themeEntities))


            val genres = books!!.genres
            val genresID = genres.keys.first()

            val genresData = genres.getValue(genresID)
            val genresEntities = mutableListOf<FilterLevel>()


            for (level in genresData) {
                val filterLevel = FilterLevel(
                    level.genres_category_id, level.text, "Genre", listOf()
                )

                genresEntities.add(filterLevel)
            }
            filterLevels.add(FilterLevel("-4", genresID, "Genre", genresEntities))


            // arab_challenge_levels

            val arab_challenge_levels = books!!.arab_challenge_levels
            // The groups from here on use ids "-5" to "-8", each with its own type string, so
            // entries of different groups can be told apart by type.
            val arab_challenge_levelsID = arab_challenge_levels.keys.first()

            val arab_challenge_levelsData = arab_challenge_levels.getValue(arab_challenge_levelsID)
            val arab_challenge_levelsEntities = mutableListOf<FilterLevel>()


            for (level in arab_challenge_levelsData) {
                val filterLevel = FilterLevel(
                    level.challenge_id, level.text, "ArabChallengeLevels", listOf()
                )

                arab_challenge_levelsEntities.add(filterLevel)
            }

            filterLevels.add(FilterLevel("-5", arab_challenge_levelsID, "ArabChallengeLevels", arab_challenge_levelsEntities))


            // myp_global_contexts

            val myp_global_contexts = books!!.myp_global_contexts
            val myp_global_contextsID = myp_global_contexts.keys.first()

            val myp_global_contextsData = myp_global_contexts.getValue(myp_global_contextsID)
            val myp_global_contextsEntities = mutableListOf<FilterLevel>()


            for (level in myp_global_contextsData) {
                val filterLevel = FilterLevel(
                    level.myp_global_contexts_id, level.text, "MypGlobalContexts", listOf()
                )

                myp_global_contextsEntities.add(filterLevel)
            }
            filterLevels.add(FilterLevel("-6", myp_global_contextsID, "MypGlobalContexts", myp_global_contextsEntities))


            // dp_themes


            val dpThemes = books!!.dp_themes
            val dpThemesID = dpThemes.keys.first()

            val dpThemesData = dpThemes.getValue(dpThemesID)
            val dpThemesEntities = mutableListOf<FilterLevel>()


            for (level in dpThemesData) {
                val filterLevel = FilterLevel(
                    level.dp_themes_id, level.text, "DpThemes", listOf()
                )

                dpThemesEntities.add(filterLevel)
            }
            filterLevels.add(FilterLevel("-7", dpThemesID, "DpThemes", dpThemesEntities))


            // sustainable_development_goals

            val sustainableDevelopmentGoals = books!!.sustainable_development_goals
            val sustainableDevelopmentGoalsID = sustainableDevelopmentGoals.keys.first()

            val sustainableDevelopmentGoalsData = sustainableDevelopmentGoals.getValue(sustainableDevelopmentGoalsID)
            val sustainableDevelopmentGoaEntities = mutableListOf<FilterLevel>()


            for (level in sustainableDevelopmentGoalsData) {
                val filterLevel = FilterLevel(
                    level.sustainable_development_goals_id, level.text, "SustainableDevelopmentGoals", listOf()
                )

                sustainableDevelopmentGoaEntities.add(filterLevel)
            }
            filterLevels.add(FilterLevel("-8", sustainableDevelopmentGoalsID, "SustainableDevelopmentGoals", sustainableDevelopmentGoaEntities))
        }

        if (videos != null) {
            Log.d("FilterTabFragment video", "extractLevelsFromData")




            // The levels group for videos is added only when this flag is true, so the videos list
            // may start with subjects.
            if (videos!!.show_levels_filter_videos) {
                val levels = videos!!.levels
                val levelID = levels.keys.first()
                val levelsData = levels.getValue(levelID)
                val levelEntities = mutableListOf<FilterLevel>()

                for (level in levelsData) {
                    val levelImage = if (getCurrentLanguage() == "ar") level.level_image_ar else level.level_image_en
                    val filterLevel = FilterLevel(
                        id = level.level_id,
                        title = levelImage,
                        type = "Levels",
                        child = listOf(),
                        image = level.level_image,
                        image_selected = level.level_image_selected
                    )
                    levelEntities.add(filterLevel)
                }
                filterLevels.add(FilterLevel("-6", levelID, "Levels", levelEntities))
            }


            val subjects = videos!!.subjects
            val subjectID = subjects.keys.first()

            // A subjects entry holds the top-level subjects plus a map from a main subject's
            // category_id to its sub-subjects.
            val subjectsData: List<Main_subjects> = subjects.getValue(subjectID).main_subjects
            val sub_subjectsData: Map<String, List<Main_subjects>> = subjects.getValue(subjectID).sub_subjects

            val subjectsEntities = mutableListOf<FilterLevel>()


            for (level in subjectsData) {

                var subdata: List<Main_subjects> = arrayListOf()
                // A main subject with no key in the sub-subject map ends up with an empty child
                // list.
                if (sub_subjectsData.containsKey(level.category_id)) {
                    subdata = sub_subjectsData[level.category_id]!!
                }

                val sub_subjectsEntities: MutableList<FilterLevel> = mutableListOf()
                for (subLevel in subdata) {
                    val filterSubLevel = FilterLevel(
                        subLevel.category_id, subLevel.text, "Main_subjects", listOf()
                    )
                    sub_subjectsEntities.add(filterSubLevel)
                }

                // This builds a two-level tree: the main subject carries its sub-subjects as
                // children, and both levels share the "Main_subjects" type.
                val filterLevel = FilterLevel(
                    level.category_id, level.text, "Main_subjects", sub_subjectsEntities
                )

                subjectsEntities.add(filterLevel)
            }
            // All main subjects hang under one group titled by the first subjects key.
            filterLevels.add(FilterLevel("-6", subjectID, "Main_subjects", subjectsEntities))

        }


        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext())
        // The adapter gets this fragment, which owns onFilterChecked and selectedFilters.
        adapter = MultiCheckAdapter(mContext, filterLevels, this)

        // Passes the selections already held to the adapter before it is attached to the
        // RecyclerView.
        adapter.updateCheckedItems(selectedFilters as ArrayList<String>)
        adapter.notifyDataSetChanged()
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Click handling for the action button goes to ClickHandler, with this fragment passed in.
        val clickHandler = ClickHandler(
            4, this
        )
        binding.actionButton.setOnClickListener(clickHandler)

        // On non-tablets the button is stretched to full width; the cast needs the button's parent
        // to be a LinearLayout.
        if (!AppUtils.isTablet(mContext)) {
            val layoutParams = binding.actionButton.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.actionButton.layoutParams = layoutParams

        }
        // Sets the initial button state from any selections this fragment already holds.
        updateSearchButton()

    }

    /**
     * With one or more selections the button shows the accent colour and is enabled; with none it
     * shows the disabled text colour and cannot be clicked.
     */
    fun updateSearchButton() {
        Log.d("FilterTabFragment", "changeSearchButtonColor" + selectedFilters.size)
        if (selectedFilters.size > 0) {
            val accentColor = ContextCompat.getColor(mContext, R.color.accent)
            binding.actionButton.setBackgroundColor(accentColor)
            binding.actionButton.isEnabled = true
        } else {
            val txtColor = ContextCompat.getColor(mContext, R.color.disabled_txt_color)
            binding.actionButton.setBackgroundColor(txtColor)
            binding.actionButton.isEnabled = false
        }
    }

    /**
     * Checks book_view, recyclerView and actionButton in that order. missingId moves to the next
     * ID after each check passes, so on failure it names the first view that is absent. The root
     * must be a NestedScrollView or the cast throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_filter_tab, container, false)
        // ID of the next required child view, reported if it is missing
        var missingId = R.id.book_view
        if (view.findViewById<LinearLayout>(R.id.book_view) != null) {
            missingId = R.id.recyclerView
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.actionButton
                val actionButton = view.findViewById<CustomButton>(R.id.actionButton)
                if (actionButton != null) {
                    val root = view as NestedScrollView
                    binding = ScrollButtonBinding(root, recyclerView, actionButton)
                    return root
                }
            }
        }
        // For example, if recyclerView is absent, missingId is still R.id.recyclerView and its
        // resource name goes into the exception message.
        val resourceName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * A true flag appends postData. A false flag removes postData and any of its direct children
     * found in selectedFilters, and the button is refreshed either way.
     */
    fun onFilterChecked(postData: FilterLevel, postion: Boolean) {
        Log.d("FilterTabFragment", "onFilterCheck" + selectedFilters.size)

        if (postion) {

            selectedFilters.add(postData)

        } else {
            if (selectedFilters.contains(postData)) {
                selectedFilters.remove(postData)
            }
            // For example, unchecking a main subject with children A and B while B is selected
            // removes the parent and B; only one level of children is checked.
            if (!postData.child.isNullOrEmpty()) {
                for (item in postData.child!!) {
                    if (selectedFilters.contains(item)) {
                        selectedFilters.remove(item)
                    }
                }
            }

        }
        updateSearchButton()

    }

}
