/*
 * Binds a list of assignments into cards in a RecyclerView and turns a tap on a card into the
 * screen that shows its content. For each Assignment, onBindViewHolder does the following: it
 * normalises the status when a list type is set, parses contentInfo JSON into a details object
 * chosen by task kind, and stores the kind, details and task on the card as view tags. onClick
 * reads those tags back, so a card must be bound before its click can be handled. Opening content
 * goes through the owning fragment, which supplies the context, presenter, URLs and list state.
 * The last row becomes a loading row while the inherited loading flag is set.
 */
package app.assignment

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.UploadedContentViewerActivity
import air.ltm.Ireadarabic.activities.WorksheetPrevActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.assignments.Assignment
import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails
import air.ltm.Ireadarabic.entities.models.assignments.UploadedContent
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.video.VideoItem
import air.ltm.Ireadarabic.entities.notifications.BookDetails
import air.ltm.Ireadarabic.entities.notifications.VideoDetails
import air.ltm.Ireadarabic.entities.notifications.WorksheetDetails
import air.ltm.Ireadarabic.pdf.PdfViewerActivity
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.AppUtils
import app.dispatch.ClickActionListener
import app.enums.AssignmentTask
import app.enums.AssignmentType
import app.layout.DetailCardBinding
import app.layout.RootOnlyBinding
import app.widget.CardLayoutParams
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap
import java.util.Locale

/**
 * Passes list and text to LoadMoreAdapter with Assignment as the item class, replacing a null text
 * with an empty string. type and isCompleted describe the list being shown and steer status
 * normalisation and the extra rows for write and record tasks. owner may be null here, but onClick
 * requires it.
 */
