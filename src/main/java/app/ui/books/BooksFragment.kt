/*
 * Shows one book's detail screen: a carousel of covers from the book's category, the book's
 * details, read, listen, quiz and my-story buttons, and lists of words, locations, related books
 * and videos. onViewCreated reads the fragment arguments and sends a single request for the
 * category's covers through BookDetailsApiCaller. Every reply arrives in onResponse, which
 * branches on the reply type. The covers reply starts the remaining requests for the current
 * bookId, and the details reply feeds bindBookDetails and updateActionButtons. The fields bookId,
 * bookDetails, options and the favorite-selection positions carry state between replies, event-bus
 * events and click listeners, while openBookPreview builds the reader URL and launches the preview
 * or quiz screen.
 */
package app.ui.books

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.avatar.StackedCircleLayoutManager
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.ai.ShowAssignmentsPopupResp
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.books.BookOptions
import air.ltm.Ireadarabic.entities.models.books.BooksDetails
import air.ltm.Ireadarabic.entities.models.books.BooksDetailsResp
import air.ltm.Ireadarabic.entities.models.books.BooksImagesList
import air.ltm.Ireadarabic.entities.models.books.BooksImagesResp
import air.ltm.Ireadarabic.entities.models.books.BooksLandingListResp
import air.ltm.Ireadarabic.entities.models.books.BooksWordsAndLocsResp
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem
import air.ltm.Ireadarabic.entities.models.books.SingleBookProgress
import air.ltm.Ireadarabic.entities.models.books.ToggleFavoriteBookResponse
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.stories.CheckExistMyStoryForStudentResp
import air.ltm.Ireadarabic.entities.models.video.VideoItem
import air.ltm.Ireadarabic.entities.models.video.VideosLandingListResp
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.utilities.BookTouchListener
import air.ltm.Ireadarabic.utilities.CenteredSmoothScroller
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RatingBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import carbon.widget.ImageView

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview

import java.util.Locale

import analytics.AnalyticsEvents
import app.avatar2.ImageAdapter
import app.bridge2.MultiAdapter
import app.callbacks.DispatchingCallback
import app.layout.HeaderRowBinding
import app.layout.ProfileDetailBinding
import app.transform.SpacingItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.tutorial.MultiHandler
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.draletro.ContentAdapter
import app.books.ui2.LevelFragment
import app.books.ui2.OptionsFragment
import app.books.ui2.VideoWatchedCallback
import listeners.ApiResponseListener
import logging.DebugLog
import app.notifications.RecyclerScrollListener
import app.tasks.DispatchRunnable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.video.VideoAdapter
import androidx.viewbinding.ViewBindings

class BooksFragment : BaseFragment() , ApiResponseListener {
    /**
     * Assigned only by a BooksDetailsResp reply. A SingleBookProgress reply writes into it, so
     * that reply must come after the details reply, or the lateinit access throws.
     */
    lateinit var bookDetails: BooksDetails
    /**
     * Sent as the orientation extra by openBookPreview. bindBookDetails sets it to false for
     * articles and to true for every other book.
     */
    var isLandscape: Boolean = false
    var showRecording: Boolean = false
    /**
     * Starts from the "isQuiz" argument and is recomputed by bindBookDetails from the read and
     * listen flags. updateActionButtons and progress replies only ever switch it on, never off.
     */
    var hasMedia: Boolean = false
    /**
     * Toolbar title view, looked up only when the screen was opened from search. While it is null,
     * bindBookDetails falls back to setToolbarTitle.
     */
    var mtv_title: CustomTextView? = null
    var wordsAdapter: WordListAdapter? = null
    var landingAdapter: ContentAdapter? = null
    var videosAdapter: VideoAdapter? = null
    /**
     * Read by the assignment event handler and by the ShowAssignmentsPopupResp branch. Both
     * dereference booksDetails with !!, so it must be set before either runs.
     */
    var options: BookOptions? = null
    /**
     * True only when the user's avatar_related flag is exactly "1". The completed-students row is
     * shown only when this is true.
     */
    var isAvatarRelated: Boolean = false
    /**
     * Result of the latest my-story check. It chooses between the "read" and "write" labels on the
     * my-story button.
     */
    var hasMyStory: Boolean = false
    /**
     * Cover item whose favorite state is being toggled. It is paired with imagePosition and
     * consulted by the favorite-reply branch.
     */
    var selectedImage: BooksImagesList? = null
    /**
     * Related-book item whose favorite state is being toggled. It is paired with bookItemPosition
     * and dereferenced with !! when that position is above -1.
     */
    var selectedBook: Book? = null
    lateinit var binding: ProfileDetailBinding
    /**
     * Non-null once onViewCreated has run. onResume checks it before changing the locale.
     */
    var mPresenter: BookDetailsApiCaller? = null
    /**
     * Rebuilt on each covers reply. The favorite-reply branch calls notifyItemChanged on it, which
     * throws the lateinit error if no covers reply has arrived.
     */
    lateinit var imagesAdapter: BookCoversAdapter
    /**
     * Position in the related-books adapter of the item being toggled. Any value above -1 makes
     * the next favorite reply update that item in preference to the others.
     */
    var bookItemPosition: Int = -1
    /**
     * Position in the cover carousel of the item being toggled. It is used only while
     * bookItemPosition is -1.
     */
    var imagePosition: Int = -1

    /**
     * Cover list from the latest covers reply. It stays empty until that reply arrives.
     */
    var imagesList : List<BooksImagesList> = emptyList()

