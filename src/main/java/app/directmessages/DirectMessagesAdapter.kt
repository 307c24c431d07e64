/*
 * Binds a list of direct messages into RecyclerView rows, showing one of four sections of a shared
 * row layout chosen by sender type (teacher or student) and message type (file or text), plus a
 * loading row at the end while more items load. onCreateViewHolder builds either the loader view
 * or the message row binding by looking up each child view by ID. onBindViewHolder shows one
 * section, fills its text, date and avatar, then sets the bubble corners for the app language.
 * File rows send taps to onClick, which reads the message back from the view tag and queues a
 * request for that file's download URL through the activity's presenter.
 */
package app.directmessages

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.databinding.DirectMessageItemBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.layout.RootOnlyBinding
import air.ltm.Ireadarabic.directmessages.DirectMessagesActivity
import air.ltm.Ireadarabic.entities.models.directmessages.MessageFileURL
import air.ltm.Ireadarabic.entities.models.directmessages.StudentMessageItem
import air.ltm.Ireadarabic.utilities.AppUtils
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.assignment.ApiRequestWrapper
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import model.ImageRequest
import app.image.ImageRequestBuilder
import app.image.RequestHeaders
import app.network.ApiRequest
import api.ApiUtils
import carbon.widget.ConstraintLayout
import carbon.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.material.shape.ShapeAppearanceModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import air.ltm.Ireadarabic.MyApplication
import android.view.LayoutInflater

/**
 * The untyped list is cast to ArrayList<Any?> for the superclass, and
 * StudentMessageItem::class.java is passed along with it. A null apiToken reaches the superclass
 * as "", but the apiToken property itself keeps null, and that value is what the avatar requests
 * below receive.
 */