class AssignmentAdapter(
    context: BaseActivity,
    list: ArrayList<Any?>?,
    text: String?,
    type: String,
    isCompleted: String,
    owner: AssignmentListFragment?
) : LoadMoreAdapter(
    context, list, text ?: "", Assignment::class.java
), View.OnClickListener {

    /**
     * When true, cards show the separator layout, drop the divider frame on the last row and keep
     * only an end margin. When false, cards get equal start and end margins.
     */
    var showSeparators: Boolean = false
    /**
     * Used for getCurrentLanguage and appPreferences while binding.
     */
    val activity = context
    /**
     * List type: any non-empty value turns on status normalisation, and together with
     * completionStatus it decides whether write and record tasks get their extra row.
     */
    val type = type
    /**
     * Compared alongside type while binding: the pair "active" and "not_done" hides the extra rows
     * for every book task.
     */
    val completionStatus = isCompleted
    /**
     * Fragment that onClick goes through to start screens and load data. Its status, isCompleted
     * and folderMode are also read when deciding the lock flag for worksheets and uploaded
     * content.
     */
    val owner = owner

    /**
     * Fallback written into a worksheet's teacherId when the parsed value is null or empty.
     */
    var defaultText = ""

    init {
        SparseArray<Any>()
        Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }


    companion object {
        /**
         * Uppercases the task with the default locale, maps it to an AssignmentTask and sets
         * iconThree to that task's drawable. Matching is case-insensitive: "write_story" becomes
         * WRITE_STORY and gets ic_write_story. An unmatched task, such as "uploaded_content" or an
         * empty string, returns UNKNOWN and leaves the icon as the caller last set it. This is how
         * uploaded content keeps its cloud icon.
         */
        fun bindTaskIcon(task: String, itemBinding: DetailCardBinding): AssignmentTask {

            var assignmentTask = AssignmentTask.UNKNOWN
            val normalizedTask = task.uppercase(Locale.getDefault())
            when (normalizedTask) {
                "READ" -> {
                    assignmentTask = AssignmentTask.READ
                    itemBinding.iconThree.setImageResource(R.drawable.ic_book)
                }

                "LISTEN" -> {
                    assignmentTask = AssignmentTask.LISTEN
                    itemBinding.iconThree.setImageResource(R.drawable.ic_headset)
                }

                "QUIZ" -> {
                    assignmentTask = AssignmentTask.QUIZ
                    itemBinding.iconThree.setImageResource(R.drawable.ic_new_quiz)
                }

                "RECORD" -> {
                    assignmentTask = AssignmentTask.RECORD
                    itemBinding.iconThree.setImageResource(R.drawable.ic_recorder)
                }

                "WORKSHEET" -> {
                    assignmentTask = AssignmentTask.WORKSHEET
                    itemBinding.iconThree.setImageResource(R.drawable.ic_worksheet)
                }

                "VIDEO" -> {
                    assignmentTask = AssignmentTask.VIDEO
                    itemBinding.iconThree.setImageResource(R.drawable.ic_video)
                }

                "WRITE_STORY" -> {
                    assignmentTask = AssignmentTask.WRITE_STORY
                    itemBinding.iconThree.setImageResource(R.drawable.ic_write_story)
                }

                else -> {}
            }
            return assignmentTask
        }
    }

    /**
     * Counts every row, a trailing loading row included. items must be non-null here, because the
     * !! throws otherwise.
     */
    override fun getItemCount(): Int = items?.size!!

    /**
     * Returns 0, the loading-row type, only for the last position while loading is set. For
     * example, with 6 items and loading on, position 5 is a loading row and positions 0 to 4 use
     * itemType. onCreateViewHolder keys its layout on the same 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (loading && items?.size?.let { it - 1 } == position) 0 else itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder must be a BindingViewHolder. The position is recorded even for the loading
        // row.
        val viewHolder = holder as BindingViewHolder
        viewHolder.itemPosition = position

        // Loading rows carry no assignment and are left as inflated.
        if (getItemViewType(position) != 0) {
            val item: Assignment? = items?.get(position) as Assignment?

            if (item != null) {
                val itemBinding = viewHolder.binding as DetailCardBinding
                val labelOne = itemBinding.labelOne
                // Local names do not match the binding: labelThree here is the binding's
                // labelFour, and labelFour is its labelEight. itemBinding.labelThree, used in the
                // status block below, is a separate view.
                val labelThree = itemBinding.labelFour
                val labelFour = itemBinding.labelEight
                val separators = itemBinding.layoutThree
                val bg = itemBinding.layoutOne
                val frame = itemBinding.frame
                val row = itemBinding.row
                val tvInstruction = itemBinding.labelSix
                val tvReadMode = itemBinding.labelSeven
                val tvAiCommentPop = itemBinding.labelNine
                val tvStatus = itemBinding.labelFive
                val taskIcon = itemBinding.iconOne
                val wandIcon = itemBinding.iconTwo
                val typeIcon = itemBinding.iconThree


                // Plain title first; it is replaced by the combined title once the content details
                // parse.
                labelOne.text = item.title.toString()

                // addition_ts holds seconds since the epoch, so it is scaled by 1000 to
                // milliseconds: "86400" becomes 86,400,000 ms. Null or empty gives an empty label,
                // while non-numeric text throws from toLong. The formatter uses the device's
                // default time zone.
                val addedDate: String = item.addition_ts?.takeIf { it.isNotEmpty() }?.let {
                    val date = Date().apply { time = it.toLong() * 1000L }
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date)
                } ?: ""
                labelThree.text = addedDate

                // Same timestamp as the date label, shown as 12-hour clock time with an English AM
                // or PM marker.
                val addedTime: String = item.addition_ts?.takeIf { it.isNotEmpty() }?.let {
                    val date = Date().apply { time = it.toLong() * 1000L }
                    SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date)
                } ?: ""
                labelFour.text = addedTime

                val margin = context.resources.getDimension(R.dimen.view_margin).toInt()
                // A fresh params object is built on every bind, so margins from a recycled card's
                // earlier layout never carry over.
                val cardLayout: ViewGroup.MarginLayoutParams = CardLayoutParams(-1)
                if (showSeparators) {
                    separators.visibility = View.VISIBLE

                    val itemsSize = items?.size ?: 0
                    // Hides the divider frame only under the last row. itemsSize counts a trailing
                    // loading row too, so while loading, the last assignment still shows its
                    // frame.
                    if (position == itemsSize - 1) {
                        frame.visibility = View.GONE
                    } else {
                        frame.visibility = View.VISIBLE
                    }
                    cardLayout.marginEnd = margin
                    cardLayout.marginStart = 0
                } else {
                    separators.visibility = View.GONE
                    cardLayout.setMargins(margin, 0, margin, 0)
                }
                bg.layoutParams = cardLayout

                // Rewrites the item's own status in the list, so later binds and clicks see the
                // new value. active becomes done when completed is "1" and not_done otherwise;
                // archive becomes done when completed is "1". done and not_done match neither
                // case, so rebinding leaves them alone. With an empty type, statuses stay as
                // received.
                if (!type.isNullOrEmpty()) {
                    if (item.assignment_status == "active") {
                        if (item.completed == "1") {
                            item.assignment_status = "done"
                        } else {
                            item.assignment_status = "not_done"
                        }
                    } else if (item.assignment_status == "archive") {
                        if (item.completed == "1") {
                            item.assignment_status = "done"
                        } else {
                            item.assignment_status = "archive"
                        }
                    }
                }

                // A recycled card keeps the previous row's visibility, so every optional view
                // starts hidden and only the branches below show what this item needs.
                row.visibility = View.GONE
                tvInstruction.visibility = View.GONE
                tvReadMode.visibility = View.GONE
                tvAiCommentPop.visibility = View.GONE
                tvStatus.visibility = View.GONE
                wandIcon.visibility = View.GONE
                taskIcon.visibility = View.GONE
                // So is the card's type tag: a card that no branch below binds ignores its clicks.
                bg.setTag(R.id.item_type_id, AssignmentType.UNKNOWN)

                // Maps the task, case-insensitively, to the kind of content behind it. "quiz" and
                // "record" both open a book, so they share the BOOK branch. A null, empty or
                // unmatched task stays UNKNOWN, and that card gets no click listener or tags from
                // the branches below.
                val assignmentTask = item.assignment_task ?: ""
                val taskType = if (assignmentTask.isEmpty()) {
                    AssignmentType.UNKNOWN
                } else {
                    when (assignmentTask.uppercase(Locale.getDefault())) {
                        "READ", "LISTEN", "QUIZ", "WRITE_STORY", "RECORD" -> AssignmentType.BOOK
                        "WORKSHEET" -> AssignmentType.WORKSHEET
                        "VIDEO" -> AssignmentType.VIDEO
                        "UPLOADED_CONTENT" -> AssignmentType.UPLOADED_CONTENT
                        else -> AssignmentType.UNKNOWN
                    }
                }

                when (taskType) {
                    AssignmentType.BOOK -> {
                        // contentInfo is a JSON string. A null string gives null details, which
                        // leaves the card with its plain title and no click handling; malformed
                        // JSON throws.
                        val bookDetails: BookDetails? =
                            Gson().fromJson(item.contentInfo, BookDetails::class.java)
                        if (bookDetails != null) {
                            labelOne.text = AppUtils.buildSpannableString(
                                false,
                                item.title,
                                bookDetails.getTitle(),
                                context
                            )
                            // Set before bindTaskIcon, so an unmatched task keeps the book icon
                            // while a matched task overwrites it with its own.
                            typeIcon.setImageResource(R.drawable.ic_book)
                            bg.setOnClickListener(this)
                            // These three tags are what onClick reads back: the content kind, the
                            // parsed details, and the task returned by bindTaskIcon.
                            bg.setTag(R.id.item_type_id, AssignmentType.BOOK)
                            bg.setTag(R.id.param_item, bookDetails)
                            bg.setTag(
                                R.id.task_type,
                                bindTaskIcon(item.assignment_task ?: "", itemBinding)
                            )

                            // Extra rows are skipped only for the active list of unfinished
                            // assignments; every other combination goes on to the task check.
                            if (type != "active" || completionStatus != "not_done") {
                                // Exact lowercase comparison, unlike the case-insensitive mapping
                                // above, so only "write_story" and "record" reach the extra rows.
                                if (item.assignment_task == "write_story" || item.assignment_task == "record") {

                                    // Archived write and record tasks show the instruction row,
                                    // with a label naming either AI correction or manual tasks,
                                    // but never the AI comment or a status message.
                                    if (item.assignment_status == "archive") {
                                        row.visibility = View.VISIBLE
                                        tvInstruction.visibility = View.VISIBLE
                                        tvReadMode.visibility = View.VISIBLE

                                        if (item.correction_method == "ai") {
                                            taskIcon.visibility = View.VISIBLE
                                            tvReadMode.text = context.getString(R.string.assignment)
                                        } else {
                                            taskIcon.visibility = View.GONE
                                            tvReadMode.text = context.getString(R.string.tasks)
                                        }

                                        tvAiCommentPop.visibility = View.GONE
                                        wandIcon.visibility = View.GONE
                                        tvStatus.visibility = View.GONE

                                    } else if (item.assignment_status == "done") {
                                        // Finished tasks add the AI comment link and wand when
                                        // correction is by AI. The ai_status checks further down
                                        // can hide them again and show a status message instead.
                                        row.visibility = View.VISIBLE
                                        tvInstruction.visibility = View.VISIBLE
                                        tvReadMode.visibility = View.VISIBLE

                                        if (item.correction_method == "ai") {
                                            taskIcon.visibility = View.VISIBLE
                                            tvReadMode.text = context.getString(R.string.assignment)
                                            tvAiCommentPop.visibility = View.VISIBLE
                                            wandIcon.visibility = View.VISIBLE

                                            // The wand keeps its drawn direction for Arabic and is
                                            // turned 180 degrees for every other language.
                                            if (activity.getCurrentLanguage() == "ar") {
                                                wandIcon.rotation = 0f
                                            } else {
                                                wandIcon.rotation = 180f
                                            }
                                        } else {
                                            taskIcon.visibility = View.GONE
                                            tvReadMode.text = context.getString(R.string.tasks)
                                            tvAiCommentPop.visibility = View.GONE
                                            wandIcon.visibility = View.GONE
                                        }

                                        // Each failure status swaps the AI comment and wand for a
                                        // fixed message; the three cases differ only in the string
                                        // shown.
                                        if (item.ai_status == "failed_record") {
                                            tvAiCommentPop.visibility = View.GONE
                                            wandIcon.visibility = View.GONE
                                            tvStatus.visibility = View.VISIBLE
                                            tvStatus.text =
                                                context.getString(R.string.app_ai_failed_record)
                                        } else if (item.ai_status == "failed_write") {
                                            tvAiCommentPop.visibility = View.GONE
                                            wandIcon.visibility = View.GONE
                                            tvStatus.visibility = View.VISIBLE
                                            tvStatus.text = context.getString(R.string.app_ai_failed_write)
                                        } else if (item.ai_status == "failed") {
                                            tvAiCommentPop.visibility = View.GONE
                                            wandIcon.visibility = View.GONE
                                            tvStatus.visibility = View.VISIBLE
                                            tvStatus.text =
                                                context.getString(R.string.app_ai_failed)
                                        } else if (item.ai_status == "pending" || item.ai_status == "waiting_approval") {
                                            // For pending or waiting_approval, AI-corrected work
                                            // shows a waiting message in place of the comment
                                            // link.
                                            if (item.correction_method == "ai") {
                                                tvAiCommentPop.visibility = View.GONE
                                                wandIcon.visibility = View.GONE
                                                tvStatus.visibility = View.VISIBLE
                                                tvStatus.text =
                                                    context.getString(R.string.app_ai_waiting)
                                            } else {
                                                tvStatus.visibility = View.GONE
                                                // Taps on the comment view go to ClickActionListener
                                                // with this item, not to this adapter's onClick,
                                                // which handles only layout_one.
                                                tvAiCommentPop.setOnClickListener(
                                                    ClickActionListener(
                                                        item,
                                                        10,
                                                        this
                                                    )
                                                )
                                            }
                                        } else {
                                            // Any other ai_status, null included, keeps the
                                            // comment visibility chosen above and wires its click.
                                            tvStatus.visibility = View.GONE
                                            tvAiCommentPop.setOnClickListener(
                                                ClickActionListener(
                                                    item,
                                                    10,
                                                    this
                                                )
                                            )
                                        }
                                    } else {
                                        // Statuses other than archive and done, such as not_done,
                                        // show none of the extra views. This branch and the two
                                        // below restate the reset made before the type switch.
                                        row.visibility = View.GONE
                                        tvInstruction.visibility = View.GONE
                                        tvReadMode.visibility = View.GONE
                                        tvAiCommentPop.visibility = View.GONE
                                        tvStatus.visibility = View.GONE
                                        wandIcon.visibility = View.GONE
                                        taskIcon.visibility = View.GONE
                                    }
                                } else {
                                    row.visibility = View.GONE
                                    tvInstruction.visibility = View.GONE
                                    tvReadMode.visibility = View.GONE
                                    tvAiCommentPop.visibility = View.GONE
                                    tvStatus.visibility = View.GONE
                                    wandIcon.visibility = View.GONE
                                    taskIcon.visibility = View.GONE
                                }
                            } else {
                                row.visibility = View.GONE
                                tvInstruction.visibility = View.GONE
                                tvReadMode.visibility = View.GONE
                                tvAiCommentPop.visibility = View.GONE
                                tvStatus.visibility = View.GONE
                                wandIcon.visibility = View.GONE
                                taskIcon.visibility = View.GONE
                            }
                        }
                    }

                    AssignmentType.VIDEO -> {
                        // Video cards get the same three tags. A "video" task makes bindTaskIcon
                        // set ic_video again.
                        val videoDetails: VideoDetails? =
                            Gson().fromJson(item.contentInfo, VideoDetails::class.java)
                        if (videoDetails != null) {
                            labelOne.text = AppUtils.buildSpannableString(
                                false,
                                item.title, videoDetails.videoTitle, context
                            )
                            typeIcon.setImageResource(R.drawable.ic_video)
                            bg.setOnClickListener(this)
                            bg.setTag(R.id.item_type_id, AssignmentType.VIDEO)
                            bg.setTag(R.id.param_item, videoDetails)
                            bg.setTag(
                                R.id.task_type,
                                bindTaskIcon(item.assignment_task ?: "", itemBinding)
                            )
                        }
                    }

                    AssignmentType.WORKSHEET -> {
                        val worksheetDetails: WorksheetDetails? =
                            Gson().fromJson(item.contentInfo, WorksheetDetails::class.java)
                        if (worksheetDetails != null) {
                            // The details are parsed afresh on each bind, so the normalised status
                            // and completed flag are copied in here. onClick's folder lock and the
                            // opened screens read them from this object.
                            worksheetDetails.assignmentStatus = item.assignment_status
                            worksheetDetails.completed = item.completed
                            labelOne.text = AppUtils.buildSpannableString(
                                false,
                                item.title,
                                worksheetDetails.workSheetName,
                                context
                            )

                            // Only a null or empty teacherId is replaced; any other value, "0"
                            // included, is kept.
                            if (worksheetDetails.teacherId.isNullOrEmpty()) {
                                worksheetDetails.teacherId = defaultText
                            }

                            typeIcon.setImageResource(R.drawable.ic_worksheet)
                            bg.setOnClickListener(this)
                            bg.setTag(R.id.item_type_id, AssignmentType.WORKSHEET)
                            bg.setTag(R.id.param_item, worksheetDetails)
                            bg.setTag(
                                R.id.task_type,
                                bindTaskIcon(item.assignment_task ?: "", itemBinding)
                            )
                        }
                    }

                    AssignmentType.UPLOADED_CONTENT -> {
                        val uploadedContent: UploadedContent? =
                            Gson().fromJson(item.contentInfo, UploadedContent::class.java)
                        if (uploadedContent != null) {
                            labelOne.text = AppUtils.buildSpannableString(
                                false,
                                item.title,
                                uploadedContent.fileName,
                                context
                            )
                            // Copied for the same reason as for worksheets: onClick's folder lock
                            // checks this object's assignment_status.
                            uploadedContent.assignment_status = item.assignment_status
                            uploadedContent.completed = item.completed
                            // Uploaded content keeps this cloud icon, because bindTaskIcon has no
                            // case for its task and leaves the icon unchanged.
                            typeIcon.setImageResource(R.drawable.ic_cloud_assignment)
                            bg.setOnClickListener(this)
                            bg.setTag(R.id.item_type_id, AssignmentType.UPLOADED_CONTENT)
                            bg.setTag(R.id.param_item, uploadedContent)
                            bg.setTag(
                                R.id.task_type,
                                bindTaskIcon(item.assignment_task ?: "", itemBinding)
                            )
                        }
                    }

                    else -> {}
                }

                // Styles the status strip from the possibly rewritten status. archive and done
                // differ only in the icon, and only not_done shows the due date and status text
                // labels.
                when (item.assignment_status) {
                    "archive" -> {
                        itemBinding.iconFour.setImageResource(R.drawable.ic_done)
                        itemBinding.labelTwo.visibility = View.GONE
                        itemBinding.labelThree.visibility = View.GONE
                        itemBinding.layoutTwo.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.assignment_bg_grey
                            )
                        )
                        itemBinding.layoutTwo.setStroke(
                            ContextCompat.getColor(
                                context,
                                R.color.assignment_bg_grey
                            )
                        )
                    }

                    "done" -> {
                        itemBinding.iconFour.setImageResource(R.drawable.ic_done_out)
                        itemBinding.labelTwo.visibility = View.GONE
                        itemBinding.labelThree.visibility = View.GONE
                        itemBinding.layoutTwo.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.assignment_bg_grey
                            )
                        )
                        itemBinding.layoutTwo.setStroke(
                            ContextCompat.getColor(
                                context,
                                R.color.assignment_bg_grey
                            )
                        )
                    }

                    "not_done" -> {
                        itemBinding.iconFour.setImageResource(R.drawable.ic_done)
                        val notDoneStr = context.resources.getString(R.string.assignment_not_done)
                        itemBinding.labelTwo.visibility = View.VISIBLE
                        itemBinding.labelThree.visibility = View.VISIBLE
                        itemBinding.layoutTwo.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.assignment_brd_red
                            )
                        )
                        itemBinding.layoutTwo.setStroke(
                            ContextCompat.getColor(
                                context,
                                R.color.assignment_bg_red
                            )
                        )

                        val dateText = context.getString(R.string.due_date)
                        val addTs = item.addition_ts
                        val expirationDays = item.expiration_days
                        val addTsLong = addTs?.toLong()
                        val expirationDaysLong = expirationDays?.toLong()
                        // The due date is addition_ts plus expiration_days whole days, in seconds:
                        // 1,000,000 plus 7 days is 1,000,000 + 7 × 86,400 = 1,604,800, then scaled
                        // to milliseconds for formatting. Both fields must be set on not_done
                        // items, because a null throws at the !! and non-numeric text throws at
                        // toLong.
                        val finalDayTs = addTsLong!! + expirationDaysLong!! * 24 * 60 * 60
                        val dueDate = SimpleDateFormat(
                            "dd/MM/yyyy",
                            Locale.ENGLISH
                        ).format(finalDayTs * 1000L)
                        itemBinding.labelTwo.text = "$dateText $dueDate"

                        if (!TextUtils.isEmpty(item.status_text)) {

                            // Language here comes from the stored "language" preference, not from
                            // getCurrentLanguage as for the wand. English puts the status text
                            // before the current-date label, and every other language puts it
                            // after.
                            val currentLanguage =
                                activity.appPreferences.getString("language")

                            val currentDate = context.getString(R.string.title_current_date)
                            val label = if (currentLanguage == "en") {
                                "${item.status_text} $currentDate"
                            } else {
                                "$currentDate ${item.status_text}"
                            }
                            itemBinding.labelThree.text = label
                            itemBinding.labelThree.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE rather than GONE keeps the label's space in the layout.
                            itemBinding.labelThree.visibility = View.INVISIBLE
                        }
                    }

                    else -> {}
                }
            }
        }
    }


    override fun onClick(v: View?) {
        // Only the card background, wired during binding, is handled here; any other view is
        // ignored.
        if (v != null && v.id == R.id.layout_one) {

            val type = v.getTag(R.id.item_type_id) as AssignmentType

            // UNKNOWN is checked before the other tags are read, because such a card may hold
            // stale param_item and task_type tags from a recycled row, or none at all.
            if (type == AssignmentType.UNKNOWN) return

            // Both casts need the tags set during binding; a missing tag makes the cast throw.
            val taskType: AssignmentTask = v.getTag(R.id.task_type) as AssignmentTask
            val mDetail: NotificationDetails = v.getTag(R.id.param_item) as NotificationDetails
            // Throws when the adapter was built without a fragment, and smart-casts owner to
            // non-null for all branches below.
            owner!!

            when (type) {
                AssignmentType.BOOK -> {
                    // fails early when the presenter is not initialised
                    owner.presenter
                    val details = mDetail as BookDetails
                    // Copies the notification's book fields into a Book for the owner to open.
                    // getTitle must be non-null because of the !!.
                    val book = Book()
                    book.book_id = details.getBookId()
                    book.book_image = details.getBookImage()
                    book.allow_read = details.getAllowRead()
                    book.allow_listen = details.getAllowListen()
                    book.book_orientation = details.getBookOrientation()
                    book.publisher_id = details.getPublisherId()
                    book.publisher_name = details.getPublisherName()
                    book.author_id = details.getAuthorId()
                    book.author_name = details.getAuthorName()
                    book.book_category_id = details.getBookCategoryId()
                    book.is_article = details.getArticle()
                    book.title = details.getTitle()!!
                    book.read = details.getRead()
                    book.listen = details.getListen()
                    book.read_url = details.getReadUrl()
                    book.listen_url = details.getListenUrl()
                    book.quiz_url = details.getQuizUrl()
                    book.ai_assignment = details.getAiAssignment()

                    // A quiz on a book the student has neither read nor listened to (neither flag
                    // is "1") does not open directly. Instead, the book is kept on owner.book, a
                    // loading dialog is shown, and its progress is requested through the
                    // presenter.
                    if (taskType == AssignmentTask.QUIZ && book.read != "1" && book.listen != "1") {
                        owner.book = book
                        owner.mContext?.showLoadingDialog()
                        owner.presenter
                            .getBookProgress(book.book_id ?: "", owner.mContext.getStudentToken())
                    } else {
                        // Quizzes always open in landscape; otherwise orientation is compared
                        // case-insensitively, so "landscape" counts too. For example, LISTEN on a
                        // portrait book opens in portrait, not in read mode, not as a quiz, and
                        // with no fragment mode.
                        val landscape = (book.book_orientation ?: "").uppercase(Locale.getDefault()) ==
                            "LANDSCAPE" || taskType == AssignmentTask.QUIZ
                        // READ and RECORD open in read mode; WRITE_STORY alone gets the "write"
                        // fragment mode.
                        val isReadMode =
                            taskType === AssignmentTask.READ || taskType === AssignmentTask.RECORD
                        val isArticle = details.getArticle() == "1"
                        val bookDescription = details.getDescription()
                        val contentUrl = owner.buildBookUrl(book, taskType.key)
                        val fragmentMode: String? =
                            if (taskType === AssignmentTask.WRITE_STORY) "write" else null

                        // getDescription must be non-null because of the !!, while book_id falls
                        // back to an empty string.
                        owner.openBook(
                            book, book.getBookTitle(), contentUrl,
                            landscape,
                            isReadMode, book.book_id ?: "",
                            taskType === AssignmentTask.QUIZ,
                            isArticle,
                            bookDescription!!, fragmentMode
                        )

                    }
                }

                AssignmentType.VIDEO -> {
                    // fails early when the presenter is not initialised
                    owner.presenter
                    val videoDetails: VideoDetails = mDetail as VideoDetails
                    val videoItem = VideoItem()
                    videoItem.setVideoId(videoDetails.videoId)
                    videoItem.setVideoTitle(videoDetails.videoTitle)
                    videoItem.setVideoFileName(videoDetails.videoFileName)
                    videoItem.video_category_id = videoDetails.videoCategoryId

                    val launchPlayerIntent =
                        Intent(owner.mContext, VideoPlayerActivityNew::class.java)

                    launchPlayerIntent.putExtra("Module", "Assignment")
                    // The player URL is owner.videoUrl followed directly by the file name, with no
                    // separator added, so the prefix must supply any slash.
                    launchPlayerIntent.putExtra("url", owner.videoUrl + videoItem.video_file_name)
                    launchPlayerIntent.putExtra("video_id_tag", videoItem.video_id)
                    launchPlayerIntent.putExtra(
                        "VIDEO_CATEGORY_ID_TAG",
                        videoItem.video_category_id
                    )
                    // The whole VideoItem also travels in the intent, beside its id and category.
                    launchPlayerIntent.putExtra("ST_VIDEO_ITEM_TAG", videoItem)

                    owner.mContext.startActivity(launchPlayerIntent)
                }

                AssignmentType.WORKSHEET -> {
                    val worksheetDetails: WorksheetDetails = mDetail as WorksheetDetails

                    val mitermKetabId = worksheetDetails.mauthorId
                    // A worksheet with a non-empty mauthorId other than "0" opens in
                    // WorksheetPrevActivity, which gets the owner's previewUrl as DOMAIN only when
                    // one is set. Every other worksheet goes to the PDF viewer with a lock flag.
                    if (!mitermKetabId.isNullOrEmpty()&&
                        worksheetDetails.mauthorId!="0"){
                        val launchNewPdfIntent = Intent(owner.mContext, WorksheetPrevActivity::class.java)
                        launchNewPdfIntent.putExtra("CONTENT_ITEM", worksheetDetails)
                        launchNewPdfIntent.putExtra("Module", "Assignment")
                        if (!owner.previewUrl.isNullOrEmpty())
                            launchNewPdfIntent.putExtra("DOMAIN", owner.previewUrl)
                        owner.mContext.startActivity(launchNewPdfIntent)
                    }
                    else{
                        val launchPdfIntent = Intent(owner.mContext, PdfViewerActivity::class.java)
                        launchPdfIntent.putExtra("CONTENT_ITEM", worksheetDetails)

                        val worksheetCompledLock =
                            owner.status == "active" && owner.isCompleted == "not_done"

                        val firstActiveFolderLock =
                            owner.folderMode && worksheetDetails.assignmentStatus == "not_done"

                        // The PDF viewer is told the worksheet is not completed when the owner's
                        // list is active and not_done, or when the owner is in folder mode and
                        // this worksheet's copied status is not_done. With folderMode on, a "done"
                        // status and an archive list, both locks are false.
                        val isNotCompleted = worksheetCompledLock || firstActiveFolderLock

                        launchPdfIntent.putExtra("isNotCompleted", isNotCompleted)

                        launchPdfIntent.putExtra("CONTENT_TYPE", "WORKSHEET")
                        launchPdfIntent.putExtra("SERVING_URL", owner.worksheetUrl)
                        owner.mContext.startActivity(launchPdfIntent)
                    }
                }

                AssignmentType.UPLOADED_CONTENT -> {
                    val content = mDetail as UploadedContent
                    val intent = Intent(owner.mContext, UploadedContentViewerActivity::class.java)

                    val worksheetCompLock =
                        owner.status == "active" && owner.isCompleted == "not_done"
                    val firstActiveFolderLock =
                        (owner.folderMode && content.assignment_status == "not_done")
                    // Same two locks as the worksheet PDF path, using the status copied onto the
                    // content during binding; uploaded content has no preview branch.
                    val isNotCompleted = worksheetCompLock || firstActiveFolderLock

                    intent.putExtra("isNotCompleted", isNotCompleted)
                    intent.putExtra("CONTENT_ITEM", content)
                    owner.mContext.startActivity(intent)
                }

                else -> {}
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, typeViewId: Int): RecyclerView.ViewHolder {
        var returnValue: RecyclerView.ViewHolder
        // Type 0 from getItemViewType gets the root-only layout for the loading row, and every
        // other type inflates detail_card. attachToRoot is false because RecyclerView adds the
        // view itself. Both layouts are wrapped in ApiRequestWrapper, which onBindViewHolder casts
        // to BindingViewHolder.
        if (typeViewId == 0) {
            val binding = RootOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            returnValue = ApiRequestWrapper(binding)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.detail_card, parent, false)
            val binding = DetailCardBinding.bind(view)
            returnValue = ApiRequestWrapper(binding)
        }
        return returnValue
    }
}
