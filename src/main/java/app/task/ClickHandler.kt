/*
 * A single View.OnClickListener whose type picks what obj is cast to and what a click does. It can
 * toggle a sliding menu, send playback messages for a book, close an action, collapse a toolbar,
 * build and submit a search filter request, or route date dialog buttons. obj must match the class
 * the type expects, or the cast throws ClassCastException on the first click. Types with no
 * branch, including 5, make a click do nothing.
 */
package app.task

import actions.ClosableAction
import android.content.Intent
import android.os.Message
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.search.FilterTabFragment
import app.search.IoUtils
import air.ltm.Ireadarabic.search.SearchFilterResultActivity
import app.tutorial.DatePickerDialogFragment
import app.tutorial.DialogButtonIds
import com.google.gson.Gson
import java.util.ArrayList

class ClickHandler(private val type: Int, private val obj: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val slidingMenuManager = (obj as SlidingMenuPresenter).activity.slidingRoot

                // State 1 is open with sliding enabled, 2 is open with sliding disabled, and 0 is
                // closed whatever the sliding setting.
                val slidingMenuState: Int
                if (slidingMenuManager.isOpened && slidingMenuManager.isSlidingEnabled) {
                    slidingMenuState = 1
                } else if (slidingMenuManager.isOpened && !slidingMenuManager.isSlidingEnabled) {
                    slidingMenuState = 2
                } else {
                    slidingMenuState = 0
                }

                // Result per case: closed and enabled opens the menu; open and enabled does
                // nothing; open and disabled sets progress 1 again; closed and disabled takes the
                // else branch and sets progress 0.
                if (slidingMenuManager.isSlidingEnabled || slidingMenuState == 2) {
                    if (slidingMenuState != 1) {
                        slidingMenuManager.setProgress(1.0f, true) //open Siding menu
                    }
                } else{
                    slidingMenuManager.setProgress(0.0f, true) //Close Siding menu
                }
            }
            1 -> {
                val bookDetailFragment = obj as BookDetailsFragment

                // A message is sent only when the clicked view matches a button and that button
                // has a template message; any other view sends nothing here.
                var message: Message? = null

                if (view === bookDetailFragment.playButton && bookDetailFragment.playMessage != null) {
                    // Message.obtain(Message) sends a copy, so the stored template itself is never
                    // queued and stays usable for later clicks.
                    message = Message.obtain(bookDetailFragment.playMessage)
                } else if (view === bookDetailFragment.pauseButton && bookDetailFragment.pauseMessage != null) {
                    message = Message.obtain(bookDetailFragment.pauseMessage)
                } else if (view === bookDetailFragment.stopButton && bookDetailFragment.stopMessage != null) {
                    message = Message.obtain(bookDetailFragment.stopMessage)
                }

                message?.sendToTarget()
                // Sent on every click, whether or not a button matched, with what 1 and the book
                // id as obj.
                bookDetailFragment.handler.obtainMessage(1, bookDetailFragment.bookId).sendToTarget()
            }
            2 -> (obj as ClosableAction).close()
            3 -> {
                // Collapses the toolbar's expanded action view, if any.
                (obj as Toolbar).collapseActionView()
            }
            4 -> {
                val fragment = obj as FilterTabFragment
                // One list per filter category. Each selected filter's id goes to the list whose
                // type string it equals exactly; filters with any other type are ignored.
                val filterLevelsList = ArrayList<String?>()
                val categoriesList = ArrayList<String?>()
                val themesList = ArrayList<String?>()
                val genresList = ArrayList<String?>()
                val arabChallengeLevelsList = ArrayList<String?>()
                val mypGlobalContextsList = ArrayList<String?>()
                val dpThemesList = ArrayList<String?>()
                val sdgsList = ArrayList<String?>()
                val subjectsList = ArrayList<String?>()
                // selectedFilters must be non-null here or the !! throws.
                for (filterLevel in fragment.selectedFilters!!) {
                    Log.d("filterLevel", filterLevel.type.toString())
                    if (filterLevel.type == "Levels") {
                        Log.d("type", filterLevel.type.toString())
                        filterLevelsList.add(filterLevel.id)
                    }
                    if (filterLevel.type == "Category") {
                        categoriesList.add(filterLevel.id)
                    }
                    if (filterLevel.type == "Theme") {
                        themesList.add(filterLevel.id)
                    }
                    if (filterLevel.type == "Genre") {
                        genresList.add(filterLevel.id)
                    }
                    if (filterLevel.type == "ArabChallengeLevels") {
                        arabChallengeLevelsList.add(filterLevel.id)
                    }
                    if (filterLevel.type == "MypGlobalContexts") {
                        mypGlobalContextsList.add(filterLevel.id)
                    }
                    if (filterLevel.type == "DpThemes") {
                        dpThemesList.add(filterLevel.id)
                    }
                    if (filterLevel.type == "SustainableDevelopmentGoals") {
                        sdgsList.add(filterLevel.id)
                    }
                    if (filterLevel.type == "Main_subjects") {
                        subjectsList.add(filterLevel.id)
                    }
                }
                Log.d("video_category_idList", subjectsList.toString())
                Log.d("dp_themesList", dpThemesList.toString())
                Log.d("myp_global_contextsList", mypGlobalContextsList.toString())
                Log.d("arab_challenge_levels", arabChallengeLevelsList.toString())
                Log.d("genresList", genresList.toString())
                Log.d("themeList", themesList.toString())
                Log.d("categoryList", categoriesList.toString())
                Log.d("levelList", filterLevelsList.toString())

                val searchRequestBody = fragment.requestBody
                // A field is set only when its list is non-empty, so a category with no selection
                // keeps whatever value requestBody already held.
                if(subjectsList.size > 0) searchRequestBody.video_category_id = subjectsList as ArrayList<String>
                if(dpThemesList.size > 0) searchRequestBody.dp_themes = dpThemesList as ArrayList<String>
                if(mypGlobalContextsList.size > 0) searchRequestBody.myp_global_contexts = mypGlobalContextsList as ArrayList<String>
                if(arabChallengeLevelsList.size > 0) searchRequestBody.arab_challenge_levels = arabChallengeLevelsList as ArrayList<String>
                if(genresList.size > 0) searchRequestBody.genres = genresList as ArrayList<String>
                if(themesList.size > 0) searchRequestBody.theme = themesList as ArrayList<String>
                if(sdgsList.size > 0) searchRequestBody.sustainable_development_goals = sdgsList as ArrayList<String>
                if(categoriesList.size > 0) searchRequestBody.category = categoriesList as ArrayList<String>
                if(filterLevelsList.size > 0) searchRequestBody.level = filterLevelsList as ArrayList<String>
                // A null query is sent as an empty name.
                searchRequestBody.name = fragment.searchQuery ?: ""
                // Tab position 0 searches books; every other position searches videos.
                searchRequestBody.option_type = if (fragment.position == 0) "books" else "videos"
                // simpleName yields the bare class name, "IoUtils".
                searchRequestBody.type = IoUtils::class.java.simpleName

                Log.d("FilterTabFragment", searchRequestBody.toString())
                val intent = Intent(fragment.mContext, SearchFilterResultActivity::class.java)
                // The results screen gets the request as a Gson JSON string under the key
                // searchRequestBody, so it must parse it back into a matching type.
                intent.putExtra("searchRequestBody", Gson().toJson(searchRequestBody))
                fragment.mContext.startActivity(intent)
                // Finishing mContext closes the screen that hosted the filter once the results
                // screen is started.
                fragment.mContext.finish()
            }
            6 -> {
                val dialog = obj as DatePickerDialogFragment
                // With no listener, no button does anything, including the negative one.
                if (dialog.listener != null) {

                    // Buttons are told apart by view id. Positive and neutral go to the listener;
                    // negative dismisses the dialog with dismissDialog(false, false).
                    if (view.id == DialogButtonIds.datePositiveButton)
                        dialog.listener!!.onPositiveClick(dialog)
                    else if (view.id == DialogButtonIds.dateNeutralButton)
                        dialog.listener!!.onNeutralClick(dialog)
                    else if (view.id == DialogButtonIds.dateNegativeButton) {
                        dialog.dismissDialog(false, false)
                    }
                }
            }
            else -> {}
        }
    }
}
