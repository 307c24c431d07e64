/*
 * Turns taps on the book summary screen into actions chosen by an integer code: reading, creating
 * or editing a story, toggling favorite, opening the quiz, or listening. Most branches log an
 * analytics event and open a preview through BooksFragment.openBookPreview, each with its own URL
 * and flags. When AI reading is on, the reading branch stores BookOptions on the fragment instead
 * of opening anything, and queues a request for the assignment popup whose response goes to the
 * fragment. Shared state lives on BooksFragment: options, bookItemPosition, imagePosition,
 * hasMyStory, hasMedia and source.
 */
package app.ui.books

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.ai.ShowAssignmentsPopupResp
import air.ltm.Ireadarabic.entities.models.books.BookOptions
import air.ltm.Ireadarabic.entities.models.books.BooksDetails
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import analytics.AnalyticsEvents
import android.view.View
import api.ApiUtils
import messages.MessageStyle
import messages.MessageType
import app.network.ApiRequest
import org.json.JSONObject
import air.ltm.Ireadarabic.MyApplication

class BookDetailsClickListener(
    val details: BooksDetails,
    val fragment: BooksFragment,
    val action: Int
) : View.OnClickListener {

    /**
     * This constructor takes the fragment first and only swaps the order before calling the
     * primary constructor, so both forms build the same listener.
     */
    constructor(fragment: BooksFragment, details: BooksDetails, action: Int) : this(details, fragment, action)

    override fun onClick(view: View?) {
        // Codes 0 to 3 have their own branches, and any other value, for example 4, falls into the
        // listen branch.
        when (action) {

            // Book summary reading
            0 -> {
                with(details) {
                    AnalyticsEvents.trackEventWithProperties(
                        AnalyticsEvents.eventPrefix + "Book_Summary_Reading_Clicked",
                        AnalyticsEvents.bookProperties(convertObject(), fragment.module)
                    )
                    // The flag is compared as a string, so only exactly "1" takes the AI path,
                    // while "0" or null opens the preview directly.
                    if (book_reading_ai == "1") {
                        // readUrl must be non-null or the !! throws. In this branch nothing is
                        // opened, and the built options are only stored on the fragment.
                        fragment.options = BookOptions(
                            null,
                            0,
                            "$bookTitle",
                            readUrl!!,
                            fragment.isLandscape,
                            true,
                            "$bookId",
                            false,
                            is_article,
                            articleAudioUrl,
                            this
                        )

                        // ask the server whether the assignment popup has to be shown
                        fragment.mPresenter?.let { presenter ->
                            val paramsToApi = HashMap<String, String?>()
                            // The book id comes from the fragment, not from details, and the
                            // teacher id comes from the signed-in user's info. If mPresenter is
                            // null, no request is sent at all.
                            paramsToApi["book_id"] = fragment.bookId
                            paramsToApi["teacher_id"] = fragment.mContext.userInfo.teacher.teacher_id

                            val url = ApiUtils.BuildApiUrl(
                                "Book",
                                "showAssignmentPopup",
                                paramsToApi,
                                ApiUtils.getApiKey(presenter.fragment.mContext)
                            )

                            // The fragment is passed as both trailing arguments, the same way
                            // BookDetailsApiCaller builds its requests.
                            val request = ApiRequest(
                                0,
                                url,
                                ShowAssignmentsPopupResp::class.java,
                                paramsToApi,
                                ApiUtils.getAuthToken(presenter.fragment.mContext),
                                presenter.fragment,
                                presenter.fragment
                            )

                            request.applyRetryPolicy()
                            MyApplication.getInstance().addToRequestQueue(request, "TAG")
                        }
                    } else {
                        // Non-AI reading opens the read URL at once, and this branch and the AI
                        // options are the only calls that pass true as the sixth argument.
                        BooksFragment.openBookPreview(fragment,
                            this,
                            "$bookTitle",
                            readUrl!!,
                            fragment.isLandscape,
                            true,
                            "$bookId",
                            false,
                            is_article,
                            articleAudioUrl
                        )
                    }
                }
            }

            // Book summary create story
            1 -> {
                with(fragment) {
                    // Both branches open the same preview. They differ only in the analytics event
                    // sent.
                    if (hasMyStory) {
                        BooksFragment.openBookPreview(this,
                            details,
                            "${details.bookTitle}",
                            details.readUrl!!,
                            isLandscape,
                            false,
                            "${details.bookId}",
                            false,
                            false,
                            details.articleAudioUrl
                        )

                        // analytics event for edit story
                        AnalyticsEvents.trackEditOwnStory(
                            bookId = "${details.bookId}",
                            bookName = "${details.bookTitle}"
                        )

                    } else {
                        BooksFragment.openBookPreview(this,
                            details,
                            "${details.bookTitle}",
                            details.readUrl!!,
                            isLandscape,
                            false,
                            "${details.bookId}",
                            false,
                            false,
                            details.articleAudioUrl
                        )

                        // analytics event for create story
                        val properties = JSONObject()
                        // The create event sends a JSON object with only the id and name, while
                        // the edit event passes the same two values as named arguments.
                        properties.put("Book ID", "${details.bookId}")
                        properties.put("Book Name", "${details.bookTitle}")
                        AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + "Create_Story", properties)
                    }
                }
            }
            // Book summary favorite
            2 -> {
                with(fragment) {
                    // Both positions are set to -1, which lies outside any list index, before the
                    // favorite toggle starts.
                    bookItemPosition = -1
                    imagePosition = -1

                    mPresenter?.let {
                        // The toggle runs only when a presenter exists. requireContext throws if
                        // the fragment is detached, and a null bookId throws at the !!.
                        ApiUtils.toggleBookFavorite(it, requireContext(), this, details.bookId!!)
                    }

                }
            }
            // Book summary quiz
            3 -> {
                with(fragment) {
                    // Without media the quiz never opens, and a warning with an OK button is shown
                    // instead.
                    if (!hasMedia) {
                        var messege = getString(R.string.BookSummary_noation_book_details)
                        // The "draletro" source gets its own message text. Every other source uses
                        // the default.
                        if (source == "draletro")
                            messege = getString(R.string.BookSummary_noaton_book_details)

                        mContext.showGeneralMessage(
                            SuccessEventBus(MessageType.ERROR),
                            messege,
                            MessageType.WARNING,
                            getString(R.string.Global_ok),
                            MessageStyle.MID
                        )
                    } else {
                        AnalyticsEvents.trackEventWithProperties(
                            AnalyticsEvents.eventPrefix + "Book_Summary_Quiz_Clicked",
                            AnalyticsEvents.bookProperties(details.convertObject(), module)
                        )
                        // The quiz opens quizUrl and is the only branch that passes true as the
                        // eighth argument.
                        BooksFragment.openBookPreview(this,
                            details,
                            "${details.bookTitle}",
                            details.quizUrl!!,
                            isLandscape,
                            false,
                            "${details.bookId}",
                            true,
                            details.is_article,
                            details.articleAudioUrl
                        )
                    }
                }
            }
            // Book summary listen to book
            else -> {
                with(details) {
                    AnalyticsEvents.trackEventWithProperties(
                        AnalyticsEvents.eventPrefix + "Book_Summary_Listen_Clicked",
                        AnalyticsEvents.bookProperties(convertObject(), fragment.module)
                    )
                    // The listen branch uses listenUrl, and the !! throws if it is null.
                    BooksFragment.openBookPreview(fragment,
                        this,
                        "$bookTitle",
                        listenUrl!!,
                        fragment.isLandscape,
                        false,
                        "$bookId",
                        false,
                        is_article,
                        articleAudioUrl
                    )
                }
            }
        }
    }
}
