/*
 * Shows a scrollable list of filter groups for one kind of content, lets the user pick values in
 * them, and then either opens a results screen with the picks or clears them. After the view
 * exists, a FavoriteBooksHelper built from the constructor's class, path and api string loads
 * filter data with the student token. The typed reply comes back in onResponse, which turns each
 * non-empty group into a FilterLevel2 with a key string, appends it to filterItems and hands that
 * list to FilterAdapter. The picks are read and written through the FilterSheet members
 * selectedFilters and filterModel, and updateSearchButton enables the apply and reset buttons only
 * while activeFilters holds something. A NoInternetEvent triggers a reload while the fragment is
 * registered, which is from onResume until onDestroyView.
 */
package app.clicklisteners

import androidx.activity.result.ActivityResultLauncher
import app.filter.level.FilterAdapter
import app.filter.level.FilterLevel2
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.filters.bookFilters.AgeGroupsList
import air.ltm.Ireadarabic.entities.filters.bookFilters.AssignmentStatusList
import air.ltm.Ireadarabic.entities.filters.bookFilters.BookCategoryList
import air.ltm.Ireadarabic.entities.filters.bookFilters.BookFilterResp
import air.ltm.Ireadarabic.entities.filters.bookFilters.BooksFilterList
import air.ltm.Ireadarabic.entities.filters.bookFilters.DPThemeList
import air.ltm.Ireadarabic.entities.filters.bookFilters.GenresList
import air.ltm.Ireadarabic.entities.filters.bookFilters.LevelFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.LevelList
import air.ltm.Ireadarabic.entities.filters.bookFilters.MYPGlobalList
import air.ltm.Ireadarabic.entities.filters.bookFilters.PublisherList
import air.ltm.Ireadarabic.entities.filters.bookFilters.ReadChallengeList
import air.ltm.Ireadarabic.entities.filters.bookFilters.SustainableDevelopmentGoalsList
import air.ltm.Ireadarabic.entities.filters.bookFilters.TransdisciplinaryList
import air.ltm.Ireadarabic.entities.models.filters.BaseFilterClass
import air.ltm.Ireadarabic.entities.models.filters.ContentTypeEnum
import air.ltm.Ireadarabic.entities.models.filters.EnrichmentResp
import air.ltm.Ireadarabic.entities.models.filters.EnrichmentlevelsList
import air.ltm.Ireadarabic.entities.models.filters.DraletroList
import air.ltm.Ireadarabic.entities.models.filters.bookFilters.AuthorList
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.library.filters.FiltersResultActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.CallbackDispatcher
import androidx.core.content.ContextCompat
import app.layout.ScrollListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.NoInternetEvent
import org.greenrobot.eventbus.ThreadMode
import app.dispatch2.DispatchAdapter
import app.dispatch2.ResultContract
import filter.FilterSheet
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import ltm.teacher.dash.entities.content.filters.PlacementTestCategory
import ltm.teacher.dash.entities.content.filters.PlacementTestFilterResp
import ltm.teacher.dash.entities.content.filters.StudyPlansFilterResp
import ltm.teacher.dash.entities.content.filters.files.FilesFilterResp
import ltm.teacher.dash.entities.content.filters.folders.FoldersFilterResp
import ltm.teacher.dash.entities.content.filters.levelexamFilters.LevelExamFilterResp
import ltm.teacher.dash.entities.content.filters.measureFilters.MeasurePerformanceFilterResp
import ltm.teacher.dash.entities.content.filters.videoFilters.VideoFilterResp
import ltm.teacher.dash.entities.content.filters.videoFilters.VideosFilterCategory
import ltm.teacher.dash.entities.content.filters.worksheetFilters.WorksheetFilterResp

/**
 * contentClass, contentPath and api go only to FavoriteBooksHelper, and filterType and searchText
 * are only forwarded as extras to the results screen. filterClass is the current selection model,
 * and resetFilters replaces it with a fresh BaseFilterClass.
 */
