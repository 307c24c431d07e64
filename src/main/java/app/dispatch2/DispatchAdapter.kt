package app.dispatch2

import actionbar.CompatDelegate
import actionbar.DrawerToggleDelegate
import actionbar.StyledAttributes
import actionbar.ToolbarBar

import drawable.IndicatorDrawable

import pager.PageAccessibilityProvider

import layout.MenuBuilder
import layout.MenuView

import widget.ToolbarMenuClickListener

import level.LevelSelectionListener
import level.LevelSheet

import filter.FilterSheet

import story.StoryBitmapListener

import subscriptions.Subscriber

import app.listeners.ItemCallbackListener

import provider.ViewHolderFactory

import accessibility.TopInsetPadding

import crash.CrashListener

import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoWrapper
import viewcompat.MenuItemProvider

import contentinfo.PlatformContentInfo

import lists.ListExtensions

import collections.CollectionUtils

import callbacks.CallbackHolder

import support.ListenerHolder

import zoom.ZoomAttacher

import worker.Task
import worker.WorkerThread

import pool.PooledRequest

import serialization.ObjectConverter

import tracing.TraceLog

import rewards.RewardsStore

import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.entities.filters.bookFilters.AgeFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.AssignmentStatusFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.BookCategoryFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.DBThemeFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.GenreFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.LearnerFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.LevelFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.MYPGlobalFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.PublisherFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.ReadChallengeFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.SustainableDevelopmentGoalsFilter
import air.ltm.Ireadarabic.entities.filters.bookFilters.ThemeFilter
import air.ltm.Ireadarabic.entities.firebaseModels.RewardSummary as RewardPrize
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import air.ltm.Ireadarabic.entities.models.filters.DraletroList
import air.ltm.Ireadarabic.entities.models.filters.bookFilters.AuthorFilter
import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import air.ltm.Ireadarabic.stories.MiStoryView

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View

import androidx.appcompat.R
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.microsoft.appcenter.crashes.Crashes


import java.io.Serializable
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList

import ltm.teacher.dash.entities.content.filters.GradeItem
import ltm.teacher.dash.entities.content.filters.measureFilters.MeasurePerformanceCategoryFilter
import ltm.teacher.dash.entities.content.filters.videoFilters.VidCategoryFilter
import ltm.teacher.dash.entities.content.filters.worksheetFilters.WorkSCategoryFilter

/**
 * Each method casts target to the type it needs, so calling a method whose type does not match the
 * construction throws ClassCastException. kind only selects behaviour in the menu methods.
 */
class DispatchAdapter(val kind:Int, val target:Any?) : DrawerToggleDelegate, ToolbarMenuClickListener, MenuView, LevelSelectionListener, StoryBitmapListener, ValueEventListener, ItemCallbackListener, ViewHolderFactory, TopInsetPadding, CrashListener, ContentInfoBuilder {
    /**
     * The container depends on kind: 15 gives the set used by unregisterListener, 14 the deque
     * used by releasePooled, and 23 a main-looper Handler. Any other kind gets a LinkedHashMap
     * with accessOrder true, so iteration runs from least to most recently accessed.
     */
    constructor(kind: Int, marker: Byte) : this(kind,
        when(kind){
            15-> LinkedHashSet<Any>()
            14-> ArrayDeque<Any>(0)
            23-> Handler(Looper.getMainLooper())
            else-> LinkedHashMap<Any, Any>(0, 0.75f, true)
        })
    constructor(size: Int) : this(21, ObjectConverter(size, 4) )
    /**
     * An unstable provider client can be null, so query and close both accept a null target.
     */
    constructor(context: Context, uri: Uri) : this(26, context.getContentResolver().acquireUnstableContentProviderClient(uri))

    constructor(holder: CallbackHolder, error: Exception) : this(12, holder)

    constructor(data:ClipData, flags:Int): this(27, ContentInfo.Builder(data, flags))
    override fun getHomeAsUpIndicator(): Drawable {
        // The drawable is read before recycle, because a recycled attribute set must not be read
        // again.
        val attributes = StyledAttributes.obtain((target as CompatDelegate).getThemedContext(), null, intArrayOf(R.attr.homeAsUpIndicator))
        val drawable = attributes.getDrawable(0)
        attributes.recycle()
        return drawable
    }

