package air.ltm.Ireadarabic.entities.models.reports

import com.google.gson.annotations.SerializedName

/**
 * One row of a student's activity list (a read, listen, quiz, recording or writing), filled by
 * Gson from the "student_activities" array. Every value arrives as a string; the no-argument
 * constructor also serves as the loading placeholder of the list adapters.
 */
class ActivityItem {
    @SerializedName("book_id") var book_id: String? = null
    @SerializedName("book_title") var book_title: String? = null
    @SerializedName("book_image") var book_image: String? = null
    @SerializedName("book_orientation") var book_orientation: String? = null
    @SerializedName("book_category_id") var book_category_id: String? = null
    @SerializedName("publisher_id") var publisher_id: String? = null
    @SerializedName("author_id") var author_id: String? = null
    @SerializedName("allow_read") var allow_read: String? = null
    @SerializedName("allow_listen") var allow_listen: String? = null
    @SerializedName("is_article") var is_article: String? = null
    @SerializedName("article_audio") var article_audio: String? = null
    @SerializedName("activity_title_mobile") var activity_title_mobile: String? = null
    @SerializedName("progress_type") var progress_type: String? = null
    @SerializedName("progress_end_ts") var progress_end_ts: String? = null
    @SerializedName("recording_file") var recording_file: String? = null
    @SerializedName("recording_end_ts") var recording_end_ts: String? = null
    @SerializedName("duration") var duration: String? = null
    /** Playback state of this row's recording in the activity list; never sent or received. */
    @Transient var state: app.studentactivity.PlaybackState? = null
    @SerializedName("rating") var rating: String? = null
    @SerializedName("is_sent") var is_sent: String? = null
    @SerializedName("student_writing_history_id") var student_writing_history_id: String? = null
    @SerializedName("ai_flag") var ai_flag: String? = null
    @SerializedName("ai_response_status") var ai_response_status: String? = null
    @SerializedName("ai_task_id") var ai_task_id: String? = null
    @SerializedName("ai_evaluation_id") var ai_evaluation_id: String? = null
}
