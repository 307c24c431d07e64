/*
 * Shows a bottom sheet for one story category taken from the fragment arguments, filling its text,
 * icon and background from that category and from cached common settings. The host activity
 * decides the layout. Under NotificationsActivity only the close icon gets a click listener, while
 * elsewhere the done and share buttons are active too. Every dismissal posts a
 * GeneralEventBusObject and also closes the fragment tagged with the category's storyTypeId;
 * sharing posts a ShareStoryEvent first. The sheet stays expanded at wrap-content height.
 */
package app.story

import androidx.constraintlayout.widget.ConstraintSet
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.commonsettings.Data
import air.ltm.Ireadarabic.entities.models.stories.ShareStoryEvent
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.notifications.NotificationsActivity
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import org.greenrobot.eventbus.EventBus
import model.ImageRequest
import callbacks.ImageLoadCallback
import app.image.ImageRequestBuilder
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment

@SuppressLint("ValidFragment")
class ShareStoryBottomSheet : SuperBottomSheetFragment(),
    View.OnClickListener {

    /**
     * These are filled in onViewCreated. Auto-share counts as on only when the user's
     * auto_share_stories equals "1".
     */
    private var isStoriesEnabled: Boolean = false
    private var autoShareStories: Boolean = false
    private var storyPathUrl: String? = null

    var category: Data.StoryTypes.Category? = null
    /**
     * The view fields are assigned only when a category argument exists. Without one they stay
     * uninitialised and no listeners are set.
     */
    lateinit var sub_title: CustomTextView
    lateinit var desc_tv: CustomTextView
    lateinit var done: CustomButton
    lateinit var share: CustomButton
    lateinit var close_iv: AppCompatImageView
    lateinit var bottomsheet_layout: LinearLayout
    lateinit var autoShareHint: CustomTextView
    lateinit var bottomSheetView: ConstraintLayout
    lateinit var icon_iv: AppCompatImageView

    companion object {
        const val CATEGORY: String = "category"
    }

    // Posts an update event, then dismisses this sheet and the share sheet tagged with the story type id
    private fun dismissSheet() {
        EventBus.getDefault().post(
            GeneralEventBusObject(
                4
            )
        )
        // The second lookup needs a non-null category and a fragment with that tag in the host's
        // manager; if no such fragment exists, the cast throws.
        this.dismiss()
        ((this.requireContext() as BaseActivity).supportFragmentManager.findFragmentByTag("ShareStoryBottomSheetFragment${category!!.storyTypeId}")
                as SuperBottomSheetFragment).dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeImageView, R.id.applyBtn -> {
                dismissSheet()
            }

            // The share event is posted before dismissSheet's update event, so subscribers receive
            // them in that order.
            R.id.shareBtn -> {
                EventBus.getDefault().post(
                        ShareStoryEvent(
                            category!!.storyType,
                            category!!.storyTypeId
                        )
                    )
                dismissSheet()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val layoutId = if (context is NotificationsActivity) R.layout.fragment_auto_share_story else
            R.layout.fragment_share_story

        val view = inflater.inflate(layoutId, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = AppPreferences.getInstance(context).commonSettings.data
        // data!! throws when the common settings carry no data.
        storyPathUrl = data!!.storyPathUrl

        isStoriesEnabled =
            AppPreferences.getInstance(context).getBoolean("IS_STORIES_ENABLE")
        autoShareStories = (requireContext() as BaseActivity).userInfo.auto_share_stories.equals("1")
        category = arguments?.getParcelable(CATEGORY)
        category?.let { category ->

            sub_title = view.findViewById(R.id.subTitleTv)
            desc_tv = view.findViewById(R.id.titleTv)
            done = view.findViewById(R.id.applyBtn)
            close_iv = view.findViewById(R.id.closeImageView)
            share = view.findViewById(R.id.shareBtn)
            autoShareHint = view.findViewById(R.id.autoShareHint)
            bottomSheetView = view.findViewById(R.id.bottomSheetView)
            bottomsheet_layout = view.findViewById(R.id.bottomsheetLayout)
            icon_iv = view.findViewById(R.id.storyImgView)
            close_iv.setOnClickListener(this)


            sub_title.text = category.storyTypePopup1.toString()
            // In the notifications layout, done and share get no listeners and the description
            // keeps its inflated text.
            if (context !is NotificationsActivity) {
                done.setOnClickListener(this)
                share.setOnClickListener(this)
                desc_tv.text = category.storyTypePopup2.toString()
            }
            if (isStoriesEnabled == false) {
                share.visibility = View.GONE
                // On tablets the done button, now alone, is widened to 60% of the parent width.
                // This is done by cloning the current constraints, changing that one value and
                // applying them back.
                if (AppUtils.isTablet(requireContext())) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(bottomSheetView)
                    constraintSet.getConstraint(done.id).layout.widthPercent = 0.6f
                    constraintSet.applyTo(bottomSheetView)
                    bottomSheetView.setConstraintSet(null)
                    bottomSheetView.requestLayout()
                }
            }

            if (isStoriesEnabled == true && autoShareStories) {
                // The comparison is case-sensitive, so only a story type of exactly "certificate"
                // keeps the share button. A null type hides it like any other.
                if (!category?.storyType.equals("certificate", false)) {
                    share.visibility = View.GONE
                    autoShareHint.visibility = View.VISIBLE

                }

            }


            (this.requireContext() as BaseActivity).takeIf { it.userInfo != null }?.also { appContext ->

                var imagePath = storyPathUrl + category.storyIcon

                // The icon URL is storyPathUrl followed by storyIcon, unless new_avatar_full_body
                // is non-empty, in which case that value replaces it. The image loads only when
                // the host has userInfo, and the student token is added to the request.
                if (!category.new_avatar_full_body.isNullOrEmpty()) {
                    imagePath = category.new_avatar_full_body.toString()
                }

                val imageRequest = ImageRequest(
                    imagePath,
                    ImageRequestBuilder()
                        .apply { addToken(appContext.studentToken) }
                        .build()
                )
                com.bumptech.glide.Glide
                        .with(appContext)
                    .load(imageRequest)
                    .thumbnail(1f)
                    .listener(ImageLoadCallback(0))
                    .into(icon_iv)

            }


            try {
                // storyImage is parsed as a colour string such as "#FF8800". Anything parseColor
                // rejects, or any other exception, leaves the background white.
                bottomsheet_layout.setBackgroundColor(Color.parseColor(category.storyImage))
            } catch (e: Exception) {
                bottomsheet_layout.setBackgroundColor(Color.WHITE)
            }
        }
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    /**
     * Dim and corner radius come from dimension resources, so both are pixel values scaled for the
     * screen density.
     */
    override fun getDim(): Float {
        return requireContext().resources.getDimension(R.dimen.rounded_demension_24)
    }

    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.rounded_demension_16)
    }


    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