    companion object {
        // The library flag is derived from srcActivity, and the reader URL is built from url plus
        // session and device values. SDK strings "19" and "20" open a Chrome tab. Every other
        // version sends the URL and flags as extras to BooksWebPrevActivity, or to
        // QuizWebViewActivity when isQuiz is true, and routes the result to DispatchingCallback.
        fun openBookPreview(
                fragment: BooksFragment, bookDetails: BooksDetails, title: String?,
                url: String, isLandscape: Boolean, showRecording: Boolean, bookId: String?,
                isQuiz: Boolean, isArticle: Boolean, audioArticleUrl: String?, action: String? = null,
                assignmentAi: String? = "0"
        ) {
            // Only the first two entries of the returned sizes go into the URL.
            val contentSizes = AppUtils.getContentSizes(fragment.mContext, isLandscape)
            // The SDK version is a string, so the check below compares text, not numbers.
            val sdkVersion = AppUtils.getSdkVersion()
            // Overwrites whatever is_open_library value came from the arguments. "0" is written
            // only for a LevelFragment source; every other source, including null, gets "1".
            if (fragment.srcActivity != null && fragment.srcActivity == LevelFragment::class.java.simpleName) {
                fragment.isOpenLibrary = "0"
            } else {
                fragment.isOpenLibrary = "1"
            }
            // Worked example: with url "base", session "s1", student "42", SDK "30" and sizes 800
            // and 600, the URL below becomes "base/s1/42/android/30/0/800/600/".
            val baseUrl = url + "/"
            // Book path: session / student / platform / sdk / 0 / content sizes
            val previewUrl = baseUrl + fragment.mContext.iraStudentInfoDB.session_id + "/" + fragment.mContext.iraStudentInfoDB.student_id + "/android/" + AppUtils.getSdkVersion() + "/0/" + contentSizes[0] + "/" + contentSizes[1] + "/"

            // SDK 19 and 20 open the book in a Chrome tab instead of the web view
            if ((sdkVersion == "19" || sdkVersion == "20")) {

                // Only the URL is handed over on this path. None of the extras below are sent, and
                // no result callback is registered.
                fragment.mContext.chromeTabKitkat(previewUrl)
            } else {
                var mBooksPrevActivityIntent = Intent(fragment.mContext,
                        BooksWebPrevActivity::class.java)
                if (fragment.srcActivity != null) {
                    // This extra goes on the web-preview intent. When isQuiz is true that intent
                    // is replaced below, so the quiz screen gets no "src" extra.
                    mBooksPrevActivityIntent.putExtra("src", fragment.srcActivity)
                }

                if (isQuiz) {
                    // The quiz screen is told to hide its toolbar. The extras added after this
                    // point go to the quiz intent.
                    mBooksPrevActivityIntent = Intent(fragment.mContext, QuizWebViewActivity::class.java)
                    mBooksPrevActivityIntent.putExtra("showToolbar", false)
                }

                mBooksPrevActivityIntent.putExtra("Module", fragment.module)
                mBooksPrevActivityIntent.putExtra("action", action)
                mBooksPrevActivityIntent.putExtra("url", previewUrl)
                mBooksPrevActivityIntent.putExtra("TITLE", title)
                mBooksPrevActivityIntent.putExtra("ORIANTATION", isLandscape)
                // Sends the value computed at the top of this method, not the argument that
                // onViewCreated read.
                mBooksPrevActivityIntent.putExtra("is_open_library", fragment.isOpenLibrary)
                mBooksPrevActivityIntent.putExtra("SHOW_RECORDING", showRecording)
                mBooksPrevActivityIntent.putExtra("IS_ARTICLE_TAG", isArticle)
                mBooksPrevActivityIntent.putExtra("AUDIO_ARTICLE_URL_TAG", audioArticleUrl)
                mBooksPrevActivityIntent.putExtra("FROM_PRODUCT_NAME", "books")
                // Defaults to "0". The assignment event handler passes "1" for one of its two
                // event values.
                mBooksPrevActivityIntent.putExtra("is_assignment_ai", assignmentAi)
                // TextUtils.isEmpty is true for both null and "", so the extra is left out in
                // either case.
                if (!TextUtils.isEmpty(bookId)) {
                    mBooksPrevActivityIntent.putExtra("book_id", bookId)
                }
                mBooksPrevActivityIntent.putExtra("isFromEnrichment", fragment.isFromEnrichment)
                // The details travel as a Gson JSON string of convertObject's result, so the
                // receiving screen must parse that string.
                val bookJson = Gson().toJson(bookDetails.convertObject())
                mBooksPrevActivityIntent.putExtra("book_json",bookJson)
                // Launched through the activity's launcher, so the result is delivered to a
                // DispatchingCallback holding this fragment and bookDetails.
                fragment.mContext.activityLauncher.launch(mBooksPrevActivityIntent, DispatchingCallback(fragment,28,bookDetails))
            }

        }
    }
    /**
     * Launches the video player with the module, URL, id, display name and category, then records
     * an analytics event with the current book. The name is the Arabic title, or the English one
     * when the Arabic is null or empty. video_title itself must be non-null, or the !! throws.
     */
    override fun openVideo(item: VideoItem, position: Int) {
        val mVideoIntent = Intent(mContext, VideoPlayerActivityNew::class.java)
        mVideoIntent.putExtra("Module", module)
        mVideoIntent.putExtra("url", item.video_url)
        mVideoIntent.putExtra("video_id_tag", item.video_id)

        var videoName = item.video_title!!.ar
        if (TextUtils.isEmpty(videoName)) {
            videoName = item.video_title!!.en
        }
        mVideoIntent.putExtra("VIDEO_NAME_TAG", videoName)
        // The category name extra is the fixed text "by_level", whatever the item's category is.
        mVideoIntent.putExtra("VIDEO_CATEGORY_ID_TAG", item.video_category_id)
        mVideoIntent.putExtra("VIDEO_CATEGORY_NAME_TAG", "by_level")
        // The player's result goes to VideoWatchedCallback together with the item and its list
        // position.
        mContext.activityLauncher.launch(mVideoIntent, VideoWatchedCallback(item,position,this))

        // Runs right after the launch request, whether or not the user finishes the video.
        AnalyticsEvents.trackBookSummaryVideoClicked(item.video_id.toString(), videoName.toString(), book, module)
    }