class DirectMessagesAdapter(mContext: BaseActivity, list: ArrayList<*>?, val apiToken: String?,
                            type: String, activity: DirectMessagesActivity?
) : LoadMoreAdapter(mContext, list as ArrayList<Any?>?, apiToken ?: "", StudentMessageItem::class.java), View.OnClickListener {
    /**
     * Assigned in init from the constructor argument. onClick dereferences it with !!, so an
     * adapter built with a null activity throws when a file row is tapped.
     */
    val activity: DirectMessagesActivity?

    override fun getItemCount(): Int {
        // items comes from LoadMoreAdapter; if it is null this throws instead of reporting zero
        // rows.
        return items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // While loading, the last row is the loader (view type 0)
        if (loading) {
            // Only the last index is treated as the loader. For example, with 5 items and loading
            // set, position 4 returns 0 and positions 0 to 3 return itemType.
            if (position == items!!.size - 1) {
                return 0
            }
        }
        return itemType
    }

    /**
     * Holders come from onCreateViewHolder, which returns ApiRequestWrapper instances; the cast
     * below requires them to be BindingViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val viewHolder = holder as BindingViewHolder
        // The holder records which index it currently shows.
        viewHolder.position = index
        val itemType: Int = getItemViewType(index)
        // The item is read before the loader check. The nullable cast lets a null loader entry
        // pass, and view type 0 then returns before anything is bound.
        val item: StudentMessageItem? = items?.get(index) as StudentMessageItem?
        if (itemType == 0) return
        val dataBinding: DirectMessageItemBinding = viewHolder.binding as DirectMessageItemBinding
        // Storing the item as a tag on the buttons view is how onClick finds which message was
        // tapped, since one listener instance serves every row.
        dataBinding.buttons.setTag(R.string.tag_message_item, item)
        // Sender type is upper-cased so "teacher", "Teacher" and "TEACHER" all match. A null
        // sender type throws here. A type that is neither TEACHER nor STUDENT makes no section
        // visible, so the row keeps whatever visibility it had from its previous binding.
        val chatType: String = item!!.getSenderType()!!.uppercase(Locale.getDefault())
        val isTeacherChat: Boolean = chatType.equals("TEACHER")

        val captionText: CustomTextView = dataBinding.captionText
        val left: LinearLayout = dataBinding.left
        val label: CustomTextView = dataBinding.label
        val right: LinearLayout = dataBinding.right
        val buttons: View = dataBinding.buttons
        val top = dataBinding.top
        val panel = dataBinding.panel
        val container = dataBinding.container
        val bottom = dataBinding.bottom
        val titleText: TextView = dataBinding.titleText
        val textView = dataBinding.bodyText
        val footnote = dataBinding.footnote
        val image = dataBinding.avatar
        val caption = dataBinding.student
        val text = dataBinding.student_avatar
        val headline = dataBinding.headline
        val thumbnail = dataBinding.image
        val subtitle = dataBinding.subtitle
        val status = dataBinding.status
        val star = dataBinding.star
        val hint = dataBinding.hint
        val note = dataBinding.note
        // Each branch hides the other three sections (top, panel, container, bottom) and shows its
        // own. Rows are recycled, so every branch must set all four visibilities.
        if (isTeacherChat) {
            // Message type is upper-cased the same way. Types other than FILE and TEXT leave the
            // section visibilities as they were.
            val teacherMessageType: String = item.getMessageType()!!.uppercase(Locale.getDefault())
            if (teacherMessageType.equals("FILE")) {
                top.setVisibility(View.GONE)
                panel.setVisibility(View.GONE)
                container.setVisibility(View.GONE)
                bottom.setVisibility(View.VISIBLE)
                subtitle.setText(item.getTeacherName())
                val title: String = item.getFileName().toString()
                textView.setText(title)
                // formatTimestamp expects epoch seconds as a string and returns "" for null or
                // empty input.
                val messageDate: String = formatTimestamp(item.getAdditionTs())
                headline.setText(messageDate)
                // Only FILE rows attach the click listener; onClick then uses the tag set above to
                // find the message.
                buttons.setOnClickListener(this)
                if (!TextUtils.isEmpty(item.getTeacher_new_avatar())) {
                    val avatar = item.getTeacher_new_avatar()
                    // The API token travels as request headers inside an ImageRequest with the
                    // avatar URL, which Glide loads as its model. DiskCacheStrategy.ALL keeps both
                    // the source and the transformed image on disk, and the cross-fade animates
                    // the swap.
                    val imageImageRequest: RequestHeaders = ImageRequestBuilder().
                        withToken(apiToken)
                        .build()
                    Glide.with(context)
                        .load(ImageRequest(avatar, imageImageRequest)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbnail)
                } else {
                    // Clearing the target stops a recycled row from showing the avatar of the
                    // message it displayed before.
                    Glide.with(context).clear(thumbnail)
                }
            } else if (teacherMessageType.equals("TEXT")) {
                // Teacher text messages use the container section; the teacher name goes into
                // status and the HTML body into label.
                top.setVisibility(View.GONE)
                panel.setVisibility(View.GONE)
                bottom.setVisibility(View.GONE)
                container.setVisibility(View.VISIBLE)
                status.setText(item.getTeacherName())
                // API 24 and later use the flag-taking fromHtml with legacy mode; older versions
                // only have the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    label.setText(Html.fromHtml(item.getTextMessage(), Html.FROM_HTML_MODE_LEGACY))
                } else {
                    label.setText(Html.fromHtml(item.getTextMessage()))
                }
                hint.setText(formatTimestamp(item.getAdditionTs()))
                // The avatar is loaded into star only when the URL is non-empty.
                if (!TextUtils.isEmpty(item.getTeacher_new_avatar())) {
                    val imageImageRequest: RequestHeaders =
                        ImageRequestBuilder().withToken(apiToken).build()
                    Glide.with(context).load(ImageRequest(item.getTeacher_new_avatar(), imageImageRequest))
                        .transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).into(star)
                }
            }
        } else if (chatType.equals("STUDENT")) {
            // Student messages mirror the teacher branch but use the top section for files and the
            // panel section for text.
            val studentMessageType: String = item.getMessageType()!!.uppercase(Locale.getDefault())
            if (studentMessageType.equals("FILE")) {
                container.setVisibility(View.GONE)
                bottom.setVisibility(View.GONE)
                panel.setVisibility(View.GONE)
                top.setVisibility(View.VISIBLE)
                val title: String = item.getFileName().toString()
                titleText.setText(title)
                val messageDate: String = formatTimestamp(item.getAdditionTs())
                footnote.setText(messageDate)
                buttons.setOnClickListener(this)
                // While the file is still uploading, the title uses text_dark and the image icon.
                // Once done it switches to text_accent and the file icon, so the row has to be
                // rebound when the upload state changes.
                if (item.isUploadingNow()) {
                    titleText.setTextColor(
                        ContextCompat.getColor(context,
                            R.color.text_dark)
                    )
                    image.setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.dm_image_icon))
                } else {
                    titleText.setTextColor(
                        ContextCompat.getColor(context,
                            R.color.text_accent)
                    )
                    image.setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.dm_file_icon))
                }
                // The student avatar goes into the student view of the file section; the text
                // branch loads it into student_avatar instead.
                if (!TextUtils.isEmpty(item.getStudent_new_avatar())) {
                    val avatar = item.getStudent_new_avatar()
                    val imageImageRequest: RequestHeaders =
                        ImageRequestBuilder().withToken(apiToken).build()
                    Glide.with(context).load(ImageRequest(avatar, imageImageRequest))
                        .transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).into(caption)
                }
            } else if (studentMessageType.equals("TEXT")) {
                container.setVisibility(View.GONE)
                bottom.setVisibility(View.GONE)
                top.setVisibility(View.GONE)
                panel.setVisibility(View.VISIBLE)
                // The same API-level split for HTML parsing as in the teacher text branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    captionText.setText(Html.fromHtml(item.getTextMessage(), Html.FROM_HTML_MODE_LEGACY))
                } else {
                    captionText.setText(Html.fromHtml(item.getTextMessage()))
                }
                val messageDate: String = formatTimestamp(item.getAdditionTs())
                note.setText(messageDate)
                if (!TextUtils.isEmpty(item.getStudent_new_avatar())) {
                    val avatar = item.getStudent_new_avatar()
                    val imageImageRequest: RequestHeaders =
                        ImageRequestBuilder().withToken(apiToken).build()
                    Glide.with(context).load(ImageRequest(avatar, imageImageRequest))
                        .transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).into(text)
                }
            }
        }

        // The corner radius reuses the dm_image_size dimension, resolved to pixels by
        // getDimension. If it resolves to 24px, a non-Arabic captionText ends up with top-left 24,
        // top-right 0 and both bottom corners 24.
        val cornerRadius: Float = context.getResources()
            .getDimension(R.dimen.dm_image_size)
        // Each shape starts from the view's current model, so corner sizes not set below keep
        // whatever the layout gave them.
        var generalShape: ShapeAppearanceModel = captionText.getShapeModel()
        var messageRequestSentShape: ShapeAppearanceModel = left.getShapeModel()
        var messageRequestReceivedShape: ShapeAppearanceModel = right.getShapeModel()
        var receivedShape: ShapeAppearanceModel = label.getShapeModel()
        // For Arabic the top-left and top-right values are swapped relative to the other branch on the
        // same shapes.
        if (AppUtils.getLanguage(context) == "ar") {
            // The checked value must equal "ar" exactly; any other language, including null, takes
            // the else branch.
            generalShape = generalShape.toBuilder()
                .setTopLeftCornerSize(0f)
                .setTopRightCornerSize(cornerRadius)
                .build()
            messageRequestSentShape = messageRequestSentShape.toBuilder()
                .setTopLeftCornerSize(0f)
                .setTopRightCornerSize(cornerRadius)
                .build()
            messageRequestReceivedShape = messageRequestReceivedShape.toBuilder()
                .setTopLeftCornerSize(cornerRadius)
                .setTopRightCornerSize(0f)
                .build()
            receivedShape = receivedShape.toBuilder()
                .setTopLeftCornerSize(cornerRadius)
                .setTopRightCornerSize(0f)
                .build()
        } else {
            generalShape = generalShape.toBuilder()
                .setTopLeftCornerSize(cornerRadius)
                .setTopRightCornerSize(0f)
                .build()
            messageRequestReceivedShape = messageRequestReceivedShape.toBuilder()
                .setTopLeftCornerSize(0f)
                .setTopRightCornerSize(cornerRadius)
                .build()
            messageRequestSentShape = messageRequestSentShape.toBuilder()
                .setTopLeftCornerSize(cornerRadius)
                .setTopRightCornerSize(0f)
                .build()
            receivedShape = receivedShape.toBuilder()
                .setTopLeftCornerSize(0f)
                .setTopRightCornerSize(cornerRadius)
                .build()
        }
        // The bottom corners get the full radius on every shape, whatever the language.
        generalShape = generalShape.toBuilder()
            .setBottomLeftCornerSize(cornerRadius)
            .setBottomRightCornerSize(cornerRadius)
            .build()
        messageRequestSentShape = messageRequestSentShape.toBuilder()
            .setBottomLeftCornerSize(cornerRadius)
            .setBottomRightCornerSize(cornerRadius)
            .build()
        receivedShape = receivedShape.toBuilder()
            .setBottomLeftCornerSize(cornerRadius)
            .setBottomRightCornerSize(cornerRadius)
            .build()
        messageRequestReceivedShape = messageRequestReceivedShape.toBuilder()
            .setBottomLeftCornerSize(cornerRadius)
            .setBottomRightCornerSize(cornerRadius)
            .build()
        // The rebuilt models only take effect once set back on their views; ShapeAppearanceModel
        // builders produce new objects rather than changing the existing ones.
        captionText.setShapeModel(generalShape)
        left.setShapeModel(messageRequestSentShape)
        right.setShapeModel(messageRequestReceivedShape)
        label.setShapeModel(receivedShape)
    }

    /**
     * Only buttons views of FILE rows have this listener. The view must carry a StudentMessageItem
     * tag, or the cast throws.
     */
    override fun onClick(v: View?) {
        val message: StudentMessageItem = v!!.getTag(R.string.tag_message_item) as StudentMessageItem
        // A null activity makes this throw; the adapter has no other route to the presenter.
        val activity = this.activity!!
        val presenter = activity.presenter
        activity.mContext.getStudentToken()
        // Queue a request for the download URL of the tapped file
        val params = HashMap<String, Any?>()
        // The body carries the message ID, the file name and an is_class flag set to "0". The
        // query map stays empty, so the request data lives only in params.
        params["message_id"] = message.getMessageId()
        params["file_name"] = message.getFileName()
        params["is_class"] = "0"
        val query = HashMap<String, Any?>()
        // The endpoint is built from the IndividualMessages controller name, the downloadFile
        // action and the base URL taken from the presenter's activity context.
        val url: String = ApiUtils.buildUrl("IndividualMessages", "downloadFile", query,
            ApiUtils.getBaseUrl(presenter.activity.mContext))
        val requestKey: String = ApiUtils.getRequestKey(presenter.activity.mContext)
        // The response is typed as MessageFileURL. The presenter's activity is passed in both of
        // the last two constructor slots, so whatever those slots receive is handled by that
        // activity rather than by the adapter.
        val request = ApiRequest(1, url, MessageFileURL::class.java, params, requestKey,
            presenter.activity, presenter.activity)
        // The retry policy must be applied before the request is queued for it to govern the send.
        request.applyRetryPolicy()
        // Requests join the application-wide queue under the tag "TAG", shared by every queued
        // download request.
        MyApplication.getInstance().addToRequestQueue(request, "TAG")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 matches the loader row from getItemViewType and inflates view_loading, whose
        // root must be an androidx ConstraintLayout or the cast throws.
        if (viewType == 0) {
            val dataBinding: RootOnlyBinding = RootOnlyBinding(LayoutInflater.from(parent.context).inflate(R.layout.view_loading, parent, false) as androidx.constraintlayout.widget.ConstraintLayout)
            return ApiRequestWrapper(dataBinding)
        }
        // The item layout is inflated without attaching it to the parent; RecyclerView attaches it
        // later.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.direct_message_item, parent, false)
        // Each required child is looked up by ID and cast to its expected widget class. A missing
        // ID throws a NullPointerException naming the resource, and a view of the wrong class
        // throws a ClassCastException.
        val retainedLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_retained_layout) as LinearLayout?
        if (retainedLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_retained_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val Layout = ViewBindings.findChildViewById<View>(view, R.id.dm_file_layout) as LinearLayout?
        if (Layout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_file_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val backupLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_backup_layout) as LinearLayout?
        if (backupLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_backup_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val capturedLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_captured_layout) as LinearLayout?
        if (capturedLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_captured_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val originalLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_original_text) as TextView?
        if (originalLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_original_text)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val nutLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_nut_image) as carbon.widget.ImageView?
        if (nutLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_nut_image)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val logoLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_logo_image) as carbon.widget.ImageView?
        if (logoLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_logo_image)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val startLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_start_layout) as LinearLayout?
        if (startLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_start_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val endLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_end_layout) as LinearLayout?
        if (endLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_end_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val textLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_text_layout) as ConstraintLayout?
        if (textLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_text_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val labelLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_label_text) as TextView?
        if (labelLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_label_text)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val messageReceivedLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_received_layout) as ConstraintLayout?
        if (messageReceivedLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_received_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val chatMessage = ViewBindings.findChildViewById<View>(view, R.id.dm_chat_message) as TextView?
        if (chatMessage == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_chat_message)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val introttext = ViewBindings.findChildViewById<View>(view, R.id.dm_intro_text) as CustomTextView?
        if (introttext == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_intro_text)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val statusBarText = ViewBindings.findChildViewById<View>(view, R.id.dm_status_text) as CustomTextView?
        if (statusBarText == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_status_text)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val revImage = ViewBindings.findChildViewById<View>(view, R.id.dm_rev_image) as ImageView?
        if (revImage == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_rev_image)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val shadowLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_progress) as ProgressBar?
        if (shadowLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_progress)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val parentLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_parent_image) as carbon.widget.ImageView?
        if (parentLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_parent_image)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val layoutParent = ViewBindings.findChildViewById<View>(view, R.id.dm_teacher_image) as carbon.widget.ImageView?
        if (layoutParent == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_teacher_image)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The root of direct_message_item must be a LinearLayout; it is passed to the binding
        // twice, first and again as a later argument.
        val topLayout = view as LinearLayout
        val constraintLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_constraint_layout) as androidx.constraintlayout.widget.ConstraintLayout?
        if (constraintLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_constraint_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val messageLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_message_layout) as ConstraintLayout?
        if (messageLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_message_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val profileLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_profile_text) as CustomTextView?
        if (profileLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_profile_text)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val levelsLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_levels_text) as TextView?
        if (levelsLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_levels_text)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val descriptionLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_description_text) as CustomTextView?
        if (descriptionLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_description_text)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val thirdTextLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_third_text) as CustomTextView?
        if (thirdTextLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_third_text)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val nameLayout = ViewBindings.findChildViewById<View>(view, R.id.dm_name_text) as TextView?
        if (nameLayout == null) {
            val missingId = view.getResources().getResourceName(R.id.dm_name_text)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // Arguments are positional, so their order must match the DirectMessageItemBinding
        // constructor. Swapping two views of the same type would compile but bind the wrong
        // widgets.
        val dataBinding: DirectMessageItemBinding =
            DirectMessageItemBinding(topLayout, originalLayout, nutLayout,
                logoLayout, startLayout, endLayout, textLayout, labelLayout,
                messageReceivedLayout, chatMessage, introttext, statusBarText, revImage,
                parentLayout, layoutParent, topLayout, constraintLayout, messageLayout,
                profileLayout, levelsLayout, descriptionLayout, thirdTextLayout, nameLayout)
        // The same wrapper type is returned for loader and message rows; onBindViewHolder tells
        // them apart by view type, not by holder class.
        return ApiRequestWrapper(dataBinding)
    }

    companion object {
        /**
         * The input is epoch seconds as a decimal string. For example, "60" becomes 60000 ms after
         * the multiply below. A non-numeric string throws NumberFormatException from toLong.
         */
        fun formatTimestamp(timestamp: String?): String {
            if (timestamp != null && timestamp.length != 0) {
                val date = Date()
                // Multiplying by 1000 turns seconds into the milliseconds Date expects. The
                // product is a Long, so ordinary second values do not overflow.
                date.setTime(timestamp.toLong() * 1000)
                // The output has a two-digit day, short month name, four-digit year, and 12-hour
                // time with an AM/PM marker. Locale.ENGLISH keeps month names and markers in
                // English on Arabic devices too, while the time zone stays the device default.
                val formattedDate: String = SimpleDateFormat("dd/MMM/yyyy - hh:mm aa",
                    Locale.ENGLISH
                ).format(date)
                return formattedDate
            }
            return ""
        }
    }

    /**
     * Stores the constructor argument in the activity property.
     */
    init {
        this.activity = activity
    }
}
