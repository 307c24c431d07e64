/*
 * Wraps one untyped target, fixed at construction, and runs unrelated operations on it: showing
 * bitmaps in a story view, changing the selection on a filter sheet, handling a reward snapshot
 * for the main activity, and showing the soft keyboard for a view. updateFilter changes the
 * sheet's selected filters and the matching pair of id and name lists in its filter model. It then
 * passes the model to the sheet's listener under an index and key chosen by filter type, and
 * refreshes the sheet. onDataChange and onCancelled are the Firebase ValueEventListener callbacks.
 * onDataChange tracks each reward child, then sets a preference flag and asks MainActivity to
 * reset the Firebase data. No method needs another to run first, and target is the only state they
 * share.
 */
package app.dispatch2

import air.ltm.Ireadarabic.R
import filter.FilterSheet

import collections.CollectionUtils

import analytics.AnalyticsEvents
import logging.DebugLog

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
import air.ltm.Ireadarabic.entities.firebaseModels.RewardSummary
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import air.ltm.Ireadarabic.entities.models.filters.DraletroList
import air.ltm.Ireadarabic.entities.models.filters.bookFilters.AuthorFilter
import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import air.ltm.Ireadarabic.stories.MiStoryView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import ltm.teacher.dash.entities.content.filters.GradeItem
import ltm.teacher.dash.entities.content.filters.measureFilters.MeasurePerformanceCategoryFilter
import ltm.teacher.dash.entities.content.filters.videoFilters.VidCategoryFilter
import ltm.teacher.dash.entities.content.filters.worksheetFilters.WorkSCategoryFilter

/**
 * Each method casts target to the type it needs, so calling a method whose type does not match the
 * construction throws ClassCastException.
 */
class DispatchAdapter(val kind:Int, val target:Any?) : ValueEventListener {
    /**
     * Swaps the bitmap the story view shows without adding it to the view's bitmaps list.
     * invalidate schedules a redraw, so the new bitmap appears on the next draw pass.
     */
    fun setStoryBitmap(bitmap: Bitmap) {
        val storyView = target as MiStoryView
        storyView.currentBitmap = bitmap
        storyView.invalidate()
    }