    override fun setActionBarIndicatorRes(resource: Int) {
        val delegate = (target as CompatDelegate)
        // initActionBar runs before actionBar is read. When there is still no action bar, the call
        // does nothing.
        delegate.initActionBar()
        delegate.actionBar?.setHomeDescription(resource)
    }

    override fun setActionBarIndicator(indicator: IndicatorDrawable, description: Int) {
        val delegate = (target as CompatDelegate)
        delegate.initActionBar()
        delegate.actionBar?.let {
            it.setHomeIndicator(indicator)
            it.setHomeDescription(description)
        }
    }

    override fun goToPreviousPage(v: View): Boolean {
        // The index comes from the view passed in, not from the provider's pager. On the first
        // page it is -1.
        val item = (v as ViewPager2).getCurrentItem() - 1
        val viewPager = ((target as PageAccessibilityProvider).viewPager as ViewPager2)
        if (viewPager.L) {
            viewPager.d(item, true)
        }
        return true
    }

    override fun onInstallResult( resultCode: Int,
                                  data: Serializable?,
    ) {
        // Codes with no entry here, such as 9 or anything above 11, log an empty message. The code
        // is still passed to the receiver below.
        val msg = when (resultCode) {
            1 ->
                "RESULT_INSTALL_SUCCESS"

            2 ->
                "RESULT_ALREADY_INSTALLED"

            3 ->
                "RESULT_UNSUPPORTED_ART_VERSION"

            4 ->
                "RESULT_NOT_WRITABLE"

            5 ->
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"

            6 ->
                "RESULT_BASELINE_PROFILE_NOT_FOUND"

            7 ->
                "RESULT_IO_EXCEPTION"

            8 ->
                "RESULT_PARSE_EXCEPTION"

            10 ->
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            11 ->
                "RESULT_DELETE_SKIP_FILE_SUCCESS"

            else -> {
                ""
            }
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable. For these codes data
        // must be a Throwable or null, or the cast throws. Other codes ignore data.
        if (resultCode in
            listOf(6, 7, 8)
        ) {
            Log.e("ProfileInstaller", msg, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", msg)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(PlatformContentInfo((target as ContentInfo.Builder).build()))
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        val storyView = target as MiStoryView
        storyView.currentBitmap = bitmap
        storyView.invalidate()
    }

    override fun close(){
        (target as ContentProviderClient?)?.release()
    }

    override fun setContentUri(uri: Uri) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    /**
     * This synchronizes on the adapter, so it only guards changes made through this same adapter.
     */
    @Synchronized
    fun unregisterListener(listener: Subscriber) {
        (target as LinkedHashSet<Subscriber>).remove(listener)
    }

    override fun query( uri: Uri,
                        projection: Array<out String>?,
                        selectionArgs: Array<out String>?,
    ): Cursor? {
        // A null client returns null without attempting a query.
        if (target == null){
            return null
        }
        return try {
            // selectionArgs fills the single placeholder in "query = ?". The sort order and the
            // cancellation signal are left null.
            val cursor =
                (target as ContentProviderClient?)!!.query(
                    uri,
                    projection,
                    "query = ?",
                    selectionArgs,
                    null,
                    null
                )
            cursor
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    fun updateFilter(baseFilter: BaseFilter, isAdd: Boolean) {
        // Filter id "0" clears the selection. The old list is emptied before it is replaced, so
        // any holder of the old reference also sees it empty. This branch touches neither
        // filterModel nor the listener; only refresh runs.
        val isShow = baseFilter.getFilterId() == "0"
        val sheet = target as FilterSheet

        if (isShow) {
            sheet.selectedFilters!!.clear()
            sheet.selectedFilters = ArrayList()
        } else {
            if (isAdd)
                sheet.selectedFilters!!.add(baseFilter)
            else
                sheet.selectedFilters!!.remove(baseFilter)

            val isLevelFilter = baseFilter is LevelFilter

            // save in filter
            if (baseFilter is LevelFilter) {
                val id = baseFilter.getId()
                val levelName = baseFilter.getLevelName()
                val list = sheet.filterModel.getLevel()
                val levelNameList = sheet.filterModel.getLevelName()

                // When the id is already in the list, the name is removed whatever isAdd is, but
                // the id is removed only when isAdd is false. With isAdd true and the id present,
                // the id stays and its name is dropped. Every branch below follows the same rule.
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    levelNameList.remove(levelName)
                } else {
                    // A null id or null name is skipped on its own, so the id list and the name
                    // list can end up different lengths.
                    id?.let { list.add(id) }
                    levelName?.let { levelNameList.add(levelName) }
                }

                // level study filter
                val list_level_study = sheet.filterModel.levelStudy
                val levelNameList_level_study = sheet.filterModel.levelStudyName

                // The level study lists are keyed by name, not id. A level filter with a null name
                // throws at the !! when it is added.
                if (
                    CollectionUtils.containsElement(baseFilter.getName(), list_level_study)
                ) {
                    if (!isAdd)
                        list_level_study.remove(baseFilter.getName())
                    levelNameList_level_study.remove(baseFilter.getName())
                } else {
                    list_level_study.add(baseFilter.getName()!!)
                    levelNameList_level_study.add(baseFilter.getName()!!)
                }

            } else if (baseFilter is PublisherFilter) {
                val id = baseFilter.getId()
                val publisher = baseFilter.getName()
                val list = sheet.filterModel.getPublisher()
                val publisherNameList = sheet.filterModel.getPublisherName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    publisherNameList.remove(publisher)
                } else {
                    id?.let { list.add(id) }
                    publisher?.let { publisherNameList.add(publisher) }
                }
            } else if (baseFilter is AuthorFilter) {
                val id = baseFilter.getId()
                val author = baseFilter.getName()
                val list = sheet.filterModel.getAuthor()
                val authorNameList = sheet.filterModel.getAuthorName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    authorNameList.remove(author)
                } else {
                    id?.let { list.add(id) }
                    author?.let { authorNameList.add(author) }
                }
            } else if (baseFilter is LearnerFilter) {
                val id = baseFilter.getId()
                val profile = baseFilter.getName()
                val list = sheet.filterModel.getProfile()
                val learnerNameList = sheet.filterModel.getProfileName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (
                        !isAdd
                    ) {
                        list.remove(id)
                    }
                    learnerNameList.remove(profile)

                } else {
                    id?.let { list.add(id) }
                    profile?.let { learnerNameList.add(profile) }
                }
            } else if (baseFilter is AgeFilter) {
                val uid = baseFilter.getGroupId()
                val group = baseFilter.getGroupName()
                val list = sheet.filterModel.getGroup()
                val namesGroup = sheet.filterModel.getGroupName()
                if (
                    CollectionUtils.containsElement(uid, list)
                ) {
                    if (!isAdd)
                        list.remove(uid)
                    namesGroup.remove(group)
                } else {
                    uid?.let { list.add(uid) }
                    group?.let { namesGroup.add(group) }
                }
            } else if (baseFilter is ThemeFilter) {
                val id = baseFilter.getId()
                val theme = baseFilter.getText()
                val list = sheet.filterModel.getPyp_theme()
                val namesTheme = sheet.filterModel.getPyp_themeName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesTheme.remove(theme)
                } else {
                    id?.let { list.add(id) }
                    theme?.let { namesTheme.add(theme) }
                }
            } else if (baseFilter is DBThemeFilter) {
                val id = baseFilter.getId()
                val theme = baseFilter.getText()
                val list = sheet.filterModel.dp_theme
                val namesTheme = sheet.filterModel.dp_themeName
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesTheme.remove(theme)
                } else {
                    id?.let { list.add(id) }
                    theme?.let { namesTheme.add(theme) }
                }
            } else if (baseFilter is MYPGlobalFilter) {
                val id = baseFilter.getId()
                val theme = baseFilter.getText()
                val list = sheet.filterModel.getMyp_theme()
                val namesTheme = sheet.filterModel.getMyp_themeName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesTheme.remove(theme)
                } else {
                    id?.let { list.add(id) }
                    theme?.let { namesTheme.add(theme) }
                }
            } else if (baseFilter is BookCategoryFilter) {
                val id = baseFilter.getId()
                val category = baseFilter.getName()
                val list = sheet.filterModel.getCategory()
                val namesCategory = sheet.filterModel.getCategoryName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesCategory.remove(category)
                } else {
                    id?.let { list.add(id) }
                    category?.let { namesCategory.add(category) }
                }
            } else if (baseFilter is VidCategoryFilter) {

                val id = baseFilter.getCategoryId()
                val category = baseFilter.getTitle()
                val list = sheet.filterModel.getVideo_category()
                val namesCategory = sheet.filterModel.getVideo_categoryName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesCategory.remove(category)
                } else {
                    id?.let { list.add(id) }
                    category?.let { namesCategory.add(category) }
                }
            } else if (baseFilter is WorkSCategoryFilter) {
                val id = baseFilter.getCategoryId()
                val category = baseFilter.getCategoryName()
                val list = sheet.filterModel.getWorkSheet_category()
                val namesCategory = sheet.filterModel.getWorkSheet_categoryName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesCategory.remove(category)
                } else {
                    id?.let { list.add(id) }
                    category?.let { namesCategory.add(category) }
                }
            } else if (baseFilter is MeasurePerformanceCategoryFilter) {
                val id = baseFilter.getCategoryId()
                val category = baseFilter.getCategoryName()
                val list = sheet.filterModel.getMeasure_performance_category()
                val namesCategory = sheet.filterModel.getMeasure_performance_categoryName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesCategory.remove(category)
                } else {
                    id?.let { list.add(id) }
                    category?.let { namesCategory.add(category) }
                }
            } else if (baseFilter is GenreFilter) {
                val id = baseFilter.getId()
                val category = baseFilter.getText()
                val list = sheet.filterModel.getGenre()
                val namesCategory = sheet.filterModel.getGenreName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesCategory.remove(category)
                } else {
                    id?.let { list.add(id) }
                    category?.let { namesCategory.add(category) }
                }
            } else if (baseFilter is ReadChallengeFilter) {
                val id = baseFilter.getId()
                val category = baseFilter.getName()
                val list = sheet.filterModel.getReadChallenge()
                val namesCategory = sheet.filterModel.getReadChallengeName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesCategory.remove(category)
                } else {
                    id?.let { list.add(id) }
                    category?.let { namesCategory.add(category) }
                }
                /*draletro filter*/
            } else if (baseFilter is DraletroList) {
                val id = baseFilter.getId()
                val pirs = baseFilter.getName()
                val list = sheet.filterModel.getDraletro()
                val pirsNamesList = sheet.filterModel.getDraletroName()

                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (
                        !isAdd
                    )
                        list.remove(id)
                    pirsNamesList.remove(pirs)

                } else {
                    id?.let { list.add(id) }
                    pirs?.let { pirsNamesList.add(pirs) }
                }

            } else if (baseFilter is GradeItem) {
                val id = baseFilter.getGradeId()
                val grades = baseFilter.getGradeName()
                val list = sheet.filterModel.getGrades()
                val namesGrades = sheet.filterModel.getGradesName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesGrades.remove(grades)
                } else {
                    id?.let { list.add(id) }
                    grades?.let { namesGrades.add(grades) }
                }
            } else if (baseFilter is SustainableDevelopmentGoalsFilter) {
                val id = baseFilter.getId()
                val name = baseFilter.getText()
                val list = sheet.filterModel.getSustainableDevelopmentGoals()
                val listNames = sheet.filterModel.getSustainableDevelopmentGoalsName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (
                        !isAdd
                    ) {
                        list.remove(id)
                    }
                    listNames.remove(name)

                } else {
                    id?.let { list.add(id) }
                    name?.let { listNames.add(name) }
                }
            } else if (baseFilter is AssignmentStatusFilter) {
                val id = baseFilter.getStatusId()
                val status = baseFilter.getName()
                val list = sheet.filterModel.getAssignmentStatus()
                val namesStatus = sheet.filterModel.getAssignmentStatusName()
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesStatus.remove(status)
                } else {
                    id?.let { list.add(id) }
                    status?.let { namesStatus.add(status) }
                }

            }


            // The full list is rebuilt from filterModel on every change, so listeners receive
            // every category, not only the one that changed.
            val list = ArrayList<Any>()
            ListExtensions.addFilterModel(list, sheet.filterModel)


            // Listener indexes follow the filter type, and VidCategoryFilter shares index 0 with
            // level under the key "videos". LearnerFilter, WorkSCategoryFilter,
            // MeasurePerformanceCategoryFilter, DraletroList, GradeItem and AssignmentStatusFilter
            // update the model but match no branch here, so no listener is called for them.
            when {
                isLevelFilter -> {
                    sheet.listener?.onFilterChanged(0, "level", list)
                }
                baseFilter is PublisherFilter -> {
                    sheet.listener?.onFilterChanged(1, "publisher", list)
                }
                baseFilter is AuthorFilter -> {
                    sheet.listener?.onFilterChanged(2, "author", list)
                }
                baseFilter is AgeFilter -> {
                    sheet.listener?.onFilterChanged(3, "age", list)
                }
                baseFilter is BookCategoryFilter -> {
                    sheet.listener?.onFilterChanged(4, "category", list)
                }
                baseFilter is GenreFilter -> {
                    sheet.listener?.onFilterChanged(5, "genre", list)
                }
                baseFilter is ReadChallengeFilter -> {
                    sheet.listener?.onFilterChanged(6, "read_challenge", list)
                }
                baseFilter is ThemeFilter -> {
                    sheet.listener?.onFilterChanged(7, "pyp_theme", list)
                }
                baseFilter is DBThemeFilter -> {
                    sheet.listener?.onFilterChanged(8, "dp_theme", list)
                }
                baseFilter is MYPGlobalFilter -> {
                    sheet.listener?.onFilterChanged(9, "myp_theme", list)
                }
                baseFilter is SustainableDevelopmentGoalsFilter -> {
                    sheet.listener?.onFilterChanged(10, "sustainable", list)
                }
                baseFilter is VidCategoryFilter -> {
                    sheet.listener?.onFilterChanged(0, "videos", list)
                }

            }

        }
        sheet.refresh()
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // Kind 7 expects an ActionMenuView target, and every other kind expects a Toolbar.
        when (kind) {
            7 -> {
                (target as ActionMenuView).P?.onMenuModeChange(menu)
            }
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.d.N
                // Menu providers prepare the menu only when there is no presenter or its overflow
                // menu isn't showing. The copy-on-write list iterates over a snapshot, so
                // providers added during the loop are not called.
                if (presenter == null || !presenter.isOverflowMenuShowing()) {
                    for (provider in toolbar.d0.menuProviders as CopyOnWriteArrayList<MenuItemProvider>) {
                        provider.onPrepareMenu(menu)
                    }
                }
                toolbar.l0?.onMenuModeChange(menu)
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        when (kind) {
            7 -> {
                val listener = (target as ActionMenuView).U
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as ListenerHolder).target as Toolbar
                    // The first provider that returns true stops the loop. The toolbar's fallback
                    // is asked only when no provider consumed the item.
                    val iterator = toolbar.d0.menuProviders.iterator()
                    var consumed = false
                    while (iterator.hasNext()) {
                        if ((iterator.next() as MenuItemProvider).onMenuItemSelected(item)) {
                            consumed = true
                            break
                        }
                    }
                    val selected = if (consumed) {
                        true
                    } else {
                        val clickListener = toolbar.f0
                        if (clickListener != null)
                            ((clickListener as DispatchAdapter).target as ToolbarBar).windowCallback.wrapped.onMenuItemSelected(0, item)
                        else
                            false
                    }
                    if (selected) {
                        handled = true
                    }
                    // Without a listener the result stays false. Kinds other than 7 never handle a
                    // selection.
                    return handled
                }
                return handled
            }
            else -> {
                return false
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        error.b().printStackTrace()
    }
    /**
     * Nothing happens while sync is disabled. A null snapshot.b() skips the insert loop but still
     * sets the reset flag and starts the rewards flow.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        snapshot.b()
        TraceLog.logStart()
        val activity = (target as MainActivity)
        if (activity.isSyncEnabled) {
            if (
                snapshot.b() != null
            ) {
                // A failure part way through, including a null RewardPrize from getValue, keeps
                // the rewards already inserted. The reset flag is then not set and the flow is not
                // started.
                try {
                    for (child in snapshot.a()) {
                        val item = child.getValue(
                            RewardPrize::class.java
                        )

                        RewardsStore.insertReward(
                            item!!.getReward_id(),
                            item.getReward_name(),
                            item.getEarned_stars(),
                            item.getPrize_id(),
                            item.getPrize_name_ar()
                        )
                    }
                    activity.appPreferences.putBoolean("RESET_PRIZES_FIREBASE", true)
                    MainActivity.startRewardsFlow(activity)
                } catch (e: Exception) {
                    TraceLog.logError()
                }
            } else {
                activity.appPreferences.putBoolean("RESET_PRIZES_FIREBASE", true)
                MainActivity.startRewardsFlow(activity)
            }
        }
    }

    override fun setLevelSelection(level: ByLevel, position: Int) {
        val sheet = target as LevelSheet
        sheet.selectedLevel = position
    }

    /**
     * This method use to zoom on image
     */
    fun scaleImage(scaleFactor: Float, middleX: Float, middleY: Float) {
        val attacher = target as ZoomAttacher
        // Zooming in is allowed while the current scale is below maxScale, and zooming out is
        // always allowed. The check comes before the step, so one step can overshoot: scale 2.8
        // with max 3 and factor 1.5 gives 4.2.
        if (attacher.getScale() < attacher.maxScale || scaleFactor < 1f) {
            attacher.matrix.postScale(scaleFactor, scaleFactor, middleX, middleY)
            attacher.applyMatrix()
        }
    }

    fun postOnThread(task: Task, runnable: Runnable){
        val workerThread = target as WorkerThread
        synchronized(workerThread) {
            if (workerThread.isRunning()) {
                val wrapped = Task(workerThread, task, runnable)
                // On the worker thread itself the task runs at once, inside the lock on
                // workerThread. From any other thread the wrapped Task is posted to the worker's
                // handler. When the worker is not running, nothing is run or posted.
                if (Thread.currentThread() == workerThread.thread) {
                    task.run()
                } else {
                    workerThread.handler.post(wrapped)
                }
            }
        }
    }

    fun requestFocusIfNeeded() {
        (target as View?)?.let { root ->
            var v : View? = null
            // The root takes focus itself only in edit mode or when it is a text editor. Otherwise
            // the view that already has focus is used, and then the content view.
            if (root.isInEditMode || root.onCheckIsTextEditor()) {
                root.requestFocus()
                v = root
            } else {
                v = root.rootView.findFocus()
            }

            v = v ?: root.rootView.findViewById(android.R.id.content)

            // The post is made only while the view has window focus; otherwise nothing is posted.
            v?.let { focused ->
                if (focused.hasWindowFocus()) {
                    focused.post { (focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).showSoftInput(focused, 0) }
                }
            }
        }

    }

    override fun ensureDefaultBitmap() {
        val storyView = target as MiStoryView
        val drawable = storyView.getResources().getDrawable(2131231237, storyView.getContext().getApplicationContext().getTheme())
        // The drawable is loaded on every call, but it is only used when no bitmap is present yet.
        if (storyView.bitmaps.isEmpty()) {
            val stories = storyView.bitmaps
            val bitmap: Bitmap
            if (drawable is BitmapDrawable) {
                bitmap = (drawable as BitmapDrawable).getBitmap()
            } else {
                // Bitmap.createBitmap throws when the intrinsic width or height is zero or less,
                // as it is for drawables without a size.
                bitmap =
                    Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
                drawable.draw(canvas)
            }
            stories.add(bitmap)
        }
        // The list cannot be empty here, because the branch above adds a bitmap when it was empty.
        storyView.currentBitmap = storyView.bitmaps.get(0)
        storyView.invalidate()
    }

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun touchCrashes() {
        ((target as CallbackHolder).target as Crashes).E.javaClass
    }

    override fun isHomeAsUpEnabled(): Boolean {
        val delegate = (target as CompatDelegate)
        delegate.initActionBar()
        // 4 = DISPLAY_HOME_AS_UP
        return delegate.actionBar?.let { (it.getDisplayOptions() and 4) != 0} ?: false
    }

    override fun setExtras(bundle: Bundle) {
        (target as ContentInfo.Builder).setExtras(bundle)
    }

    override fun setFlags(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)

    }

    override fun getStoryContext(): Context? = (target as CompatDelegate).getThemedContext()

    @Synchronized
    fun releasePooled(instance: PooledRequest) {
        // The references are cleared before the instance goes back to the pool so that a pooled
        // request holds no model or callback. The deque has no bound, so the pool grows with every
        // release.
        instance.model = null
        instance.callback = null
        (target as ArrayDeque<PooledRequest>).offer(instance)
    }

}
