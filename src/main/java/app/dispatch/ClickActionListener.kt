/*
 * Handles clicks for many screens through one View.OnClickListener. The constructor stores a
 * numeric kind, a target and a payload, and onClick switches on that kind, casts both objects to
 * the types that branch expects and runs that screen's handling. Branches open dialogs and bottom
 * sheets, swap fragments through the owning activity, start activities with intent extras, send
 * analytics events, queue API requests on the application's request queue, toggle password masking
 * and update adapter selection. The listener's only fields are the three constructor values; all
 * other state lives on the fragments, adapters and activities that the casts reach.
 */
package app.dispatch

import air.ltm.Ireadarabic.R
import app.forgotpassword.SetPasswordFragment
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.activities.WorksheetPrevActivity
import air.ltm.Ireadarabic.ai_evaluation.AiEvaluationActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomEditView
import air.ltm.Ireadarabic.entities.models.ai.RubricEvaluation
import air.ltm.Ireadarabic.entities.models.assignments.Assignment
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem
import air.ltm.Ireadarabic.entities.models.books.DraletroCategory
import air.ltm.Ireadarabic.entities.models.books.Student
import air.ltm.Ireadarabic.entities.models.commonsettings.Data
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.Buttons
import air.ltm.Ireadarabic.entities.models.general.LandingCard
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.image_popup.PopupItem
import air.ltm.Ireadarabic.entities.models.prize.Prize
import air.ltm.Ireadarabic.entities.models.save_books.BookMark
import air.ltm.Ireadarabic.entities.models.searchModels.SearchLevels
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.stories.common.StoriesActions
import air.ltm.Ireadarabic.stories.entity.MiStoryModel
import air.ltm.Ireadarabic.utilities.AppUtils as AppHelpers
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.MaskedPasswordTransformation
import analytics.AnalyticsEvents
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import app.story.AnnouncementsSheet
import app.story.ButtonsAdapter
import api.ApiUtils
import app.assignment.AssignmentAdapter
import app.books.ui2.BooksAdapter
import app.books.ui2.BookListFragment
import app.ui.books.BooksFragment
import app.adapters.ContentAdapter as BookCardAdapter
import clicks.PrimaryClickEvent
import clicks.PrimaryViewHolder
import clicks.SecondaryClickEvent
import clicks.SecondaryViewHolder
import com.google.gson.Gson
import app.draletro.ContentAdapter
import app.draletro.MultiTypeStoryAdapter
import app.draletro.DraletroFragment2
import app.dialog.InfoDialogFragment
import messages.MessageStyle
import messages.MessageType
import app.dispatch2.DispatchAdapter
import app.games.GamesTabsFragment
import app.clicklisteners.AppUtils
import app.landing.CardClickListener
import app.landing.LandingCardAdapter
import air.ltm.Ireadarabic.LocaleHelper
import logging.DebugLog
import multitype.ViewHolder
import multitype.ViewHolderAdapter
import multitype.ViewHolderEventAdapter
import app.network.ApiRequest
import app.books.ui.OpenLibCategoryFragment
import app.books.ui.OpenLibraryCategoryFragment
import org.json.JSONObject
import zalrolin.StoryPageHolder
import zalrolin.StoryPagerAdapter
import settings.password.PinFragment
import app.popup.PopupDialogFragment
import app.popup.PopupDismissReason
import app.adapters2.ReactionPickerAdapter
import app.savedbooks.SavedBooksFragment
import app.selection.SelectionMode
import app.click.StoryDisplayFragment
import app.pelronix.PelroNixFragment
import app.ui.video.VideoListFragment
import java.util.concurrent.TimeUnit

/**
 * Shared click listener; [kind] selects which screen's click handling runs,
 * [target] is the owning object and [payload] the clicked item.
 */
class ClickActionListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : View.OnClickListener {
    /**
     * Builds a kind-3 listener for a landing card. The Int argument is discarded, so any value
     * gives the same behaviour.
     */
    constructor(adapter: LandingCardAdapter, card: LandingCard, ignored: Int) :
        this(adapter, 3, card)