    /**
     * A filter whose id is "0" resets the selection: the selected list is emptied and replaced,
     * the model is not touched and no listener is called. Any other filter is added to or removed
     * from the selection. The id and name lists for its type in filterModel are then toggled and
     * the listener is told. refresh runs on both paths.
     */
    fun updateFilter(baseFilter: BaseFilter, isAdd: Boolean) {
        // Compares by string equality, so only an id of exactly "0" triggers the reset.
        val isShow = baseFilter.getFilterId() == "0"
        val sheet = target as FilterSheet

        if (isShow) {
            // Clearing before reassigning empties the old list object as well, so any other code
            // that still holds that reference sees it empty rather than stale.
            sheet.selectedFilters!!.clear()
            sheet.selectedFilters = ArrayList()
        } else {
            if (isAdd)
                // The !! means selectedFilters must be non-null here, or this throws
                // NullPointerException before any model list changes.
                sheet.selectedFilters!!.add(baseFilter)
            else
                sheet.selectedFilters!!.remove(baseFilter)

            // Kept for the notification block below, which checks it first, so a LevelFilter
            // always gets index 0 and key "level".
            val isLevelFilter = baseFilter is LevelFilter

            // save in filter
            if (baseFilter is LevelFilter) {
                val id = baseFilter.id
                val levelName = baseFilter.levelName
                val list = sheet.filterModel.level
                val levelNameList = sheet.filterModel.levelName

                // Toggle used by every branch below: if the id is already in the id list, the id
                // is removed only when isAdd is false, but the name is removed either way.
                // Otherwise the id and name are each appended, and a null value is skipped. For
                // example, isAdd false with id "7" present removes "7" and its name. With "7"
                // absent, "7" and the name are appended.
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    levelNameList.remove(levelName)
                } else {
                    id?.let { list.add(id) }
                    levelName?.let { levelNameList.add(levelName) }
                }

                // level study filter
                val list_level_study = sheet.filterModel.levelStudy
                val levelNameList_level_study = sheet.filterModel.levelStudyName

                if (
                    CollectionUtils.containsElement(baseFilter.name, list_level_study)
                ) {
                    if (!isAdd)
                        list_level_study.remove(baseFilter.name)
                    levelNameList_level_study.remove(baseFilter.name)
                } else {
                    // On this path name must be non-null, because the !! throws
                    // NullPointerException otherwise. The lists above have already been changed by
                    // the time it throws.
                    list_level_study.add(baseFilter.name!!)
                    levelNameList_level_study.add(baseFilter.name!!)
                }

            } else if (baseFilter is PublisherFilter) {
                // Publisher ids and names go to their own pair of lists in the model, following
                // the same toggle.
                val id = baseFilter.getId()
                val publisher = baseFilter.getName()
                val list = sheet.filterModel.publisher
                val publisherNameList = sheet.filterModel.publisherName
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
                val list = sheet.filterModel.author
                val authorNameList = sheet.filterModel.authorName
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
                // Learner selections are stored under the profile lists. This type gets no
                // listener call below.
                val id = baseFilter.getId()
                val profile = baseFilter.getName()
                val list = sheet.filterModel.profile
                val learnerNameList = sheet.filterModel.profileName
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
                // Age filters are matched by groupId, and title is stored as the display name.
                val uid = baseFilter.groupId
                val group = baseFilter.title
                val list = sheet.filterModel.group
                val namesGroup = sheet.filterModel.groupName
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
                // Theme filters take their name from getTitle rather than getName.
                val id = baseFilter.getId()
                val theme = baseFilter.getTitle()
                val list = sheet.filterModel.pyp_theme
                val namesTheme = sheet.filterModel.pyp_themeName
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
                val theme = baseFilter.getTitle()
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
                val theme = baseFilter.getTitle()
                val list = sheet.filterModel.myp_theme
                val namesTheme = sheet.filterModel.myp_themeName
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
                val list = sheet.filterModel.category
                val namesCategory = sheet.filterModel.categoryName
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

                // Video categories are matched by categoryId. The listener call below reports them
                // under index 0, the same index used for level.
                val id = baseFilter.categoryId
                val category = baseFilter.getTitle()
                val list = sheet.filterModel.video_category
                val namesCategory = sheet.filterModel.video_categoryName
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
                // Worksheet and measure-performance categories use their own id and name
                // properties. Neither type gets a listener call below.
                val id = baseFilter.workSheetCategoryId
                val category = baseFilter.workSheetCategoryName
                val list = sheet.filterModel.workSheet_category
                val namesCategory = sheet.filterModel.workSheet_categoryName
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
                val id = baseFilter.measurePerformanceCategoryId
                val category = baseFilter.measurePerformanceCategoryName
                val list = sheet.filterModel.measure_performance_category
                val namesCategory = sheet.filterModel.measure_performance_categoryName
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
                val category = baseFilter.getTitle()
                val list = sheet.filterModel.genre
                val namesCategory = sheet.filterModel.genreName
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
                val list = sheet.filterModel.readChallenge
                val namesCategory = sheet.filterModel.readChallengeName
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
                // DraletroList entries are matched on id and named by name, in the same way as the
                // level branch.
                val id = baseFilter.id
                val pirs = baseFilter.name
                val list = sheet.filterModel.draletro
                val pirsNamesList = sheet.filterModel.draletroName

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
                // Grade items are matched by gradeId. They change the model but, like the branches
                // above it that are not listed below, trigger no listener call.
                val id = baseFilter.gradeId
                val grades = baseFilter.gradeName
                val list = sheet.filterModel.grades
                val namesGrades = sheet.filterModel.gradesName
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
                val name = baseFilter.getTitle()
                val list = sheet.filterModel.sustainableDevelopmentGoals
                val listNames = sheet.filterModel.sustainableDevelopmentGoalsName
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
                // For assignment status, getValue acts as the stored id and getName as the display
                // name.
                val id = baseFilter.getValue()
                val status = baseFilter.getName()
                val list = sheet.filterModel.assignmentStatus
                val namesStatus = sheet.filterModel.assignmentStatusName
                if (
                    CollectionUtils.containsElement(id, list)
                ) {
                    if (!isAdd)
                        list.remove(id)
                    namesStatus.remove(status)
                } else {
                    id?.let { list.add(id) }
                    // A filter type that matches no branch changes only selectedFilters. The model
                    // stays as it was, but it is still sent below if the type matches a listener
                    // branch.
                    status?.let { namesStatus.add(status) }
                }

            }


            // The listener receives the filter model wrapped in a one-element list, so it reads
            // the model at index 0.
            val list = ArrayList<Any>()
            list.add(sheet.filterModel)


            // Listener indexes follow the filter type, and VidCategoryFilter shares index 0 with
            // level under the key "videos". LearnerFilter, WorkSCategoryFilter,
            // MeasurePerformanceCategoryFilter, DraletroList, GradeItem and AssignmentStatusFilter
            // update the model but match no branch here, so no listener is called for them.
            when {
                // Only the first matching branch runs. Each call is skipped when the sheet has no
                // listener.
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
        // Runs after either path, so the sheet redraws for a reset as well as for a single toggle.
        sheet.refresh()
    }

    /**
     * Only prints the stack trace. Nothing is retried, and target is not read.
     */
    override fun onCancelled(error: DatabaseError) {
        error.toException().printStackTrace()
    }
    /**
     * Nothing happens unless the activity is resumed. A null snapshot value skips the tracking loop
     * but still sets the reset flag and asks for the reset.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        snapshot.value
        DebugLog.logEvent()
        // The cast comes before the isResumed check, so a target that is not a MainActivity throws
        // even when the activity would have been skipped.
        val activity = (target as MainActivity)
        if (activity.isResumed) {
            if (
                snapshot.value != null
            ) {
                // A failure part way through, including a null RewardSummary from getValue, keeps
                // the rewards already tracked. The reset flag is then not set and no reset is
                // asked for.
                try {
                    // Each child is mapped to a RewardSummary by Firebase's class-based getValue.
                    // A missing or mismatched field can make that mapping throw, and the catch
                    // below takes it.
                    for (child in snapshot.children) {
                        val item = child.getValue(
                            RewardSummary::class.java
                        )

                        // One analytics event is sent per child, in the order Firebase returns the
                        // children. The events sent before a failure stay sent.
                        AnalyticsEvents.trackRewardEarned(
                            item!!.getReward_id(),
                            item.getReward_name(),
                            item.getEarned_stars(),
                            item.getPrize_id(),
                            item.getPrize_name_ar()
                        )
                    }
                    // The flag is written only after every child has been tracked. It is written
                    // before the reset call, so it is already stored when resetFirebaseData runs.
                    activity.appPreferences.putBoolean("RESET_PRIZES_FIREBASE", true)
                    MainActivity.resetFirebaseData(activity)
                } catch (e: Exception) {
                    // The exception itself is not logged or passed on. Only a bare error event is
                    // recorded.
                    DebugLog.logError()
                }
            } else {
                // This branch has no children to track, so it goes straight to setting the flag
                // and asking for the reset.
                activity.appPreferences.putBoolean("RESET_PRIZES_FIREBASE", true)
                MainActivity.resetFirebaseData(activity)
            }
        }
    }

    /**
     * The safe cast lets a null target skip everything, but a non-null target that is not a View
     * still throws. The view to focus is picked in this order: root itself if it is in edit mode
     * or is a text editor, else the focused view in root's hierarchy, else the window's content
     * view.
     */
    fun requestFocusIfNeeded() {
        (target as View?)?.let { root ->
            var v : View? = null
            // isInEditMode is true when the view is drawn by a layout preview tool rather than in
            // the running app. onCheckIsTextEditor is true for views that accept typed text.
            if (root.isInEditMode || root.onCheckIsTextEditor()) {
                // In this case root is used even if requestFocus fails, because v is set without
                // checking the result.
                root.requestFocus()
                v = root
            } else {
                // findFocus returns null when nothing in the hierarchy has focus, which leads to
                // the fallback below.
                v = root.rootView.findFocus()
            }

            // android.R.id.content is the platform's container for the activity's content. It may
            // also be null, and then nothing is shown.
            v = v ?: root.rootView.findViewById(android.R.id.content)

            v?.let { focused ->
                if (focused.hasWindowFocus()) {
                    // The keyboard is asked for only when the view's window has focus. post defers
                    // the call to the view's message queue, so it runs after the current layout
                    // and focus work. The 0 passes no extra flags to showSoftInput.
                    focused.post { (focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).showSoftInput(focused, 0) }
                }
            }
        }

    }

    /**
     * Makes sure the story view has at least one bitmap and shows the first one. The placeholder
     * drawable is loaded on every call, even when the list already has bitmaps and it goes unused.
     */
    fun ensureDefaultBitmap() {
        val storyView = target as MiStoryView
        val drawable = storyView.getResources().getDrawable(R.drawable.story_placeholder, storyView.getContext().getApplicationContext().getTheme())
        if (storyView.bitmaps.isEmpty()) {
            val stories = storyView.bitmaps
            val bitmap: Bitmap
            // A BitmapDrawable already wraps a bitmap, so that bitmap is used directly without
            // copying.
            if (drawable is BitmapDrawable) {
                bitmap = drawable.getBitmap()
            } else {
                // Other drawables are drawn into a new ARGB_8888 bitmap at their intrinsic size.
                // Drawables that report no intrinsic size give -1, and createBitmap rejects sizes
                // of zero or less with IllegalArgumentException.
                bitmap =
                    Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Bounds must be set before draw, because a drawable draws only within its bounds.
                // Here they cover the whole canvas.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
                drawable.draw(canvas)
            }
            // The placeholder is added only when the list was empty, so repeated calls never add a
            // second placeholder.
            stories.add(bitmap)
        }
        // Index 0 is always present at this point. The displayed bitmap is reset to the first
        // entry even when another bitmap was showing.
        storyView.currentBitmap = storyView.bitmaps.get(0)
        storyView.invalidate()
    }

}