    /**
     * Inflates the layout and collects its views into ProfileDetailBinding. Each required view is
     * looked up with "?: return@run" after missingId is set to its id, so the first absent view
     * ends the run block with missingId naming it. Optional views are stored as nullable values.
     * Because run is inline, "return root" returns from onCreateView itself, so the throw at the
     * end is reached only when a required view is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_book_details, container, false)
        // Id of the required view that could not be found, reported below
        var missingId = R.id.book_category_text
        // The run block is exited early only by the "?: return@run" lookups.
        run {
            // missingId already holds this id from its initial value, so no assignment comes
            // before this lookup.
            val categoryText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.book_category_text) ?: return@run
            // The result of this lookup is discarded and not checked, so the view's absence does
            // not stop the binding.
            ViewBindings.findChildViewById<CustomTextView>(view, R.id.book_category_label)
            // Optional: coverImage may be null, and bindBookDetails and the favorite branch of
            // onResponse test for that.
            val coverImage = ViewBindings.findChildViewById<ImageView>(view, R.id.book_cover_image)
            missingId = R.id.book_title_text
            val bookTitleText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.book_title_text) ?: return@run
            missingId = R.id.related_books_title
            val relatedBooksTitle = ViewBindings.findChildViewById<CustomTextView>(view, R.id.related_books_title) ?: return@run
            missingId = R.id.related_books_list
            val relatedBooksList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.related_books_list) ?: return@run
            val readingTimeDivider = ViewBindings.findChildViewById<CustomTextView>(view, R.id.reading_time_divider)
            missingId = R.id.book_details_container
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.book_details_container) ?: return@run
            missingId = R.id.book_details_content
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.book_details_content) ?: return@run
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.book_details_header)
            ViewBindings.findChildViewById<CustomTextView>(view, R.id.book_description_label)
            missingId = R.id.book_description_text
            val descriptionText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.book_description_text) ?: return@run
            val favoriteIcon = ViewBindings.findChildViewById<android.widget.ImageView>(view, R.id.book_favorite_icon)
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.book_favorite_frame)
            missingId = R.id.book_genre_text
            val genreText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.book_genre_text) ?: return@run
            ViewBindings.findChildViewById<ImageView>(view, R.id.book_header_image)
            missingId = R.id.rating_value_text
            val ratingValueText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.rating_value_text) ?: return@run
            val tabletRatingValueText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tablet_rating_value_text)
            val levelBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.level_background)
            missingId = R.id.book_level_layout
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.book_level_layout) ?: return@run
            ViewBindings.findChildViewById<CustomTextView>(view, R.id.book_level_label)
            val levelNameText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.level_name_text)
            val ratingSeparator = ViewBindings.findChildViewById<View>(view, R.id.rating_separator)
            val readingTimeSpacer = ViewBindings.findChildViewById<View>(view, R.id.reading_time_spacer)
            missingId = R.id.rating_layout
            val ratingLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rating_layout) ?: return@run
            ViewBindings.findChildViewById<carbon.widget.LinearLayout>(view, R.id.book_actions_layout)
            missingId = R.id.reading_time_layout
            val readingTimeLayout = ViewBindings.findChildViewById<carbon.widget.LinearLayout>(view, R.id.reading_time_layout) ?: return@run
            missingId = R.id.book_buttons_layout
            ViewBindings.findChildViewById<carbon.widget.LinearLayout>(view, R.id.book_buttons_layout) ?: return@run
            val tabletRatingLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tablet_rating_layout)
            missingId = R.id.book_listen_label
            ViewBindings.findChildViewById<CustomTextView>(view, R.id.book_listen_label) ?: return@run
            missingId = R.id.listen_icon
            val listenIcon = ViewBindings.findChildViewById<android.widget.ImageView>(view, R.id.listen_icon) ?: return@run
            missingId = R.id.listen_button
            val listenButton = ViewBindings.findChildViewById<carbon.widget.LinearLayout>(view, R.id.listen_button) ?: return@run
            missingId = R.id.reward_layout
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.reward_layout) ?: return@run
            // The reward row is wrapped in its own HeaderRowBinding, which becomes
            // binding.headerRow.
            val headerRow = HeaderRowBinding.bind(headerView)
            missingId = R.id.locations_title
            val locationsTitle = ViewBindings.findChildViewById<CustomTextView>(view, R.id.locations_title) ?: return@run
            missingId = R.id.locations_list
            val locationsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.locations_list) ?: return@run
            missingId = R.id.more_books_button
            val moreBooksButton = ViewBindings.findChildViewById<CustomTextView>(view, R.id.more_books_button) ?: return@run
            missingId = R.id.more_videos_button
            val moreVideosButton = ViewBindings.findChildViewById<CustomTextView>(view, R.id.more_videos_button) ?: return@run
            missingId = R.id.book_scroll_view
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.book_scroll_view) ?: return@run
            missingId = R.id.card_content_layout
            val contentLayout = ViewBindings.findChildViewById<com.rey.material.widget.LinearLayout>(view, R.id.card_content_layout) ?: return@run
            missingId = R.id.pages_label_text
            val pagesLabelText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.pages_label_text) ?: return@run
            missingId = R.id.pages_value_text
            val pagesValueText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.pages_value_text) ?: return@run
            missingId = R.id.publisher_text
            val publisherText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.publisher_text) ?: return@run
            missingId = R.id.publisher_label
            ViewBindings.findChildViewById<CustomTextView>(view, R.id.publisher_label) ?: return@run
            missingId = R.id.quiz_icon
            val quizIcon = ViewBindings.findChildViewById<android.widget.ImageView>(view, R.id.quiz_icon) ?: return@run
            missingId = R.id.quiz_button
            val quizButton = ViewBindings.findChildViewById<carbon.widget.LinearLayout>(view, R.id.quiz_button) ?: return@run
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.book_rating_container)
            missingId = R.id.rating_bar
            val ratingBar = ViewBindings.findChildViewById<RatingBar>(view, R.id.rating_bar) ?: return@run
            val tabletRatingBar = ViewBindings.findChildViewById<RatingBar>(view, R.id.tablet_rating_bar)
            val publicReviewLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.public_review_label)
            missingId = R.id.reviews_count_text
            val reviewsCountText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.reviews_count_text) ?: return@run
            val tabletReviewsCountText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tablet_reviews_count_text)
            missingId = R.id.book_read_label
            ViewBindings.findChildViewById<CustomTextView>(view, R.id.book_read_label) ?: return@run
            missingId = R.id.read_icon
            val readIcon = ViewBindings.findChildViewById<android.widget.ImageView>(view, R.id.read_icon) ?: return@run
            missingId = R.id.reading_time_label_text
            val readingTimeLabelText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.reading_time_label_text) ?: return@run
            missingId = R.id.reading_time_value_text
            val readingTimeValueText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.reading_time_value_text) ?: return@run
            missingId = R.id.read_button
            val readButton = ViewBindings.findChildViewById<carbon.widget.LinearLayout>(view, R.id.read_button) ?: return@run
            // Optional: the carousel may be null, so every later carousel call goes through "?.".
            val carousel = ViewBindings.findChildViewById<CarouselRecyclerview>(view, R.id.books_carousel)
            missingId = R.id.completed_students_list
            val completedStudentsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.completed_students_list) ?: return@run
            val genreDivider = ViewBindings.findChildViewById<CustomTextView>(view, R.id.genre_divider)
            missingId = R.id.completed_books_text
            val completedBooksText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.completed_books_text) ?: return@run
            missingId = R.id.second_header_view
            val secondHeaderView = ViewBindings.findChildViewById<View>(view, R.id.second_header_view) ?: return@run
            // The second header row is bound, but the binding object is not kept.
            HeaderRowBinding.bind(secondHeaderView)
            missingId = R.id.book_loading_layout
            val loadingLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.book_loading_layout) ?: return@run
            missingId = R.id.videos_title
            val videosTitle = ViewBindings.findChildViewById<CustomTextView>(view, R.id.videos_title) ?: return@run
            missingId = R.id.videos_list
            val videosList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.videos_list) ?: return@run
            missingId = R.id.my_story_text
            val myStoryText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.my_story_text) ?: return@run
            missingId = R.id.my_story_icon
            ViewBindings.findChildViewById<ImageView>(view, R.id.my_story_icon) ?: return@run
            missingId = R.id.my_story_button
            val myStoryButton = ViewBindings.findChildViewById<carbon.widget.LinearLayout>(view, R.id.my_story_button) ?: return@run
            missingId = R.id.words_title
            val wordsTitle = ViewBindings.findChildViewById<CustomTextView>(view, R.id.words_title) ?: return@run
            missingId = R.id.words_list
            val wordsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.words_list) ?: return@run
            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            val root = view as FrameLayout
            binding =
                ProfileDetailBinding(
                        root,
                        categoryText,
                        coverImage,
                        bookTitleText,
                        relatedBooksTitle,
                        relatedBooksList,
                        readingTimeDivider,
                        descriptionText,
                        favoriteIcon,
                        genreText,
                        ratingValueText,
                        tabletRatingValueText,
                        levelBackground,
                        levelNameText,
                        ratingSeparator,
                        readingTimeSpacer,
                        ratingLayout,
                        readingTimeLayout,
                        tabletRatingLayout,
                        listenIcon,
                        listenButton,
                        headerRow,
                        locationsTitle,
                        locationsList,
                        moreBooksButton,
                        moreVideosButton,
                        scrollView,
                        contentLayout,
                        pagesLabelText,
                        pagesValueText,
                        publisherText,
                        quizIcon,
                        quizButton,
                        ratingBar,
                        tabletRatingBar,
                        publicReviewLabel,
                        reviewsCountText,
                        tabletReviewsCountText,
                        readIcon,
                        readingTimeLabelText,
                        readingTimeValueText,
                        readButton,
                        carousel,
                        completedStudentsList,
                        genreDivider,
                        completedBooksText,
                        loadingLayout,
                        videosTitle,
                        videosList,
                        myStoryText,
                        myStoryButton,
                        wordsTitle,
                        wordsList)
            return root
        }
        // getResourceName gives the full "package:id/name" form of the id, which goes into the
        // message below.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Undoes what onViewCreated and onResume set: the sliding menu is unlocked and the app-bar
     * corner is restored.
     */
    override fun onDestroy() {
        super.onDestroy()
        mContext.slidingRootNav?.setMenuLocked(false)
        mContext.addAppBarCorner()
    }
    /**
     * The stack trace is printed before the base class handles the error.
     */
    override fun onErrorResponse(error: VolleyError?) {
        error?.printStackTrace()
        super.onErrorResponse(error)
    }