    /**
     * Each branch casts target and payload without checking them. A listener built with a kind
     * that does not match its objects throws ClassCastException on the first click. Any kind
     * outside 0 to 18, negatives included, falls through to the else branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0: the adapter's extra must be the rewards fragment, whose child fragment
                // manager hosts the prize sheet.
                val outer = target as ResultsAdapter
                val prize = payload as Prize
                val fragment = outer.extra as AllRewardsFragment
                // The tag carries the prize id, for example "PrizeBottomSheetFragment7" for id 7.
                // A second tap on the same prize while its sheet exists opens nothing new, but a
                // different prize can still open its own sheet.
                if (fragment.childFragmentManager.findFragmentByTag("PrizeBottomSheetFragment" + prize.id) == null) {
                    val newFragment = PrizeDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("prize", prize)
                    newFragment.setArguments(bundle)
                    if (newFragment.isVisible) newFragment.dismiss()
                    val childFragmentManager = fragment.childFragmentManager
                    // Shows the sheet under the same tag that the check above looks up, which
                    // keeps the duplicate guard working on later taps.
                    newFragment.show(childFragmentManager.beginTransaction(), "PrizeBottomSheetFragment" + prize.id)
                }
            }
            1 -> {
                val outer = target as PopupDialogFragment
                val item = payload as PopupItem
                // Kind 1: the link and the BUTTON reason are written before closePopup is called,
                // so they are already set on the popup when closing runs.
                outer.buttonLink = item.button.link
                outer.dismissReason = PopupDismissReason.BUTTON
                outer.closePopup()
            }
            2 -> {
                // Kind 2: the adapter's activity field must hold the DraletroFragment2 instance.
                // It supplies the hosting context and the category list.
                val fragment = (target as MultiTypeStoryAdapter).activity as DraletroFragment2
                val category = payload as DraletroCategory?
                val jsonObject = JSONObject()
                // The event is tracked before the disabled, locked and null checks, so every tap
                // is recorded. A null category sends null for both properties.
                jsonObject.put("Week ID", category?.id)
                jsonObject.put("Week Name", category?.category_name)
                AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + "Draletro_Week_Selected", jsonObject)
                // A disabled week stops silently. A locked week instead shows the warning below,
                // and a null category stops after tracking.
                if (category != null && category.disabled == 1) return
                if (category != null && category.allow_open == 0) {
                    // A locked week remembers the latest open quiz and shows a warning instead
                    fragment.selectedQuiz = fragment.categories?.lastOrNull {
                        it.category_type == "draletro_quiz" && it.allow_open == 1
                    }
                    fragment.mContext.showGeneralMessage(
                        SuccessEventBus(MessageType.SUCCESS),
                        fragment.getString(R.string.quiz_locked_message),
                        MessageType.WARNING,
                        fragment.getString(R.string.quiz_locked_action),
                        MessageStyle.DEFAULT,
                        true,
                        fragment.getString(R.string.quiz_locked_title),
                        R.color.refresh_accent
                    )
                    return
                }
                // This check comes after the locked test, whose condition already requires a
                // non-null category.
                if (category == null) return
                // Any category_type other than the listed ones leaves the screen unchanged.
                when (category.category_type) {
                    "draletro_quiz" -> {
                        // The worksheet activity reads the flag, the "DRALETRO" module name and
                        // the web serving URL from these extras.
                        val intent = Intent(fragment.mContext, WorksheetPrevActivity::class.java)
                        intent.putExtra("IS_DRALETRO_WORKSHEET", true)
                        intent.putExtra("Module", "DRALETRO")
                        intent.putExtra("url", category.serving_url_web)
                        fragment.mContext.startActivity(intent)
                    }
                    "book", "content" -> {
                        // Swaps to the category's book list under the tag "BooksFragment", then
                        // shows the toolbar back button and the category name as the title.
                        fragment.mContext.replaceFragment(
                            BookListFragment.newDraletroCategoryInstance(category.category_name, category.id),
                            "BooksFragment",
                            false
                        )
                        fragment.mContext.setToolbarBackBtnFragment(true)
                        fragment.mContext.setToolbarTitle(category.category_name)
                    }
                }
            }
            3 -> {
                val outer = target as LandingCardAdapter
                // Kind 3 only forwards the card. The adapter's listener must implement
                // CardClickListener, or the cast throws.
                val card = payload as LandingCard
                (outer.listener as CardClickListener).onCardClicked(card)
            }
            4 -> {
                // Kind 4: the target is the clicked input and the payload is its fragment. The
                // input's view id decides which masking flag it owns.
                val outer = target as CustomEditView
                val fragment = payload as SetPasswordFragment
                val id = outer.id
                // The field bound as emailInput toggles passwordMasked. A true flag means the text
                // is hidden, so a tap flips it to false and shows plain text.
                if (id == fragment.binding!!.emailInput.id) {
                    if (fragment.passwordMasked) {
                        fragment.passwordMasked = false
                        outer.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        // Setting a new transformation method re-renders the text, so the cursor
                        // is put back at the end each time.
                        outer.setSelection(outer.text.length)
                    } else {
                        fragment.passwordMasked = true
                        outer.transformationMethod = MaskedPasswordTransformation()
                        outer.setSelection(outer.text.length)
                    }
                } else {
                    // The field bound as nameInput toggles confirmPasswordMasked in the same way.
                    // A view matching neither id changes nothing.
                    if (id == fragment.binding!!.nameInput.id) {
                        if (fragment.confirmPasswordMasked) {
                            fragment.confirmPasswordMasked = false
                            outer.transformationMethod = HideReturnsTransformationMethod.getInstance()
                            outer.setSelection(outer.text.length)
                        } else {
                            fragment.confirmPasswordMasked = true
                            outer.transformationMethod = MaskedPasswordTransformation()
                            outer.setSelection(outer.text.length)
                        }
                    }
                }
            }
            5 -> {
                val outer = target as ContentAdapter
                // Kind 5: the item's key drives both the analytics property and the choice among
                // three paths below.
                val item = payload as OpenLibSubItem
                val fragment = outer.listener as OpenLibraryCategoryFragment
                val key = item.key
                val jsonObject = JSONObject()
                jsonObject.put("OL Category Name", key)
                AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + "Open_Library_Category_Clicked", jsonObject)
                // "by_level" shows the level sheet at once when levels are already cached on the
                // fragment. Otherwise it requests them first.
                if (item.key == "by_level") {
                    fragment.selectedSubItem = item
                    val levels = fragment.selectedLevels
                    if (levels != null && !levels.isEmpty()) {
                        // selectedSubItem was assigned just above, so the non-null assertion
                        // holds.
                        fragment.showLevelBottomsheet(fragment.selectedSubItem!!)
                    } else {
                        // Levels not loaded yet: request them
                        val subCategory = item.key
                        // The loading dialog is shown before the request is queued. This branch
                        // does not dismiss it.
                        fragment.mContext.showLoadingDialog()
                        val presenter = fragment.presenter
                        val token = fragment.mContext.studentToken
                        val hashMap = HashMap<String, String>()
                        hashMap["sub_category"] = subCategory
                        // The signature is computed while the map holds only sub_category and is
                        // inserted afterwards, so it is not part of its own input.
                        hashMap["signature"] = AppUtils.computeSignature(hashMap)
                        val functionName = ApiUtils.buildApiUrl("Book", "openLibraryCategory", hashMap, ApiUtils.getLanguage(presenter.view.mContext))
                        val appToken = ApiUtils.getToken(presenter.view.mContext)
                        val listener = presenter.view
                        // The presenter's view is passed as both callback arguments, and the
                        // response is parsed as SearchLevels.
                        val apiRequest = ApiRequest(functionName, SearchLevels::class.java, hashMap, appToken, listener, listener)
                        apiRequest.applyRetryPolicy()
                        val application = MyApplication.getInstance()
                        // The request is tagged with the view's simple class name on the shared
                        // application queue.
                        application.addToRequestQueue(apiRequest, presenter.view.javaClass.simpleName)
                    }
                } else {
                    // theme_4 items open a book list tagged with key plus id: key "fiction" and id
                    // "12" give "BooksFragmentfiction12". Other themes open a category fragment
                    // tagged with the key alone and do not touch the back button.
                    if (item.theme_type == "theme_4") {
                        val newInstance = BookListFragment.newOpenLibraryInstance(item.label, item, item.id)
                        fragment.mContext.replaceFragment(newInstance, "BooksFragment" + item.key + item.id, false)
                        fragment.mContext.setToolbarBackBtnFragment(true)
                    } else {
                        val mContext = fragment.mContext
                        val bundle2 = Bundle()
                        bundle2.putParcelable("OpenLibSubItem", item)
                        val newInstance2 = OpenLibCategoryFragment()
                        newInstance2.setArguments(bundle2)
                        mContext.replaceFragment(newInstance2, item.key, false)
                    }
                }
            }
            6 -> {
                val outer = target as ButtonsAdapter
                val button = payload as Buttons
                // Kind 6: the owning announcement sheet is marked as shown before the action is
                // read, so even a button with no action marks it.
                val sheet = outer.owner
                sheet.markAsShown()
                val action = button.action
                // A null or empty action only dismisses the sheet, which happens in the else
                // branch below.
                if (action != null && action.length != 0) {
                    val appBaseActivity = sheet.context as BaseActivity
                    // Actions starting with "http" are URLs. An "internal" url_type opens the
                    // in-app web view, and anything else goes to an ACTION_VIEW intent.
                    if (button.action.startsWith("http")) {
                        if (button.url_type.length > 0 && button.url_type == "internal") {
                            appBaseActivity.openWebView(button.action)
                        } else {
                            var url = button.action
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                url = "http://$url"
                            }
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            appBaseActivity.startActivity(intent)
                        }
                        sheet.dismiss()
                    } else if (button.action == "go_to_store") {
                        // In this branch the sheet is not dismissed and stays open behind the
                        // store screen.
                        AppHelpers.openPlayStore(sheet.requireContext())
                    } else if (button.action == "open_book") {
                        // gotoMain receives the simple class name of the destination fragment. The
                        // video and game branches follow the same pattern.
                        appBaseActivity.gotoMain(BookListFragment::class.java.simpleName)
                        sheet.dismiss()
                    } else if (button.action == "open_video") {
                        DebugLog.log()
                        appBaseActivity.gotoMain(VideoListFragment::class.java.simpleName)
                        sheet.dismiss()
                    } else if (button.action == "open_game") {
                        DebugLog.log()
                        appBaseActivity.gotoMain(GamesTabsFragment::class.java.simpleName)
                        sheet.dismiss()
                    } else if (button.action == "reminder") {
                        DebugLog.log()
                        // timer is parsed as a whole number of days and converted to seconds: "3"
                        // gives 259200. A non-numeric timer throws NumberFormatException here,
                        // before anything is stored.
                        val reminderSeconds = TimeUnit.DAYS.toSeconds(button.timer.toInt().toLong())
                        // The reminder's start time in epoch seconds, its length in seconds and
                        // the announcement id are written together under three keys. An action
                        // matching no branch writes nothing and leaves the sheet open.
                        appBaseActivity.appPreferences.putLong(
                            "TIMESTAMP_OF_UPGRADE_REMINDER",
                            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                        )
                        appBaseActivity.appPreferences.putLong("TIMESTAMP_OF_DAYS_UPGRADE_REMINDER", reminderSeconds)
                        appBaseActivity.appPreferences.putString("REMINDER_MESSAGE_ID", sheet.announcement.id)
                        sheet.dismiss()
                    }
                } else {
                    sheet.dismiss()
                }
            }
            7 -> {
                val outer = target as BooksAdapter
                val book = payload as Book
                // Kind 7 only records analytics. A null source on the fragment is sent as an empty
                // string.
                AnalyticsEvents.trackBookSummaryClicked(book, outer.fragment.source ?: "")
            }
            8 -> {
                val outer = target as BookCardAdapter
                val savedBook = payload as BookMark
                val fragment = outer.extra as SavedBooksFragment
                // Kind 8: nothing opens until the fragment has student info, because the session
                // and student ids are path segments of the preview URL.
                if (fragment.studentInfo == null) return
                val intent = Intent(fragment.mContext, BooksWebPrevActivity::class.java)
                val book: BookItemObj = Book()
                // Recording is shown unless the saved action is "listen".
                val showRecording = savedBook.action != "listen"
                book.book_id = savedBook.book_id
                book.title = savedBook.text
                book.book_preview_url = savedBook.preview_url_mobile
                val url = savedBook.preview_url_mobile
                // getContentSizes returns width at index 0 and height at index 1. These become the
                // last two path segments.
                val contentSizes = AppHelpers.getContentSizes(fragment.mContext, true)
                val sessionId = fragment.studentInfo?.session_id
                val studentId = fragment.studentInfo?.student_id
                val appVersion = AppHelpers.getSdkVersion()
                val contentWidth = contentSizes[0]
                val contentHeight = contentSizes[1]
                // The order of the segments is fixed:
                // url/session/student/android/appVersion/0/width/height/. It ends with
                // a trailing slash.
                val previewUrl = "$url/$sessionId/$studentId/android/$appVersion/0/$contentWidth/$contentHeight/"
                intent.putExtra("Module", "savedbooks")
                intent.putExtra("url", previewUrl)
                intent.putExtra("SHOW_RECORDING", showRecording)
                intent.putExtra("TITLE", savedBook.text)
                intent.putExtra("is_open_library", "1")
                intent.putExtra("ORIANTATION", true)
                intent.putExtra("FROM_PRODUCT_NAME", "books")
                intent.putExtra("book_id", savedBook.book_id)
                // Gson serialises the Book built above, which holds only its id, title and preview
                // URL, into the book_json extra.
                val bookJson = Gson().toJson(book)
                intent.putExtra("book_json", bookJson)
                fragment.startActivity(intent)
            }
            9 -> {
                val outer = target as ResultsAdapter
                val evaluation = payload as RubricEvaluation
                // Kind 9: the payload's rubric becomes the dialog title and its justification
                // becomes the message.
                val handler = outer.extra as DispatchAdapter?

                val rubric = evaluation.rubric.toString()
                val justification = evaluation.justification.toString()
                val newInstance = InfoDialogFragment()
                val bundle = Bundle()
                bundle.putString("title", rubric)
                bundle.putString("message", justification)
                newInstance.setArguments(bundle)
                // The adapter's context must be the AiEvaluationActivity, whose support fragment
                // manager hosts the info dialog.
                newInstance.show((outer.context as AiEvaluationActivity).getSupportFragmentManager(), InfoDialogFragment::class.simpleName)
            }
            10 -> {
                // Kind 10 reverses the usual roles: the target is the assignment and the payload
                // is its adapter.
                val assignment = target as Assignment
                val adapter = payload as AssignmentAdapter
                val aiTaskId = assignment.ai_task_id
                val context = adapter.context
                // A null or empty task id means no evaluation can open. Status "pending" or
                // "waiting_approval" shows the pending message, and any other status shows the
                // unavailable one. Both stop here.
                if (aiTaskId == null || aiTaskId.length == 0) {
                    if (assignment.ai_status != "pending" && assignment.ai_status != "waiting_approval") {
                        val message = context.getString(R.string.ai_evaluation_unavailable)
                        val buttonText = context.getString(R.string.button_ok)
                        adapter.context.showGeneralMessage(null, message, MessageType.INFO, buttonText, MessageStyle.MID)
                        return
                    }
                    val message = context.getString(R.string.ai_evaluation_pending)
                    val buttonText = context.getString(R.string.button_ok)
                    adapter.context.showGeneralMessage(null, message, MessageType.INFO, buttonText, MessageStyle.MID)
                    return
                }

                // With a task id present, the AiEvaluationActivity starts with only that id as an
                // extra.
                val intent = Intent(context, AiEvaluationActivity::class.java)
                intent.putExtra("ai_task_id", assignment.ai_task_id)
                adapter.context.startActivity(intent)
            }
            11 -> {
                val outer = target as PinFragment
                val view = payload as View
                val inputMethodManager = outer.imm
                // Kind 11: the keyboard is hidden with the clicked view's window token before the
                // PIN fragment is dismissed.
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                outer.dismiss()
            }
            12 -> {
                val outer = target as ContentAdapter
                val books = payload as Book
                val fragment = outer.binding as BooksFragment
                val binding = fragment.binding
                // Kind 12: the loading layout becomes visible before the fragment fields are
                // filled and the summary fragment is swapped in.
                binding.loadingLayout.setVisibility(View.VISIBLE)
                var read = false
                // read and listen are true only for the exact string "1". For example, read "0"
                // and listen "1" still make hasReadOrListen true through the merge below.
                if (!TextUtils.isEmpty(books.read)) {
                    if (books.read == "1") read = true
                }
                var listen = false
                if (!TextUtils.isEmpty(books.listen) && books.listen == "1") {
                    listen = true
                }
                // These fields are set on the fragment first, and the createBookFragment call
                // below then reads categoryId and hasReadOrListen back from it.
                fragment.bookId = books.book_id.toString()
                fragment.module = "openlibrary"
                fragment.categoryId = ""
                fragment.categoryName = "by_level"
                fragment.enrichmentLevelId = books.level_id.toString()
                fragment.book = books
                fragment.title = books.getBookTitle()
                if (read || listen) {
                    read = true
                }
                fragment.hasReadOrListen = read
                if (fragment.module == "draletro") fragment.hasReadOrListen = true
                books.is_article
                books.article_audio
                val isArticle = books.is_article == "1"
                val articleAudio = books.article_audio.toString()
                // The summary fragment is built from the book's ids, its title, its read URL and
                // the fragment's display and source flags. The literals fix the module to
                // "openlibrary" and the category to "by_level".
                val newInstance = AppUtils.createBookFragment(books.book_id.toString(), "openlibrary", fragment.categoryId, "by_level", books.level_id.toString(), books, books.getBookTitle(), books.read_url.toString(), fragment.isLandscape, fragment.showRecording, books.book_id.toString(), fragment.hasReadOrListen, isArticle, articleAudio, fragment.srcActivity ?: "", fragment.isOpenLibrary, fragment.isFromEnrichment, fragment.module, true)
                fragment.mContext.replaceFragment(newInstance, "BooksSummaryFragment", true)
                AnalyticsEvents.trackBookSummaryClicked(books, fragment.module)
            }
            13 -> {
                val outer = target as StoryPagerAdapter
                val holder = payload as StoryPageHolder
                // Kind 13: the tapped holder's absolute position becomes both the adapter's
                // current position and the pager's page.
                outer.currentPosition = holder.absoluteAdapterPosition
                val binding = outer.activity.binding
                binding.pager.setCurrentItem(holder.absoluteAdapterPosition)
                // Every item is rebound so that each page redraws against the new current
                // position.
                outer.notifyDataSetChanged()
            }
            14 -> {
                val outer = target as ReactionPickerAdapter
                val model = payload as Data.Reaction
                // Kind 14: the reaction is handled only when the picker offers more than one
                // reaction. It also stops when the current story's reaction list is empty.
                if (outer.reactions.size > 1) {
                    val fragment = outer.listener as StoryDisplayFragment
                    val currentReactions = fragment.stories[fragment.currentIndex].reactions!!
                    if (currentReactions.size <= 0) return

                    fragment.hideReactions()
                    val jsonObject = JSONObject()
                    jsonObject.put("Interaction ID", model.reactionId)
                    jsonObject.put("Interaction name", model.reactionImage)
                    AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + "Story_Interaction", jsonObject)

                    val requireContext = fragment.requireContext()
                    val storyId = fragment.stories[fragment.currentIndex].id!!
                    val reactionId = model.reactionId
                    val token = fragment.token

                    val hashMap = HashMap<String, String>()
                    hashMap["story_id"] = storyId
                    hashMap["reaction_id"] = reactionId
                    val language = LocaleHelper.getLanguage(requireContext)
                    val functionName = ApiUtils.buildApiUrl("Story", "addStudentStoryReaction", hashMap, language)
                    // The reaction is sent with the fragment's token, and the fragment handles
                    // both callbacks. The request is queued under StoryDisplayFragment's simple
                    // name.
                    val apiRequest = ApiRequest(1, functionName, AppResponse::class.java, hashMap, token, fragment, fragment)
                    apiRequest.applyRetryPolicy()
                    val application = MyApplication.getInstance()
                    val simpleName = StoryDisplayFragment::class.java.simpleName
                    application.addToRequestQueue(apiRequest, simpleName)

                    // Show only the chosen reaction on the story
                    val arrayList = fragment.stories[fragment.currentIndex].reactions!!
                    // The story's reaction list is emptied and refilled with only the chosen
                    // reaction, looked up in the common settings.
                    arrayList.clear()

                    val requireContext3 = fragment.requireContext()
                    val s = model.reactionId
                    val data = AppPreferences.getInstance(requireContext3).getCommonSettings().data!!
                    val iterator = data.reactions.iterator()
                    var matched: Data.Reaction? = null
                    // This is a linear search that stops at the first reaction with the same id.
                    // With no match, the story's list stays empty after the clear above.
                    while (true) {
                        if (!iterator.hasNext()) break
                        val next = iterator.next()
                        if (next.reactionId == s) {
                            matched = next
                            break
                        }
                    }
                    if (matched != null) {
                        val storyReactions = fragment.stories[fragment.currentIndex].reactions!!
                        storyReactions.add(matched)
                    }

                    // The reaction adapter is refreshed only if it exists. A null adapter skips
                    // the redraw.
                    fragment.reactionAdapter?.notifyDataSetChanged()
                }
            }
            15 -> {
                val outer = target as StoryDisplayFragment

                val mContext = outer.mContext
                val id = (payload as MiStoryModel).id!!
                // Kind 15: StoriesActions(2, id) is passed with the delete confirmation and
                // carries the story id.
                mContext.showGeneralMessage(
                    StoriesActions(2, id),
                    outer.getString(R.string.delete_story_confirm),
                    MessageType.DELETE,
                    outer.getString(R.string.delete_story_action),
                    MessageStyle.DEFAULT
                )

                // The story's progress view is paused while the confirmation is shown.
                outer.mBinding.progressView.pause()
            }
            16 -> {
                val outer = target as ViewHolderAdapter
                val holder = payload as ViewHolder
                val itemView = holder.itemView
                // Kind 16: a position outside the item range, such as -1 when the holder is no
                // longer bound, ends the click with no listener called.
                val position = holder.adapterPosition
                if (position !in 0 until outer.items.size) return

                val anyItem = outer.items[position]
                // The per-class listener is looked up by the item's runtime class and runs before
                // the adapter-wide listener. Both fire when both are set.
                val classListener = outer.clickListeners.get(anyItem.javaClass)
                if (classListener != null) classListener.onItemClick(itemView, position, anyItem)
                val adapterListener = outer.itemClickListener
                if (adapterListener != null) adapterListener.onItemClick(itemView, position, anyItem)

                // Selection changes only when a selection mode is active and the item view is both
                // focusable and clickable.
                if (outer.selectionMode != SelectionMode.NONE && itemView.isFocusable && itemView.isClickable) {
                    val mode = outer.selectionMode
                    if (mode == SelectionMode.SINGLE) {
                        // In SINGLE mode the previous selection is cleared and redrawn as
                        // unselected first. Tapping the selected item again clears it and re-adds
                        // it, so it stays selected.
                        if (outer.selectedItems.size > 0) {
                            val previousPosition = outer.getPosition(outer.selectedItems.get(0))
                            outer.selectedItems.clear()
                            outer.notifyItemChanged(previousPosition, false)
                        }
                        val itemPosition = outer.getPosition(anyItem)
                        outer.selectedItems.add(anyItem)
                        outer.notifyItemChanged(itemPosition, true)
                    } else if (mode == SelectionMode.MULTI) {
                        // In MULTI mode a tap toggles membership: a selected item is removed, and
                        // any other item is added. Redraw positions come from getPosition, not
                        // from the holder.
                        val indexOf = outer.selectedItems.indexOf(anyItem)
                        val itemPosition = outer.getPosition(anyItem)
                        if (indexOf != -1) {
                            outer.selectedItems.remove(anyItem)
                            outer.notifyItemChanged(itemPosition, false)
                        } else {
                            outer.selectedItems.add(anyItem)
                            outer.notifyItemChanged(itemPosition, true)
                        }
                    }
                }
            }
            17 -> {
                // Kinds 17 and 18 pass the holder's view and adapter position to handleClick. No
                // range check is made on that position here.
                val outer: ViewHolderEventAdapter = target as PrimaryClickEvent
                val holder = payload as PrimaryViewHolder
                outer.handleClick(holder.itemView, holder.adapterPosition)
            }
            18 -> {
                val outer: ViewHolderEventAdapter = target as SecondaryClickEvent
                val holder = payload as SecondaryViewHolder
                outer.handleClick(holder.itemView, holder.adapterPosition)
            }
            else -> {
                val outer = target as BookCardAdapter
                val student = payload as Student
                // Any other kind: the adapter's extra must be the PelroNix fragment, and without
                // student info nothing opens.
                val fragment = outer.extra as PelroNixFragment
                if (fragment.studentInfo == null) return

                val intent = Intent(fragment.mContext, BooksWebPrevActivity::class.java)
                val book: BookItemObj = Book()
                book.book_id = student.book_id.toString()
                book.title = student.book_title
                // Unlike kind 8, no url extra is set. The preview starts with action "write",
                // recording hidden and only the book id and title in book_json.
                intent.putExtra("action", "write")
                intent.putExtra("Module", "openlibrary")
                intent.putExtra("SHOW_RECORDING", false)
                intent.putExtra("TITLE", student.book_title)
                intent.putExtra("is_open_library", "1")
                intent.putExtra("ORIANTATION", true)
                intent.putExtra("FROM_PRODUCT_NAME", "books")
                intent.putExtra("book_id", student.book_id)
                val bookJson = Gson().toJson(book)
                intent.putExtra("book_json", bookJson)
                fragment.startActivity(intent)
            }
        }
    }

}