class FilterFragment(
    private val contentClass: Class<*>,
    private val contentPath: String,
    private val api: String,
    private val searchText: String?,
    private var filterClass: BaseFilterClass?,
    private val filterType: String
) : BaseFragment(), View.OnClickListener, FilterSheet {

    /**
     * Created in onViewCreated; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: FavoriteBooksHelper
    /**
     * Set in onCreateView and read with !! everywhere else. Nothing here sets it back to null, so
     * the null check in onNoInternetEvent only guards the time before the view is created.
     */
    private var binding: ScrollListBinding? = null
    /**
     * Replaced on every setupRecycler call, so a reset builds a new adapter. onResponse
     * dereferences it with !!, so it must exist before loadFilters runs.
     */
    private var adapter: FilterAdapter? = null
    /**
     * Registered in onViewCreated and launched by the apply button; results go to the
     * CallbackDispatcher passed at registration.
     */
    private lateinit var searchResultLauncher: ActivityResultLauncher<Any?>
    /**
     * Held as ArrayList<Any> but exposed as ArrayList<BaseFilter> through selectedFilters. Generic
     * types are erased, so that cast checks no elements at runtime. Its size alone decides whether
     * apply and reset are enabled.
     */
    private var activeFilters: ArrayList<Any> = ArrayList()
    /**
     * The groups the adapter shows, in the order onResponse appends them. Only resetFilters
     * empties it, so a second response, such as the reload after a NoInternetEvent, adds its
     * groups after those already present.
     */
    private var filterItems: ArrayList<FilterLevel2> = ArrayList()

    // The filter adapters' DispatchAdapter(11, this) keeps the choices in activeFilters and
    // filterClass, then refreshes the search button.
    override var selectedFilters: ArrayList<BaseFilter>?
        get() = activeFilters as ArrayList<BaseFilter>
        set(value) { activeFilters = value as ArrayList<Any> }
    /**
     * filterClass may arrive null from the constructor, and in that case this getter throws
     * NullPointerException; resetFilters always assigns a new instance.
     */
    override val filterModel: BaseFilterClass
        get() = filterClass!!
    /**
     * Always null, so this fragment notifies nothing through a FilterSheet listener.
     */
    override val listener: FilterSheet.Listener? = null
    /**
     * Any caller of refresh on this FilterSheet gets both buttons recolored and re-enabled from
     * the current activeFilters size.
     */
    override fun refresh() = updateSearchButton()
    @JvmField
    val tag: String = FilterFragment::class.java.simpleName

    companion object {
        const val DEFAULT_VALUE = 0

        init {
            // Instances are created but not stored.
            ArrayList<Any>()
            LevelFilter()
        }
    }

    override
    /**
     * The clicked view is compared by identity with the two bound buttons, and clicks on any other
     * view do nothing. Apply sends filterClass as it stands at click time, so the results screen
     * receives whatever was recorded into it before the click.
     */
    fun onClick(view: View?) {
        if (view == binding!!.statusText) {
            val intent = Intent(mContext, FiltersResultActivity::class.java)
            intent.putExtra("FILTER_TYPE", filterType)
            intent.putExtra("SRC", FilterFragment::class.simpleName)
            intent.putExtra("FILTER_CLASS", filterClass)
            intent.putExtra("SEARCH_TEXT", searchText)
            // The result comes back through the launcher registered in onViewCreated, so this only
            // works after that call.
            searchResultLauncher.launch(intent)
        } else if (view == binding!!.titleText) {
            resetFilters()
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks the host to include this fragment's options menu items.
        setHasOptionsMenu(true)
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScrollListBinding.inflate(inflater, container)
        // frameLayout is the root view handed back to the fragment manager, and the binding is
        // kept for all later view access.
        return binding!!.frameLayout
    }

    override
    fun onDestroyView() {
        // Pairs with the register call in onResume, so NoInternetEvent no longer reaches the
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        // Reloads the filter data with the student token on the main thread, but only while the
        // fragment is attached and its binding exists.
        if (isAdded && mContext != null && binding != null) loadFilters(mContext.studentToken)
    }

    override
    fun onResume() {
        super.onResume()
        // EventBus throws if the same subscriber registers twice, so this check lets onResume run
        // repeatedly while the fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // The helper gets the binding at once because it switches the loading, empty and content
        // views; this requires onCreateView to have run.
        presenter = FavoriteBooksHelper(this, contentClass, contentPath, api).also { it.binding = binding!! }
        // Registration happens here, before the fragment reaches the started state, as the
        // Activity Result API requires.
        searchResultLauncher = registerForActivityResult(
            ResultContract(4), CallbackDispatcher(
                6,
                this
            )
        )
        // A fresh list is made before setupRecycler, so the new adapter and filterItems begin as
        // the same empty list that onResponse later fills.
        filterItems = ArrayList()
        setupRecycler()
        // This call comes last because onResponse needs presenter, adapter and filterItems to
        // already exist.
        loadFilters(mContext.studentToken)
    }

    // Search and reset are enabled only while filters are selected
    private fun updateSearchButton() {
        // For example, one chosen level gives size 1, so both buttons take the secondary color and
        // become enabled; removing it gives size 0, and both turn gray and are disabled.
        if (activeFilters.size > 0) {
            binding!!.statusText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.secondary))
            binding!!.statusText.isEnabled = true
            binding!!.titleText.setStroke(ContextCompat.getColorStateList(mContext, R.color.secondary))
            binding!!.titleText.setTextColor(ContextCompat.getColorStateList(mContext, R.color.secondary)!!)
            binding!!.titleText.isEnabled = true
        } else {
            binding!!.statusText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray))
            binding!!.statusText.isEnabled = false
            binding!!.titleText.setStroke(ContextCompat.getColorStateList(mContext, R.color.gray))
            binding!!.titleText.setTextColor(ContextCompat.getColorStateList(mContext, R.color.gray)!!)
            binding!!.titleText.isEnabled = false
        }
    }

    private fun setupRecycler() {
        // Runs before the listeners are attached, so the buttons start in the state that matches
        // activeFilters, which is disabled while it is empty.
        updateSearchButton()
        binding!!.statusText.setOnClickListener(this)
        binding!!.titleText.setOnClickListener(this)
        // The layout is shared with other screens, so the words of the two buttons are set here
        binding!!.statusText.setText(R.string.filter_apply)
        binding!!.titleText.setText(R.string.filter_reset)

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter receives the current filterItems object itself; groups appended later are
        // shown once setFilterLevels is called.
        adapter = FilterAdapter(mContext, filterItems, DispatchAdapter(11, this))
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = adapter
    }

    private fun loadFilters(token: String?) {
        // A null or empty token skips loading entirely, so no loading view or response follows and
        // the list stays as it was.
        if (!token.isNullOrEmpty()) {
            presenter.showLoading()
            presenter.loadFavorites(token)
        }
    }

    /**
     * The order matters here. A new BaseFilterClass is assigned before setupRecycler, so
     * filterModel stays non-null. setupRecycler then runs with activeFilters already empty, so the
     * buttons gray out. The new adapter is built on the old filterItems list, which is then
     * cleared. filterItems then points to a new list, and the adapter's items and child adapters
     * are dropped before the reload refills it.
     */
    fun resetFilters() {
        activeFilters.clear()
        activeFilters = ArrayList()

        filterClass = BaseFilterClass()
        setupRecycler()

        filterItems.clear()
        filterItems = ArrayList()
        adapter?.let {
            it.items = ArrayList()
            it.childAdapters.clear()
            it.notifyDataSetChanged()
        }

        // The reload goes through onResponse, which appends to the new filterItems and passes it
        // to the adapter with setFilterLevels.
        loadFilters(mContext.studentToken)
        // Called again after the adapter reset; with activeFilters empty, it leaves both buttons
        // disabled.
        updateSearchButton()
    }

    /**
     * Adds the status group under the key assignment_status, or shows the empty state when the
     * list is null or empty. Every entry whose value is "all" gets filterId "0" first, which
     * matches the "0" id given to the empty options inserted in the worksheet branch.
     */
    private fun addAssignmentStatusFilters(statuses: AssignmentStatusList?) {
        if (statuses?.assignmentStatusList != null && statuses.assignmentStatusList!!.size > 0) {
            statuses.assignmentStatusList!!.forEach {
                if (it.value == "all")
                    it.filterId = "0"
            }

            // statuses.title + "" turns a null title into the text "null", because Kotlin's
            // String?.plus writes null that way; every group title in this class is built with the
            // same pattern.
            filterItems.add(FilterLevel2(
                statuses.title + "",
                "assignment_status",
                statuses.assignmentStatusList
            ))
        } else {
            presenter.showEmptyState()
        }
    }

    /**
     * Unlike addAssignmentStatusFilters, a missing or empty level list returns without showing the
     * empty state, leaving whatever view state the caller already set.
     */
    private fun addLevelFilters(levels: LevelList?) {
        if (levels == null || levels.levels == null || levels.levels!!.size == 0)
            return

        filterItems.add(
            FilterLevel2(
                levels.title + "",
                "level",
                levels.levels
            )
        )
    }

    override
    /**
     * Only successful responses are handled, and only while the fragment is attached with a
     * context; anything else, or a response type not listed, changes nothing here beyond the base
     * class call. Each branch handles missing data, calls showFavoritesView, appends its groups
     * and passes filterItems to the adapter. Because of that order, the presenter can move from
     * content back to the empty state within one response.
     */
    fun onResponse(response: AppResponse) {
        super.onResponse(response)

        if (isAdded && mContext != null && response.isSuccess) {
            when (response) {
                is LevelExamFilterResp -> {
                    if (response.data == null) {
                        // Only this branch uses showNoData for missing data; the others call
                        // showEmptyState.
                        presenter.showNoData()
                        return
                    }
                    presenter.showFavoritesView()
                    // A levels list that is present but empty adds no group, yet the content view
                    // still shows.
                    addLevelFilters(response.data!!.levels)

                    adapter!!.setFilterLevels(filterItems)
                }
                is WorksheetFilterResp -> {
                    if (response.data == null) {
                        presenter.showEmptyState()
                        return
                    }
                    presenter.showFavoritesView()
                    val filters = response.data

                    // Levels and worksheet categories must both have entries. If either is
                    // missing, neither group is added and the empty state is shown, but assignment
                    // status below is still tried.
                    if (filters!!.worksheetCategory != null
                        && (
                                filters.worksheetCategory!!.categories != null
                                        && filters.worksheetCategory!!.categories!!.size > 0
                                )
                        && filters.levels != null
                        && (
                                filters.levels!!.levels != null
                                        && !filters.levels!!.levels!!.isNullOrEmpty()
                                )

                    ) {
                        // Prepend an empty option with id "0"
                        val lf = LevelFilter()
                        lf.name = getString(R.string.empty_value)
                        lf.id = "0"
                        // The "0" option is inserted into the response's own list at index 0, so
                        // it is shown first. DRALETRO gets the same treatment, but only inside this
                        // branch.
                        filters.levels!!.levels!!.add(0, lf)

                        filterItems.add(
                            FilterLevel2(
                                filters.levels!!.title + "",
                                "level",
                                filters.levels!!.levels
                            )
                        )

                        // The category group's key comes from ContentTypeEnum.WORKSHEETS, while
                        // the level group uses the fixed string level.
                        filterItems.add(
                            FilterLevel2(
                                filters.worksheetCategory!!.title + "",
                                ContentTypeEnum.WORKSHEETS.type,
                                filters.worksheetCategory!!.categories
                            )
                        )

                        // The DRALETRO group is optional, and its absence does not bring up the
                        // empty state.
                        if (filters.draletroCategory != null && filters.draletroCategory!!.draletroList != null && filters.draletroCategory!!.draletroList!!.isNotEmpty()) {
                            val draletroItem = DraletroList()
                            draletroItem.name = getString(R.string.empty_value)
                            draletroItem.id = "0"
                            filters.draletroCategory!!.draletroList!!.add(0, draletroItem)

                            filterItems.add(
                                FilterLevel2(
                                    filters.draletroCategory!!.title + "",
                                    ContentTypeEnum.DRALETRO.type,
                                    filters.draletroCategory!!.draletroList
                                )
                            )
                        }
                    } else
                        presenter.showEmptyState()

                    // Runs whatever happened above. With no statuses it calls showEmptyState, so a
                    // response that has levels and categories but no statuses still ends in the
                    // empty state.
                    addAssignmentStatusFilters(filters.assignmentStatusList)
                    adapter!!.setFilterLevels(filterItems)
                }
                is MeasurePerformanceFilterResp -> {
                    if (response.data == null) {
                        presenter.showEmptyState()
                        return
                    }
                    presenter.showFavoritesView()
                    val filters = response.data

                    // The group is added only when the category list has at least one entry;
                    // otherwise the empty state follows the content view.
                    if (filters!!.performanceCategory != null && filters.performanceCategory!!.category != null && filters.performanceCategory!!.category.size > 0)
                        filterItems.add(
                            FilterLevel2(
                                filters.performanceCategory!!.title + "",
                                ContentTypeEnum.PERFORMANCE_MEASUREMENT.type,
                                filters.performanceCategory!!.category
                            )
                        )
                    else
                        presenter.showEmptyState()

                    adapter!!.setFilterLevels(filterItems)
                }
                is StudyPlansFilterResp -> {
                    if (response.data == null) {
                        presenter.showEmptyState()
                        return
                    }
                    presenter.showFavoritesView()
                    // Study plans offer only a level group, added by the same helper that the
                    // level exam branch uses.
                    addLevelFilters(response.data!!.levels)

                    adapter!!.setFilterLevels(filterItems)
                }
                is BookFilterResp -> {
                    if (response.data == null) {
                        presenter.showEmptyState()
                        return
                    }
                    presenter.showFavoritesView()
                    // Book filters add up to eleven optional groups in this fixed order, each only
                    // when its list has entries. Unlike the other branches, no empty state is
                    // shown even when every group is absent.
                    val bookFilter: BooksFilterList = response.data!!

                    //Levels
                    addLevelFilters(bookFilter.levelList)

                    //Publishers
                    val publisherList: PublisherList? = bookFilter.publisherList
                    if (publisherList?.publishers != null && !publisherList.publishers.isNullOrEmpty())
                        filterItems.add(FilterLevel2(
                            publisherList.title + "",
                            "publisher",
                            publisherList.publishers
                        ))

                    //Authors
                    val authorList: AuthorList? = bookFilter.authorList
                    if (authorList?.list != null && !authorList.list.isNullOrEmpty())
                        filterItems.add(FilterLevel2(
                            authorList.title + "",
                            "author",
                            authorList.list
                        ))

                    //Age groups
                    val ageGroupList: AgeGroupsList? = bookFilter.ageGroupsList
                    if (ageGroupList?.age != null && !ageGroupList.age.isNullOrEmpty())
                        filterItems.add(FilterLevel2(
                            ageGroupList.title + "",
                            "age",
                            ageGroupList.age
                        ))

                    //Categories
                    val categoryList: BookCategoryList? = bookFilter.bookCategoryList
                    if (categoryList?.category != null && !categoryList.category.isNullOrEmpty())
                        filterItems.add(FilterLevel2(
                            categoryList.title + "",
                            "category",
                            categoryList.category
                        ))

                    //Genres
                    val genresList: GenresList? = bookFilter.genresList
                    if (genresList?.genres != null && !genresList.genres.isNullOrEmpty())
                        filterItems.add(FilterLevel2(
                            genresList.title + "",
                            "genre",
                            genresList.genres
                        ))

                    //Read challenges
                    val transdisciplinaryList: ReadChallengeList? = bookFilter.readChallengeList
                    // The variable name mentions transdisciplinary, but it holds the read
                    // challenge list, and the group goes in under the key read_challenge.
                    if (transdisciplinaryList?.readChallenges != null && !transdisciplinaryList.readChallenges.isNullOrEmpty())
                        filterItems.add(FilterLevel2(
                            transdisciplinaryList.title + "",
                            "read_challenge",
                            transdisciplinaryList.readChallenges
                        ))

                    //Transdisciplinary Theme
                    val transdisciplinaryThemeList: TransdisciplinaryList? = bookFilter.transdisciplinaryList
                    if (transdisciplinaryThemeList?.themes != null && !transdisciplinaryThemeList.themes.isNullOrEmpty())
                        filterItems.add(FilterLevel2(
                            transdisciplinaryThemeList.title + "",
                            "pyp_theme",
                            transdisciplinaryThemeList.themes
                        ))

                    //DP themes
                    val transdisciplinaryDPThemeList: DPThemeList? = bookFilter.dpThemeList
                    if (transdisciplinaryDPThemeList?.dpThemes != null && !transdisciplinaryDPThemeList.dpThemes.isNullOrEmpty())
                        filterItems.add(FilterLevel2(
                            transdisciplinaryDPThemeList.title + "",
                            "dp_theme",
                            transdisciplinaryDPThemeList.dpThemes
                        ))

                    //MYP global contexts
                    val mypGlobalList: MYPGlobalList? = bookFilter.mypGlobalList
                    if (mypGlobalList?.mypGlobalContexts != null && !mypGlobalList.mypGlobalContexts.isNullOrEmpty())
                        filterItems.add(FilterLevel2(
                            mypGlobalList.title + "",
                            "myp_theme",
                            mypGlobalList.mypGlobalContexts
                        ))

                    //Sustainable development goals
                    val sustainableDevelopmentGoalsList: SustainableDevelopmentGoalsList? = bookFilter.sustainableDevelopmentGoalsList
                    if (sustainableDevelopmentGoalsList?.sustainableDevelopmentGoals != null && !sustainableDevelopmentGoalsList.sustainableDevelopmentGoals.isNullOrEmpty())
                        filterItems.add(FilterLevel2(
                            sustainableDevelopmentGoalsList.title + "",
                            "sustainable",
                            sustainableDevelopmentGoalsList.sustainableDevelopmentGoals
                        ))

                    adapter!!.setFilterLevels(filterItems)
                }
                is VideoFilterResp -> {
                    if (response.data == null) {
                        presenter.showEmptyState()
                        return
                    }
                    presenter.showFavoritesView()
                    val filters: VideosFilterCategory? = response.data

                    // A null or empty category list leads to showEmptyState after
                    // showFavoritesView; a list with entries is added under the VIDEOS type key.
                    if (
                        filters?.videoCategory != null
                        && filters.videoCategory?.categories != null
                        && filters.videoCategory?.categories?.size != 0) {
                        filterItems.add(
                            FilterLevel2(
                                filters.videoCategory!!.title + "",
                                ContentTypeEnum.VIDEOS.type,
                                filters.videoCategory!!.categories
                            )
                        )
                    }
                    else
                        presenter.showEmptyState()

                    adapter!!.setFilterLevels(filterItems)
                }
                is FilesFilterResp -> {
                    if (response.data == null) {
                        presenter.showEmptyState()
                        return
                    }
                    presenter.showFavoritesView()
                    // Files and folders are handled the same way: only the assignment status group
                    // is offered, and its absence shows the empty state.
                    addAssignmentStatusFilters(response.data!!.assignmentStatusList)

                    adapter!!.setFilterLevels(filterItems)
                }
                is FoldersFilterResp -> {
                    if (response.data == null) {
                        presenter.showEmptyState()
                        return
                    }
                    presenter.showFavoritesView()
                    // Identical to the files branch.
                    addAssignmentStatusFilters(response.data!!.assignmentStatusList)

                    adapter!!.setFilterLevels(filterItems)
                }
                is PlacementTestFilterResp -> {

                    // Unlike the other branches, the grade list is checked before
                    // showFavoritesView, so a missing or empty list shows the empty state without
                    // ever switching to content.
                    if ( response.data == null ||
                        response.data?.gradesList == null ||
                        response.data?.gradesList?.grades == null ||
                        response.data?.gradesList?.grades?.isEmpty() == true) {
                        presenter.showEmptyState()
                        return
                    }
                    presenter.showFavoritesView()

                    val filters: PlacementTestCategory? = response.data

                    // These !! dereferences cannot fail, because the check above already returned
                    // when data, gradesList or grades was null.
                    filterItems.add(FilterLevel2(
                        filters!!.gradesList!!.title + "",
                        ContentTypeEnum.PLACEMENT_TEST.type,
                        filters.gradesList!!.grades
                    ))

                    adapter!!.setFilterLevels(filterItems)
                }
                is EnrichmentResp -> {
                    // Enrichment levels are wrapped in a LevelList titled with the enrichment_type
                    // string, so addLevelFilters can add them under the level key. An empty list
                    // adds nothing and leaves the content view showing.
                    val data: EnrichmentlevelsList? = response.data
                    if (data == null) {
                        presenter.showEmptyState()
                        return
                    }
                    presenter.showFavoritesView()

                    val enrichmentLevels = LevelList()
                    enrichmentLevels.levels = data.list
                    enrichmentLevels.title = getString(R.string.enrichment_type)

                    addLevelFilters(enrichmentLevels)

                    adapter!!.setFilterLevels(filterItems)
                }
            }
        }
    }
}