    /**
     * The fragment is unregistered from the event bus, so assignment events are not delivered
     * while it is paused. onResume registers it again.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        mContext.slidingRootNav?.setMenuLocked(false)
        mContext.addAppBarCorner()
    }

    override fun onResume() {
        super.onResume()
        // EventBus throws when an already registered subscriber registers again, so registration
        // is guarded here and in onViewCreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The saved language is applied to both the default Locale and the resources
        // configuration, so strings loaded afterwards follow the app language.
        val lang = mContext.appPreferences.getString("language")
        if (mPresenter != null) {
            val locale = Locale(lang)
            Locale.setDefault(locale)
            val appResources = mContext.resources
            val configuration = appResources.configuration
            configuration.setLocale(locale)
            appResources.updateConfiguration(configuration, appResources.displayMetrics)
        }
        // The sliding menu stays locked while this screen is in the foreground. On tablets the
        // app-bar corner is also removed.
        mContext.slidingRootNav?.setMenuLocked(true)
        if (mContext.isTablet) {

            mContext.removeAppBarCorner()
        }
        // Posting to the view's queue defers the DispatchRunnable until after the work already
        // queued on the main thread. Nothing is posted if the view is gone.
        view?.post(DispatchRunnable(24, this))
    }

    /**
     * Registers for events, sets up the toolbar and menu state, and creates the API caller. It
     * then copies every argument into fields and sends the covers request, which starts the rest
     * of the loading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Makes the host activity treat this fragment as its current one before the toolbar is set
        // up.
        mContext.mCurrentFragment = this
        mContext.setToolbar()
        mContext.slidingRootNav?.setMenuLocked(true)
        if (mContext.isTablet) {

            mContext.removeAppBarCorner()
        }
        // The caller keeps a reference to this fragment. It is stored in mPresenter before any
        // request is made.
        val presenter = BookDetailsApiCaller()
        presenter.fragment = this
        mPresenter = presenter
        // Each getString followed by !! requires its key in the arguments; a missing key throws
        // NullPointerException here. getBoolean returns false for a missing key, so the Boolean !!
        // calls fail only when the arguments bundle itself is null.
        bookId = arguments?.getString("book_id")!!
        source = arguments?.getString("source")!!
        enrichmentLevelId = arguments?.getString("enrichment_level_id")!!
        categoryName = arguments?.getString("category_name")!!
        categoryId = arguments?.getString("category_id")!!
        book = arguments?.getParcelable("book")!!
        title = arguments?.getString("title")!!
        val bookUrl = arguments?.getString("url")!!
        isLandscape = arguments?.getBoolean("isLandscape")!!
        showRecording = arguments?.getBoolean("showRecording")!!
        // hasMedia starts from the "isQuiz" argument. bindBookDetails recomputes it later.
        hasMedia = arguments?.getBoolean("isQuiz")!!
        val isArticle = arguments?.getBoolean("isArticle")!!
        val articleAudio = arguments?.getString("article_audio")!!
        srcActivity = arguments?.getString("srcActivity")!!
        isOpenLibrary = arguments?.getString("is_open_library")!!
        module = arguments?.getString("module")!!
        isFromEnrichment = arguments?.getBoolean("isFromEnrichment")!!
        val isFromBookSummary = arguments?.getBoolean("isFromBookSummary")!!
        // Screens opened from a book summary hide the default toolbar title and show the passed
        // title in the books toolbar.
        if (isFromBookSummary) {
            requireActivity().findViewById<View>(R.id.tv_toolbar_title)?.visibility = View.GONE
            val toolbarTitle = requireActivity().findViewById<View>(R.id.books_toolbar)?.findViewById<CustomTextView>(R.id.toolbar_tv_title)
            toolbarTitle?.text = title
            toolbarTitle?.visibility = View.VISIBLE
        }
        // On a search path the toolbar title view is kept in mtv_title, so bindBookDetails can
        // write the book title into it.
        if (source == "search" || srcActivity == "search") {
            activity?.findViewById<View>(R.id.tv_toolbar_title)?.visibility = View.GONE
            mtv_title = activity?.findViewById<CustomTextView>(R.id.toolbar_tv_title)
            mtv_title?.visibility = View.VISIBLE
        }
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(true)
        mContext.addAppBarCorner()

        // The menu provider is tied to the view's lifecycle at RESUMED. It is added when that
        // state is reached and removed when the view leaves it.
        requireActivity().addMenuProvider(EmptyMenuProvider(), viewLifecycleOwner, Lifecycle.State.RESUMED)
        // This is the only request sent here. The my-story, details, words, related-books and
        // video requests wait for its reply in onResponse.
        mPresenter?.getImagesBooksByCategory(
            mContext.studentToken,
                bookId, source,
                enrichmentLevelId, categoryName, categoryId
        )
    }

    /**
     * Called for each details reply. It first blanks every text field and the rating, then fills
     * them from bookDetails. It also sets the visibility of the rating layouts, reading time,
     * completed-students row and action buttons, and wires the click listeners.
     */
    fun bindBookDetails(bookDetails: BooksDetails) {
        mContext.setToolbarTitle("")
        binding.bookTitleText.text = ""
        binding.publisherText.text = ""
        binding.ratingValueText.text = ""
        binding.ratingBar.rating = 0f
        binding.categoryText.text = ""
        binding.genreText.text = ""
        binding.publicReviewLabel?.text = ""
        binding.reviewsCountText.text = ""
        binding.pagesLabelText.text = ""
        binding.pagesValueText.text = ""
        binding.readingTimeLabelText.text = ""
        binding.readingTimeValueText.text = ""
        binding.descriptionText.text = ""
        binding.carousel?.removeCallbacks(null)
        // The view is copied to a local so the smart cast to non-null holds inside the branch.
        val titleView = mtv_title
        if ((source == "search" || srcActivity == "search") && titleView != null) {
            titleView.text = "${bookDetails.bookTitle}"
        } else {
            mContext.setToolbarTitle(bookDetails.bookTitle)
        }

        // A flag counts as set only when it is exactly "1". Null, empty and any other value leave
        // it off.
        val hasReadBook = !TextUtils.isEmpty(bookDetails.read) && bookDetails.read == "1"
        val allowListen = !TextUtils.isEmpty(bookDetails.listen) && bookDetails.listen == "1"
        hasMedia = hasReadBook || allowListen

        // A DRALETRO source, or any non-empty draletroCategoryId, forces hasMedia on unless the id is
        // exactly "0". A "draletro" source with a null id also counts, because null != "0".
        if (source == "draletro" || !bookDetails.draletroCategoryId.isNullOrEmpty()) {
            if (bookDetails.draletroCategoryId != "0") {
                hasMedia = true
            }
        }
        // Glide is asked for an image sized to the view's current width and height. The favorite
        // icon and its listener are set up only when the cover view exists.
        val coverImage = binding.coverImage
        if (coverImage != null) {
            val width = coverImage.width
            val height = coverImage.height
            com.bumptech.glide.Glide.with(mContext)
                    .load(book.cover_image_url)
                    .placeholder(R.drawable.book_cover_placeholder)
                    .override(width, height)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(
                            CenterCrop(),
                            RoundedCorners(mContext.resources.getDimensionPixelSize(R.dimen.book_cover_corner))
                    )
                    .into(binding.coverImage!!)
            updateFavoriteIcon()
            // The favorite listener is attached only here, inside the cover block.
            binding.favoriteIcon?.setOnClickListener(BookDetailsClickListener(this, bookDetails, 2))
        }
        if (mContext.currentLanguage == "ar") {
            binding.levelBackground?.setBackgroundDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.ic_book_header_en))
        } else {
            binding.levelBackground?.setBackgroundDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.ic_book_header_ar))
        }

        binding.bookTitleText.text = "${bookDetails.bookTitle}"
        binding.levelNameText?.text = "(" + bookDetails.levelName + ")"
        binding.publisherText.text = "${bookDetails.publisherName}"
        // The rating text is shown as a float, so a rating of 4 reads "4.0". A null rating prints
        // as "null".
        binding.ratingValueText.text = "${bookDetails.averageAllRating?.toFloat()}"
        // The star bars use averageAllRatingColor, not averageAllRating. It must be non-null, or
        // the !! throws.
        binding.ratingBar.rating = bookDetails.averageAllRatingColor?.toFloat()!!
        binding.tabletRatingValueText?.text = "${bookDetails.averageAllRating?.toFloat()}"
        binding.tabletRatingBar?.rating = bookDetails.averageAllRatingColor!!.toFloat()
        // Phones and RTL tablets show the inline rating and count. LTR tablets show the
        // tablet-only rating and count instead. The three branches cover every combination.
        if (mContext.isTablet && mContext.isRtl) {
            binding.ratingLayout.visibility = View.VISIBLE
            binding.tabletRatingLayout?.visibility = View.GONE
            binding.reviewsCountText.visibility = View.VISIBLE
            binding.tabletReviewsCountText?.visibility = View.GONE
        } else if (mContext.isTablet && !mContext.isRtl) {
            binding.ratingLayout.visibility = View.GONE
            binding.tabletRatingLayout?.visibility = View.VISIBLE
            binding.reviewsCountText.visibility = View.GONE
            binding.tabletReviewsCountText?.visibility = View.VISIBLE
        } else if (!mContext.isTablet) {
            binding.ratingLayout.visibility = View.VISIBLE
            binding.tabletRatingLayout?.visibility = View.GONE
            binding.reviewsCountText.visibility = View.VISIBLE
            binding.tabletReviewsCountText?.visibility = View.GONE
        }
        // Both links are underlined. The genre text takes the category text's current flags plus
        // the underline, so it copies any other flag the category text has.
        binding.categoryText.paintFlags = binding.categoryText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.genreText.paintFlags = binding.categoryText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.categoryText.text = "${bookDetails.book_category_name}"
        val genresCategoryName = bookDetails.genres_category_name
        // Genre is shown when its name is null or has non-blank text, and the name is not "0". A
        // blank name or "0" hides it. A null name stays visible, and the text set below then reads
        // "null".
        if ((genresCategoryName == null || !genresCategoryName.isBlank()) && bookDetails.genres_category_name != "0") {
            binding.genreText.visibility = View.VISIBLE
            binding.genreDivider?.visibility = View.VISIBLE
        } else {
            binding.genreText.visibility = View.GONE
            binding.genreDivider?.visibility = View.GONE
        }
        binding.genreText.text = "${bookDetails.genres_category_name}"
        binding.publicReviewLabel?.text = getString(R.string.public_reviews)
       // Review counts get parentheses on tablets: 12 reviews show "(12)" on a tablet and "12" on
       // a phone. The tablet view below follows the same rule.
       if(mContext.isTablet) { binding.reviewsCountText.text = "(${bookDetails.numberAllRating})" }else{
           binding.reviewsCountText.text = "${bookDetails.numberAllRating}"
       }
        binding.tabletReviewsCountText?.text = if(mContext.isTablet) { "(${bookDetails.numberAllRating})" }else{
            "${bookDetails.numberAllRating}"
        }
       // Tablets add a colon after the pages label. The reading-time label below follows the same
       // rule.
       val pagesLabel = if (mContext.isTablet) getString(R.string.pages_label) + ":" else getString(R.string.pages_label)
        binding.pagesLabelText.text = pagesLabel
        binding.pagesValueText.text =  "${bookDetails.slideCount}"
        // A reading time of exactly "00:00" hides the whole reading-time group. Any other value,
        // such as "05:30", shows "05:30" followed by the short minutes label.
        if ("${bookDetails.readingTimeMinutes}"=="00:00") {
            binding.readingTimeLayout.visibility = View.GONE
            binding.readingTimeSpacer?.visibility = View.GONE
            binding.readingTimeDivider?.visibility = View.GONE
        } else {
            val readingTimeLabel = if (mContext.isTablet) getString(R.string.reading_time_label) + ":" else getString(R.string.reading_time_label)
            binding.readingTimeLabelText.text = readingTimeLabel
             val readingTime = "${bookDetails.readingTimeMinutes} ${getString(R.string.minutes_short)}"
            binding.readingTimeValueText.text = readingTime
            binding.readingTimeLayout.visibility = View.VISIBLE
            binding.readingTimeSpacer?.visibility = View.VISIBLE
            binding.readingTimeDivider?.visibility = View.VISIBLE
        }

        binding.descriptionText.text = "${bookDetails.discription}"
        // A default stacked layout and adapter are set first. The branch below replaces both when
        // the row is to be shown.
        binding.completedStudentsList.layoutManager = StackedCircleLayoutManager(mContext, 33)
        binding.completedStudentsList.adapter = bookDetails.student_list_completed_books?.let { ImageAdapter(0, it) }
        val carouselItemList = bookDetails.student_list_completed_books
        val carouselItemListSize = carouselItemList?.size
        isAvatarRelated = mContext.userInfo.avatar_related == "1"
        // A null student list leaves the row's visibility untouched. An empty list, or a user who
        // is not avatar-related, hides the row.
        if (carouselItemList != null) {
            if (!carouselItemList.isEmpty() && isAvatarRelated) {
                binding.completedBooksText.visibility = View.VISIBLE
                binding.completedStudentsList.visibility = View.VISIBLE
                // The adapter is cleared before the layout manager is swapped, and the new adapter
                // is attached afterwards.
                binding.completedStudentsList.adapter = null
                binding.completedStudentsList.layoutManager = StackedCircleLayoutManager(
                        mContext,
                        35
                )

                binding.completedStudentsList.adapter = ImageAdapter(0, carouselItemList)
                val context = requireContext()

                binding.completedStudentsList.addOnItemTouchListener(BookTouchListener(context,
                binding.completedStudentsList, MultiAdapter(1,bookDetails)))

                binding.completedBooksText.text = bookDetails.text_completed_books
                // The text offset depends on the language: "en" uses the en dimensions and any
                // other language uses the ar ones. Tablets override all three values with their
                // own dimensions.
                var padding = if(AppUtils.getLanguage(mContext) == "en")
                    mContext.resources.getDimension(R.dimen.book_padding_en_2) else mContext.resources.getDimension(R.dimen.book_padding_ar_2)
                var paddingTwo = if(AppUtils.getLanguage(mContext) == "en") mContext.resources.getDimension(R.dimen.book_padding_en_5) else mContext.resources.getDimension(R.dimen.book_padding_ar_5)
                var paddingThree = if(AppUtils.getLanguage(mContext) == "en") mContext.resources.getDimension(R.dimen.book_padding_en_6) else mContext.resources.getDimension(R.dimen.book_padding_ar_6)

                if(AppUtils.isTablet(mContext)){
                    padding = if(AppUtils.getLanguage(mContext) == "en") mContext.resources.getDimension(R.dimen.book_padding_en_1) else mContext.resources.getDimension(R.dimen.book_padding_ar_1)
                    paddingTwo = if(AppUtils.getLanguage(mContext) == "en") mContext.resources.getDimension(R.dimen.book_padding_en_3) else mContext.resources.getDimension(R.dimen.book_padding_ar_3)
                    paddingThree = if(AppUtils.getLanguage(mContext) == "en") mContext.resources.getDimension(R.dimen.book_padding_en_4) else mContext.resources.getDimension(R.dimen.book_padding_ar_4)
                }
                // Worked example: 3 students shift the text by padding and 2 by paddingTwo; 1
                // student or 4 or more use paddingThree.
                when (carouselItemListSize) {
                    3 -> {
                        binding.completedBooksText.translationX = padding
                    }
                    2 -> {
                        binding.completedBooksText.translationX = paddingTwo
                    }
                    else -> {
                        binding.completedBooksText.translationX = paddingThree
                    }
                }
                // Both the list and the text are given the direction that matches the app
                // language, so the avatars and the label stack from the same side.
                if(AppUtils.getLanguage(mContext) == "ar"){
                    binding.completedStudentsList.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    binding.completedBooksText.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    binding.completedStudentsList.textDirection = View.TEXT_DIRECTION_RTL
                    binding.completedBooksText.textDirection = View.TEXT_DIRECTION_RTL
                }else{
                    binding.completedStudentsList.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    binding.completedBooksText.layoutDirection = View.LAYOUT_DIRECTION_LTR

                    binding.completedStudentsList.textDirection = View.TEXT_DIRECTION_LTR
                    binding.completedBooksText.textDirection = View.TEXT_DIRECTION_LTR
                }
            } else {
                binding.completedBooksText.visibility = View.GONE
                binding.completedStudentsList.visibility = View.GONE
            }
        }

        // The completed-books text is set again here whatever the row's visibility, including when
        // the list is null.
        binding.completedBooksText.text = bookDetails.text_completed_books

        // The quiz button is shown only when the book has at least one quiz.
        binding.quizButton.visibility = if (bookDetails.book_quiz_count <= 0) View.GONE else View.VISIBLE

        // The listen and read buttons are hidden only when their allow flag is exactly "0". Null
        // or any other value shows them.
        binding.listenButton.visibility = if (bookDetails.allowListen == "0") View.GONE else View.VISIBLE
        binding.readButton.visibility = if (bookDetails.allowRead == "0") View.GONE else View.VISIBLE
        // The button colors and icons are then applied from the read, listen and quiz progress
        // flags.
        updateActionButtons(bookDetails)
        binding.carousel?.setItemSelectListener(MultiHandler(28,this))
        // Both links share one OpenLibSubItem. The last argument is 0 for the category link and 1
        // for the genre link.
        val openLibSubItem = OpenLibSubItem()
        binding.categoryText.setOnClickListener(BookCategoryClickListener(openLibSubItem, bookDetails, this, 0))
        binding.genreText.setOnClickListener(BookCategoryClickListener(openLibSubItem, bookDetails, this, 1))

        // Articles open in portrait, every other book in landscape. openBookPreview sends this
        // value as the orientation extra.
        if (bookDetails.is_article) {
            isLandscape = false
        } else {
            isLandscape = true
        }

        binding.quizButton.setOnClickListener(BookDetailsClickListener(this, bookDetails, 3))
        binding.listenButton.setOnClickListener(BookDetailsClickListener(bookDetails, this, 4))
        binding.readButton.setOnClickListener(BookDetailsClickListener(bookDetails, this, 0))
        // The my-story button is hidden for articles.
        binding.myStoryButton.visibility = if (bookDetails.is_article) View.GONE else View.VISIBLE

        binding.myStoryButton.setOnClickListener(BookDetailsClickListener(this, bookDetails, 1))

        // The header row is hidden after every bind, on tablets as well.
        binding.headerRow.root.visibility = View.GONE
    }

    @JvmField
    var isOpenLibrary: String = ""
    var module: String = ""
    var isFromEnrichment = false
    var hasReadOrListen = false

    /**
     * Starts from the "book_id" argument. A details reply and a covers reply with exactly one item
     * replace it.
     */
    var bookId: String =
            ""
    var source: String =
            ""
    var enrichmentLevelId: String = ""
    var categoryName: String = ""
    var categoryId: String = ""
    var book: Book = Book()
    var title: String = ""
    /**
     * Compared with "search" to pick the toolbar title path, and with LevelFragment's class name
     * to set isOpenLibrary.
     */
    var srcActivity: String? = ""
    /**
     * Runs for event-bus events while the fragment is registered. Value 15 opens the preview from
     * options, and value 14 does the same with the assignment flag set to "1"; any other value or
     * a null event does nothing. Title, URL, book id and audio go through string templates, so a
     * null becomes the text "null". The book id is therefore never empty, and the book_id extra is
     * always sent on this path.
     */
    @Subscribe
    fun subscribeAssignmentPopup(event: GeneralEventBusObject?) {
        if (event != null) {
            if (event.value == 15) {
                openBookPreview(
                    this, options?.booksDetails!!, "${options?.title}", "${options?.url}",
                    options != null && options!!.isLandscape,
                    options != null && options!!.showRecording,
                    "${options?.book_id}",
                    options != null && options!!.isQuiz,
                    options != null && options!!.isArticle,
                    "${options?.article_audio}"
                )
            }
            if (event.value == 14) {
                openBookPreview(
                    this, options?.booksDetails!!, "${options?.title}", "${options?.url}",
                    options != null && options!!.isLandscape,
                    options != null && options!!.showRecording,
                    "${options?.book_id}",
                    options != null && options!!.isQuiz,
                    options != null && options!!.isArticle,
                    "${options?.article_audio}", assignmentAi = "1"
                )
            }

        }
    }

    /**
     * Each of the listen, read and quiz flags, when exactly "1", gives its button the "on" color
     * and a check icon. Otherwise the button gets the "off" color and its to-do icon. The method
     * only ever switches hasMedia on, and it can be called again after a progress reply without
     * rebinding the rest of the screen.
     */
    fun updateActionButtons(bookDetails: BooksDetails) {
        val hasReadBook = !TextUtils.isEmpty(bookDetails.read) && bookDetails.read == "1"
        val allowListen = !TextUtils.isEmpty(bookDetails.listen) && bookDetails.listen == "1"
        val isQuiz = !TextUtils.isEmpty(bookDetails.quiz) && bookDetails.quiz == "1"

        if (allowListen || hasReadBook) {
            hasMedia = true
        }

        if (allowListen) {
            val bgColor = ContextCompat.getColor(mContext, R.color.listen_button_on)
            binding.listenButton.setBackgroundColor(bgColor)
            // The icon's layout params are captured before the drawable changes and assigned back
            // afterwards.
            val layoutParams = binding.listenIcon.layoutParams
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_check_done)
            binding.listenIcon.setImageDrawable(drawable)
            binding.listenIcon.layoutParams = layoutParams
        } else {
            val bgColor = ContextCompat.getColor(mContext, R.color.listen_button_off)
            binding.listenButton.setBackgroundColor(bgColor)
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_listen_todo)
            binding.listenIcon.setImageDrawable(drawable)
        }

        if (hasReadBook) {
            val bgColor = ContextCompat.getColor(mContext, R.color.read_button_on)
            binding.readButton.setBackgroundColor(bgColor)
            val layoutParams = binding.readIcon.layoutParams
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_check_done)
            binding.readIcon.setImageDrawable(drawable)
            binding.readIcon.layoutParams = layoutParams
        } else {
            val bgColor = ContextCompat.getColor(mContext, R.color.read_button_off)
            binding.readButton.setBackgroundColor(bgColor)
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_read_todo)
            binding.readIcon.setImageDrawable(drawable)
        }

        if (isQuiz) {
            val bgColor = ContextCompat.getColor(mContext, R.color.quiz_button_on)
            binding.quizButton.setBackgroundColor(bgColor)
            val layoutParams = binding.readIcon.layoutParams
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_check_done)
            binding.quizIcon.setImageDrawable(drawable)
            binding.readIcon.layoutParams = layoutParams
        } else {
            val bgColor = ContextCompat.getColor(mContext, R.color.quiz_button_off)
            binding.quizButton.setBackgroundColor(bgColor)
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_quiz_todo)
            binding.quizIcon.setImageDrawable(drawable)
        }
    }

    /**
     * Reads the favorite flag of book, the object passed in the arguments, not of bookDetails. A
     * flag of 1 shows the selected icon; any other value shows the unselected one.
     */
    fun updateFavoriteIcon() {
        if (book.book_is_favorite == 1) {
            binding.favoriteIcon?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_favorite_selected))
        } else {
            binding.favoriteIcon?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_favorite_unselected))
        }
    }

    /**
     * Every server reply arrives here. Replies are ignored unless the fragment is added and
     * visible, so a reply that arrives while it is detached or hidden is dropped and its screen
     * section is not updated.
     */
    override fun onResponse(response: AppResponse) {

        if (isAdded && isVisible) {
            if (response is BooksImagesResp) {
                DebugLog.tag("response")
                MultiHandler.log()
                // Each covers reply replaces the list and builds a new adapter, so favorite
                // positions refer to the newest list.
                imagesList = response.data
                imagesAdapter = BookCoversAdapter(mContext, imagesList, this)
                // The page scrolls back to the top before the carousel is refilled.
                binding.scrollView.scrollTo(0,0)
                binding.carousel?.adapter = imagesAdapter

                // The carousel is configured as a flat, opaque, finite strip with a fixed item
                // spacing ratio.
                binding.carousel?.let {
                    it.set3DItem(false)
                    it.setAlpha(false)
                    it.setInfinite(false)
                    it.setIntervalRatio(0.87f)
                }

                // The loading view stays up and the content stays hidden until the
                // words-and-locations reply arrives.
                binding.loadingLayout.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE

                // The other five requests are sent with the current bookId. They are skipped
                // entirely when userInfo is null.
                if (mContext.userInfo != null) {
                    mPresenter?.checkExistMyStory(mContext.thirdPartyToken, mContext.userInfo.student_id, bookId)
                    mPresenter?.getBookDetails(mContext.studentToken, bookId, source, enrichmentLevelId)
                    mPresenter?.getBooksWordsAndLocs(mContext.studentToken, bookId, source)
                    mPresenter?.getBookLandingList(mContext.studentToken, bookId, source)
                    mPresenter?.getVideosSupportiveResources(mContext.studentToken, bookId, source)
                }


                if (imagesList.isNotEmpty()) {
                    // When no image has this bookId, bookItem is null and indexOf gives -1, and
                    // no scroll is started. findLast picks the last match, but indexOf returns
                    // the first element equal to it.
                    val bookItem = imagesList.findLast { it.bookId == bookId }
                    val index = imagesList.indexOf(bookItem)
                    val carousel = binding.carousel
                    if (carousel != null && index >= 0) {
                        val smoothScroller: CenteredSmoothScroller =
                                CenteredSmoothScroller(carousel.context).apply {
                                    // The scroller is aimed at the matching cover's index and
                                    // started through the carousel's layout manager.
                                    targetPosition = index
                                }
                        carousel.layoutManager?.startSmoothScroll(smoothScroller)
                    }
                }

                // With exactly one cover, bookId is taken from that cover, and the five requests
                // are sent again with that id.
                if (imagesList.size == 1) {
                    DebugLog.trace()
                    bookId = imagesList[0].bookId
                    binding.loadingLayout.visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.GONE
                    if (mContext.userInfo != null) {
                        mPresenter?.checkExistMyStory(mContext.thirdPartyToken, mContext.userInfo.student_id, bookId)
                        mPresenter?.getBookDetails(mContext.studentToken, bookId, source, enrichmentLevelId)
                        mPresenter?.getBooksWordsAndLocs(mContext.studentToken, bookId, source)
                        mPresenter?.getBookLandingList(mContext.studentToken, bookId, source)
                        mPresenter?.getVideosSupportiveResources(mContext.studentToken, bookId, source)
                    }

                }
                // The header row is hidden on phones.
                if (!mContext.isTablet) {
                    binding.headerRow.root.visibility = View.GONE
                }
            } else if (response is BooksDetailsResp) {
                // Only the first entry of the details reply is used. An empty list throws, and a
                // null first entry fails the !!.
                bookDetails = response.data[0]!!
                // bookId is replaced by the id from the details, so later requests and cover
                // matching use the server's value.
                bookId = "${response.data[0]!!.bookId}"
                bindBookDetails(bookDetails)
            } else if (response is SingleBookProgress) {
                // The progress flags are copied into bookDetails before the buttons are recolored,
                // so that updateActionButtons reads the new values.
                bookDetails.read = response.bookProgress.read
                bookDetails.listen = response.bookProgress.listen
                bookDetails.quiz = response.bookProgress.quiz
                if (response.bookProgress.listen == "1" || response.bookProgress.read == "1") {
                    hasMedia = true
                }
                updateActionButtons(bookDetails)
            } else if (response is BooksWordsAndLocsResp) {
                DebugLog.tag("response")
                MultiHandler.log()
                // Colors cycle through indexes 0 to 4. Seven words get 0, 1, 2, 3, 4, 0, 1, and
                // locations restart the cycle at 0.
                var count = 0
                for (wordIndex in response.data?.bookWords!!) {
                    if (count > 4) {
                        count = 0
                    }
                    wordIndex.colorIndex = count
                    count++
                }
                count = 0
                for (locIndex in response.data.bookLoc) {
                    if (count > 4) {
                        count = 0
                    }
                    locIndex
                            .colorIndex = count
                    count++
                }


                if (response.data.bookWords.size > 0) {
                    binding.wordsTitle.visibility = View.VISIBLE
                    binding.wordsList.visibility = View.VISIBLE
                    // In RTL the words are reversed, and the layout manager below also reverses
                    // its layout and stacks from the end.
                    val words = if (mContext.isRtl) response.data.bookWords.reversed() else response.data.bookWords
                    wordsAdapter = WordListAdapter(
                            mContext,
                            words,
                            response.data.audioUrl,
                            module,
                            book,
                            mContext.studentToken
                    )
                    binding.wordsList.adapter = wordsAdapter
                    val spacing = if (mContext.isTablet) resources.getDimensionPixelSize(R.dimen.timeline_spacing_tablet)
                    else resources.getDimensionPixelSize(R.dimen.timeline_spacing)
                    val margin = if (mContext.isTablet)
                        resources.getDimensionPixelSize(R.dimen.timeline_line_tablet)
                    else resources.getDimensionPixelSize(R.dimen.timeline_line_width)

                    val accentColor = ContextCompat.getColor(mContext, R.color.timeline_accent)
                    val lineColor = ContextCompat.getColor(mContext, R.color.timeline_line)
                    val itemDecoration = SpacingItemDecoration(
                            spacing, 8, margin,
                            lineColor, accentColor
                    )
                    // The spacing decoration is added only once, so repeated replies do not stack
                    // extra spacing on the list.
                    if (binding.wordsList.itemDecorationCount == 0) binding.wordsList.addItemDecoration(itemDecoration)

                    var layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager? = null

                    layoutManager  = LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
                    if (mContext.isRtl) {
                        layoutManager.setReverseLayout(true)
                        layoutManager.setStackFromEnd(true)
                    }
                    binding.wordsList.layoutManager = layoutManager
                    // Old scroll listeners are cleared before the new one is added, so repeated
                    // replies do not leave duplicate listeners.
                    binding.wordsList.clearOnScrollListeners()
                    // PagerSnapHelper.attachToRecyclerView throws when an OnFlingListener is
                    // already set, so the old one is cleared first.
                    binding.wordsList.onFlingListener = null
                    if (!mContext.isTablet) {
                        // Snap-to-item paging is used on phones only.
                        val helper = PagerSnapHelper()
                        helper.attachToRecyclerView(binding.wordsList)
                    }
                    // The scroll listener is built with this fragment as its target.
                    val listener = RecyclerScrollListener(3, this)
                    binding.wordsList.addOnScrollListener(listener)
                } else {
                    binding.wordsTitle.visibility = View.GONE
                    binding.wordsList.visibility = View.GONE
                }
                

                // The locations section is shown only when the reply has at least one location.
                if (!response.data.bookLoc.isEmpty()) {
                    binding.locationsTitle.visibility = View.VISIBLE
                    binding.locationsList.visibility = View.VISIBLE
                    val bookLocAdapter = BookLocAdapter(mContext, response.data.bookLoc)
                    binding.locationsList.adapter = bookLocAdapter
                } else {
                    binding.locationsTitle.visibility = View.GONE
                    binding.locationsList.visibility = View.GONE
                }

                // Only this reply hides the loading view and reveals the content. If it never
                // arrives, the loading view stays up.
                binding.contentLayout.visibility = View.VISIBLE
                binding.loadingLayout.visibility = View.GONE
            } else if (response is BooksLandingListResp) {
                DebugLog.tag("response")
                MultiHandler.log()
                // The reply's data and list must be non-null, or the !! throws. The more-books
                // button below is set whether or not the list has items.
                if (response.data?.booksList?.size!! > 0) {
                    binding.relatedBooksTitle.visibility = View.VISIBLE
                    binding.relatedBooksList.visibility = View.VISIBLE
                    // Related books follow the same RTL reversal, single spacing decoration and
                    // phone-only snapping as the words list.
                    val books = if (mContext.isRtl) response.data.booksList.reversed() else response.data.booksList
                    landingAdapter = ContentAdapter(mContext, books, this)
                    binding.relatedBooksList.adapter = landingAdapter
                    val spacing = if (mContext.isTablet) resources.getDimensionPixelSize(R.dimen.timeline_spacing_tablet)
                    else resources.getDimensionPixelSize(R.dimen.timeline_spacing)
                    val margin = if (mContext.isTablet)
                        resources.getDimensionPixelSize(R.dimen.timeline_line_tablet)
                    else resources.getDimensionPixelSize(R.dimen.timeline_line_width)

                    val accentColor = ContextCompat.getColor(mContext, R.color.timeline_accent)
                    val lineColor = ContextCompat.getColor(mContext, R.color.timeline_line)
                    val itemDecoration = SpacingItemDecoration(
                            spacing, 8, margin,
                            lineColor, accentColor
                    )
                    if (binding.relatedBooksList.itemDecorationCount == 0) binding.relatedBooksList.addItemDecoration(itemDecoration)

                    var layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager? = null

                    layoutManager  = LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
                    if (mContext.isRtl) {
                        layoutManager.setReverseLayout(true)
                        layoutManager.setStackFromEnd(true)
                    }
                    binding.relatedBooksList.layoutManager = layoutManager
                    // The old fling listener is cleared so the snap helper can attach without
                    // throwing.
                    binding.relatedBooksList.onFlingListener = null
                    if (!mContext.isTablet) {
                        val helper = PagerSnapHelper()
                        helper.attachToRecyclerView(binding.relatedBooksList)
                    }
                } else {
                    binding.relatedBooksTitle.visibility = View.GONE
                    binding.relatedBooksList.visibility = View.GONE
                }
                // The more-books button is shown only when showMoreButton is exactly "1". Its
                // listener is attached either way.
                binding.moreBooksButton.visibility = if (response.data.showMoreButton == "1") View.VISIBLE else View.GONE
                binding.moreBooksButton.setOnClickListener(
                        SupportiveResourcesClickListener(
                                this,
                                0
                        )
                )
            } else if (response is VideosLandingListResp) {
                DebugLog.tag("response")
                MultiHandler.log()
                // Null entries, and entries whose conversion returns null, are skipped, so the
                // adapter may hold fewer items than the reply.
                val videosList: ArrayList<VideoItem> = ArrayList()
                if (response.data?.videosList?.size!! > 0) {
                    binding.videosTitle.visibility = View.VISIBLE
                    binding.videosList.visibility = View.VISIBLE
                    for (index in response.data.videosList!!) {
                        index?.let { videoLandingBookItem ->
                            videoLandingBookItem.toVideoItem()?.let { videosList.add(it) }
                        }
                    }

                    videosAdapter = VideoAdapter(mContext, videosList, true)
                    // Clicks in the video list come back to this fragment's openVideo.
                    videosAdapter!!.mVideoType = 2
                    videosAdapter!!.mOnVideoClickListener = this
                    binding.videosList.adapter = videosAdapter
                    val spacing = if (mContext.isTablet) resources.getDimensionPixelSize(R.dimen.timeline_spacing_tablet)
                    else resources.getDimensionPixelSize(R.dimen.timeline_spacing)
                    val margin = if (mContext.isTablet)
                        resources.getDimensionPixelSize(R.dimen.timeline_line_tablet)
                    else resources.getDimensionPixelSize(R.dimen.timeline_line_width)

                    val accentColor = ContextCompat.getColor(mContext, R.color.timeline_accent)
                    val lineColor = ContextCompat.getColor(mContext, R.color.timeline_line)
                    val itemDecoration = SpacingItemDecoration(
                            spacing, 8, margin,
                            lineColor, accentColor
                    )
                    if (binding.videosList.itemDecorationCount == 0) binding.videosList.addItemDecoration(itemDecoration)

                    var layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager? = null

                    layoutManager  = LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
                    if (mContext.isRtl) {
                        layoutManager.setReverseLayout(true)
                        layoutManager.setStackFromEnd(true)
                    }
                    binding.videosList.layoutManager = layoutManager
                    binding.videosList.onFlingListener = null
                    if (!mContext.isTablet) {
                        val helper = PagerSnapHelper()
                        helper.attachToRecyclerView(binding.videosList)
                    }
                } else {
                    binding.videosTitle.visibility = View.GONE
                    binding.videosList.visibility = View.GONE
                }
                // The more-videos button is shown only when showMoreButton is exactly "1". Its
                // listener is attached either way.
                binding.moreVideosButton.visibility = if (response.data.showMoreButton == "1") View.VISIBLE else View.GONE
                binding.moreVideosButton.setOnClickListener(
                        SupportiveResourcesClickListener(
                                this,
                                1
                        )
                )

            } else if (response is ToggleFavoriteBookResponse) {
                // The three targets are checked in this order. A bookItemPosition still above -1
                // from an earlier toggle takes precedence over a later image or cover toggle.
                // Analytics fire only when the item's flag reads 0 before setFavBook runs.
                if (bookItemPosition > -1) {
                    // selectedBook must be non-null here, or the !! throws.
                    if (selectedBook!!.book_is_favorite == 0) {
                        AnalyticsEvents.trackFavoritesClicked("Dashboard")
                    }
                    selectedBook?.let { it.setFavBook(it.book_is_favorite == 1) }
                    // Only the toggled row is redrawn.
                    landingAdapter?.notifyItemChanged(bookItemPosition)
                } else if (imagePosition > -1) {
                    if (selectedImage!!.book_is_favorite == 0) {
                        AnalyticsEvents.trackFavoritesClicked("Dashboard")
                    }
                    selectedImage?.let { it.setFavBook(it.book_is_favorite == 1) }
                    imagesAdapter.notifyItemChanged(imagePosition)
                } else if (binding.coverImage != null) {
                    if (book.book_is_favorite == 0) {
                        AnalyticsEvents.trackFavoritesClicked("Dashboard")
                    }
                    book.setFavBook(book.book_is_favorite == 1)
                    updateFavoriteIcon()
                }
            } else if (response is CheckExistMyStoryForStudentResp) {
                // Only a flag of exactly "1" counts. A null story object or any other value
                // selects the "write" label.
                hasMyStory = response.checkExistMyStoryForStudent?.my_story_flag == "1"
                if (hasMyStory) {
                    binding.myStoryText.text = resources.getString(R.string.my_story_read)
                } else {
                    binding.myStoryText.text = resources.getString(R.string.my_story_write)
                }
            } else if (response is ShowAssignmentsPopupResp) {
                // When show_popup is 1, the options bottom sheet opens with an empty arguments
                // bundle. Any other value opens the preview directly from options, the same as
                // event value 15. data and show_popup must be non-null, or the !! throws.
                if (response.data!!.show_popup!! == 1) {
                    val fragment = OptionsFragment()
                    fragment.arguments = Bundle()
                    fragment.show(mContext.supportFragmentManager,"AssignmentRecordBottomSheetFragment")
                } else {
                    // Same call as in the event handler, so options must already hold
                    // booksDetails.
                    openBookPreview(
                        this, options?.booksDetails!!, "${options?.title}", "${options?.url}",
                        options != null && options!!.isLandscape,
                        options != null && options!!.showRecording,
                        "${options?.book_id}",
                        options != null && options!!.isQuiz,
                        options != null && options!!.isArticle,
                        "${options?.article_audio}"
                    )
                }
            }

        }
    }
}
