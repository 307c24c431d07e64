/*
 * Shows how many times a story was viewed and lists its reactions, drawn over an optional
 * screenshot image. Arguments are read in onCreate, onCreateView asks the view model for the data
 * with this fragment as the callback, and onResponse fills the count text and the reaction list.
 * Event-bus registration runs from onViewCreated to onDestroyView, so subscribeDelete only
 * receives events while the view exists. The screenshot file is decoded into arrowImage when the
 * view is created and deleted when the view is destroyed.
 */
package app.click

import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.stories.StoryViewsReactionResp
import air.ltm.Ireadarabic.onboarding.themes.theme3.ThemeTouchListener
import air.ltm.Ireadarabic.stories.common.StoriesActions
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.adapters2.ReactionListAdapter
import app.layout.RecyclerListBinding
import app.story.display.StoryViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import images.ImageLoader
import java.io.File

class StoryViewsFragment : BaseFragment() {

    private lateinit var mBinding: RecyclerListBinding

    /**
     * Scoped to this fragment and created on first access, which is the request in onCreateView.
     */
    private val viewModel by lazy { ViewModelProvider(this)[StoryViewModel::class.java] }

    private var screenshotPath: String? = null
    var storyId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Either key may be missing, which leaves the field null.
            screenshotPath = it.getString("screenshot_path")
            storyId = it.getString("story_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RecyclerListBinding.inflate(layoutInflater)
        // Throws if the token or storyId is null; the result comes back through onResponse.
        viewModel.getStoryViewsReaction(requireContext(), ImageLoader.token!!, storyId!!, this)
        return mBinding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Releases the decoded bitmap from the view before its file is removed.
        mBinding.arrowImage.setImageDrawable(null)
        // The screenshot is a temporary file owned by this screen
        screenshotPath?.let {
            try {
                val file = File(it)
                if (file.exists()) file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Posts action type 6 with "-1" on every pause.
        EventBus.getDefault().post(StoriesActions(6, "-1"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        EventBus.getDefault().register(this)
        screenshotPath?.apply {
            // decodeFile returns null for a missing or unreadable file, which leaves the image
            // empty.
            val bitmap = BitmapFactory.decodeFile(this)
            mBinding.arrowImage.setImageBitmap(bitmap)
        }

        // avatarImage only goes back, while iconImage first posts action type 2 for this story.
        mBinding.avatarImage.setOnClickListener(StoryBackOrDeleteClickListener())
        mBinding.iconImage.setOnClickListener(StoryBackOrDeleteClickListener(isBackClick = false))

        mBinding.root.setOnTouchListener(ThemeTouchListener(1))
    }

    @Subscribe
    fun subscribeDelete(
        storiesActions: StoriesActions?
    ) {
        // Null events and every type other than 3 are ignored; type 3 is re-posted as type 2 with
        // the same data before leaving, and throws if that data is null.
        if (storiesActions?.actionType == 3) {
            EventBus.getDefault().post(
                StoriesActions(
                    2,
                    storiesActions.actionData!!
                )
            )
            requireActivity().onBackPressed()
        }
    }

    inner class StoryBackOrDeleteClickListener(private val isBackClick: Boolean = true) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            if (isBackClick) {
                requireActivity().onBackPressed()
            } else {
                EventBus.getDefault().post(StoriesActions(2, storyId!!))
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        // Skips responses that arrive after the fragment is detached.
        if (response is StoryViewsReactionResp && isAdded && mContext != null) {
            val data = response.data
            // Throws if the response carries no data.
            mBinding.nameText.text = data!!.viewsCount.toString()
            val reactionViews = data.reactionViews
            data.avatarPathUrl
            mBinding.itemList.adapter = ReactionListAdapter(mContext, reactionViews)
        }
    }
}
