/*
 * Shows one user's stories full screen: it takes that user's list from the activity-shared view
 * model, fills the header views and drives a segmented progress view that calls back as each story
 * starts playing. updateProgress picks where playback resumes from the stories' seen flags, and
 * onStartedPlaying then updates labels, background and icon and reports each story seen once.
 * Touches on the story image go to the gesture detector and pause control. EventBus actions,
 * received between onViewCreated and onDestroyView, close the activity or resume the bars.
 */
package app.click

import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.stories.common.StoriesActions
import air.ltm.Ireadarabic.stories.entity.MiStoryModel
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.adapters2.ReactionPickerAdapter
import app.dispatch.ClickActionListener
import listeners.ItemClickListener
import app.bridge2.MultiAdapter
import app.credential.CredentialProviderFactory
import app.gesture.GestureListener
import images.ImageLoader
import app.layout.StoryHeaderBinding
import app.player.MiStoryPlayerListener
import app.progress.ProgressListener
import app.story.display.StoryTapHandler
import app.story.display.StoryViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * userIndex selects the user's list in the view model; the two tap handlers receive currentIndex
 * from navigateStory; token goes to image loading and the seen report.
 */
@Suppress("DEPRECATION")
class StoryDisplayFragment(
    private val userIndex: Int,
    private val onNextStory: StoryTapHandler?,
    private val onPreviousStory: StoryTapHandler?,
    val token: String
) : BaseFragment(), ProgressListener, MiStoryPlayerListener, ItemClickListener {

    val viewModel: StoryViewModel by activityViewModels()
    var reactionAdapter: ReactionPickerAdapter? = null

    lateinit var mBinding: StoryHeaderBinding
        private set

    lateinit var miGestureDetector: GestureDetector
    var isPaused = false
    var isPausedByTouch = false
    var currentIndex = 0
    var stories = arrayListOf<MiStoryModel>()
    private var reactionPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCurrentFragment = this
        stories = viewModel.stories[userIndex].userStoryList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = StoryHeaderBinding.inflate(layoutInflater)

        // Reading these makes sure the store and the shared view model exist
        viewModelStore
        viewModel

        context?.let {
            // If commonSettings has no data this throws, and a null reactionPathUrl becomes an
            // empty path.
            reactionPath = AppPreferences.getInstance(it).commonSettings.data!!.reactionPathUrl ?: ""
            stories[currentIndex].storyId!!
        }

        return mBinding.getRoot()
    }

    @Subscribe
    fun subscribeDelete(storiesActions: StoriesActions?) {
        // Events that arrive while the fragment is detached or has no view are ignored, because
        // the handling below uses the activity and mBinding.
        if (!isAdded || view == null || storiesActions == null) return
        when (storiesActions.actionType) {
            // Type 2 is posted again as a type 1 event with the same action data, then the
            // activity closes.
            2 -> {
                EventBus.getDefault().post(
                    StoriesActions(1, storiesActions.actionData!!)
                )
                activity?.finish()
            }
            // Types 4 and 6 resume the progress bars.
            4, 6 -> mBinding.progressView.resume()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        mBinding.progressView.stop()
        super.onDestroyView()
    }

    override fun onPause() {
        mBinding.progressView.pause()
        isPaused = false
        super.onPause()
        // When the fragment no longer counts as resumed, updateProgress only pauses the bars.
        updateProgress()
    }

    override fun onResume() {
        super.onResume()
        // Resuming recomputes the starting story from the seen flags and shows it.
        updateProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)

        val context = getContext() ?: return
        val gestureListener = GestureListener(this)
        miGestureDetector = GestureDetector(context, gestureListener)

        if (stories.isNotEmpty()) {
            mBinding.progressView.apply {
                // These casts throw unless requestParams holds each key with exactly this type:
                // Long for the display time and Int for the rest.
                val singleStoryDisplayTime = viewModel.requestParams["miFullScreenSingleStoryDisplayTime"] as Long
                setSingleStoryDisplayTime(singleStoryDisplayTime)
                setGapBetweenProgressBars(viewModel.requestParams["miFullScreenGapBetweenProgressBar"] as Int)
                setProgressBarHeight(viewModel.requestParams["miFullScreenProgressBarHeight"] as Int)
                setProgressBarPrimaryColor(viewModel.requestParams["miFullScreenProgressBarPrimaryColor"] as Int)
                setProgressBarSecondaryColor(viewModel.requestParams["miFullScreenProgressBarSecondaryColor"] as Int)
                setMiStoryPlayerListener(this@StoryDisplayFragment)
                setMiStoryProgressBarCount(stories.size)
            }

            require(stories.isNotEmpty()) { "Provide list of URLs." }
            setStoryBackground(currentIndex)

            val story = stories[currentIndex]
            mBinding.labelThree.setText(story.name.toString())
            mBinding.labelOne.setText(story.text.toString())
            mBinding.labelTwo.setText(story.title.toString())
            mBinding.titleText.setText(story.buttonText.toString())

            ImageLoader.loadCircle(mBinding.avatar, story.profileImageUrl, MultiAdapter(5, this))
            ImageLoader.load(mBinding.iconOne, story.iconUrl, CredentialProviderFactory(this), token)
        }

        // Touches on the story image go to the gesture detector and pause or resume the bars.
        mBinding.iconTwo.setOnTouchListener(StoryTouchListener(this, mBinding))

        // The picker lists the current story's reactions, which must be non-null, and is given the
        // reactionPath read in onCreateView.
        reactionAdapter = ReactionPickerAdapter(mContext, stories[currentIndex].reactions!!, reactionPath).apply {
            listener = this@StoryDisplayFragment
            mBinding.recyclerView.setAdapter(this)
        }

        // badgeIcon closes the activity through mode 0 of StoryClickHandler.
        mBinding.badgeIcon.setOnClickListener(StoryClickHandler(this, 0))

        mBinding.overlay.setOnClickListener(NoOpClickListener())

        EventBus.getDefault().register(this)
    }

    fun updateProgress() {
        // Playback runs only while the fragment is both resumed and visible, and otherwise the
        // bars stay paused.
        if (!isResumed || !isVisible) {
            mBinding.progressView.pause()
            return
        }

        // Starts from the last story marked seen, or from 0 when none is.
        currentIndex = stories.findLast { it.isStorySeen }
            ?.let { stories.indexOf(it) }
            ?: 0

        // Worked cases with 3 stories: none seen stays at 0; the last seen at 0 moves to 1; the
        // last seen at 1 moves to 2; the last seen at 2 resets the bars and goes back to 0. A
        // single seen story stays at 0.
        if (currentIndex == 0 && !stories[currentIndex].isStorySeen) {
            currentIndex = 0
        } else if (currentIndex == 0 && stories[currentIndex].isStorySeen && currentIndex + 1 == stories.size) {
            currentIndex = 0
        } else if (currentIndex >= 0 && stories[currentIndex].isStorySeen && currentIndex + 1 < stories.size) {
            currentIndex++
        } else if (currentIndex > 0 && stories[currentIndex].isStorySeen && currentIndex + 1 == stories.size) {
            mBinding.progressView.reset()
            currentIndex = 0
        }

        val lastSeenIndex = currentIndex - 1
        val progressBar = mBinding.progressView
        // The range check holds whenever lastSeenIndex is at least 0, so every bar before
        // currentIndex is drawn as full.
        if (lastSeenIndex in 0..lastSeenIndex) {
            for (i in 0..lastSeenIndex) {
                // Each earlier bar's right edge is set to its full end: with a gap of 4 and a
                // width of 100, bar 0 ends at 104 and bar 1 at 208.
                progressBar.mProgressBarRightEdge[i] =
                    (i + 1) * progressBar.getGapBetweenProgressBars() +
                    (i * progressBar.getProgressBarWidth()) +
                    progressBar.getProgressBarWidth()
            }
        }

        progressBar.showStoryAt(currentIndex)
    }

    /** A picked reaction goes through the shared click handling for the reaction picker. */
    override fun onItemSelected(item: Any?) {
        ClickActionListener(reactionAdapter, 14, item).onClick(mBinding.recyclerView)
    }

    /** Closes the reaction picker's overlay once a reaction is chosen. */
    fun hideReactions() {
        mBinding.overlay.visibility = View.GONE
    }

    /** The bars play story [index]: it is shown, and reported seen to the server the first time. */
    fun onStartedPlaying(index: Int) {
        currentIndex = index
        setStoryBackground(index)
        val story = stories[index]
        mBinding.labelOne.setText(story.text.toString())
        mBinding.labelTwo.setText(story.title.toString())
        ImageLoader.load(mBinding.iconOne, story.iconUrl, CredentialProviderFactory(this), token)
        if (!story.isStorySeen) {
            story.isStorySeen = true
            // The flag is set first, so replaying this story does not report it again.
            StoryViewModel.markStoryViewed(context, this, token, story.storyId!!)
        }
    }

    /**
     * Hands currentIndex to the matching callback, and a null callback makes the tap do nothing.
     */
    fun navigateStory(next: Boolean) {
        if (next) {
            onNextStory?.invoke(currentIndex)
        } else {
            onPreviousStory?.invoke(currentIndex)
        }
    }

    /**
     * Pauses the bars, then reads the story's imageUrl as a color string; any value parseColor
     * cannot read, or a position out of range, falls back to white.
     */
    fun setStoryBackground(position: Int) {
        mBinding.progressView.pause()
        try {
            mBinding.iconTwo.setBackgroundColor(Color.parseColor(stories[position].imageUrl))
        } catch (e: Exception) {
            mBinding.iconTwo.setBackgroundColor(Color.WHITE)
        }
    }
}
