/*
 * Holds one entry of a notification feed, filled by Gson from JSON keys named in the
 * SerializedName annotations, and each mapped field stays null when its key is absent. Identity
 * rests only on id and notification_key, so items that differ just in read flags, titles or local
 * playback state are equal in sets, maps and list comparisons. The details array is kept as
 * untyped values and turned into a JsonObject on request, one position at a time.
 */
package air.ltm.Ireadarabic.entities.models.notifications

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import app.studentactivity.PlaybackState

/**
 * A single item in a notification feed, parsed from JSON.
 *
 * Two items are equal when their [id] and [notification_key] are equal.
 */
class NotificationItem() {
    @SerializedName("addition_ts")
    val addition_ts: String? = null

    @SerializedName("ai_assignment")
    val ai_assignment: String? = null

    @SerializedName("comment")
    val comment: String? = null

    @SerializedName("content_id")
    val content_id: String? = null

    @SerializedName("duration")
    val duration: String? = null

    @SerializedName("feedback_story")
    val feedback_story: String? = null

    @SerializedName("file")
    val file: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("is_notification_colored")
    val is_notification_colored: String? = null

    /**
     * Declared var, unlike most fields, so the student read flag can be changed on the object
     * after parsing.
     */
    @SerializedName("is_read_by_student")
    var is_read_by_student: String? = null

    @SerializedName("is_read_by_teacher")
    val is_read_by_teacher: String? = null

    @SerializedName("message")
    val message: String? = null

    @SerializedName("message_from")
    val message_from: String? = null

    @SerializedName("message_student_status")
    val message_student_status: String? = null

    @SerializedName("message_teacher_status")
    val message_teacher_status: String? = null

    @SerializedName("message_to")
    val message_to: String? = null

    @SerializedName("student_first_name")
    val student_first_name: String? = null

    @SerializedName("new_avatar_head")
    val new_avatar_head: String? = null

    @SerializedName("details")
    val notificationDetails: ArrayList<Any>? = null

    @SerializedName("notification_key")
    val notification_key: String? = null

    @SerializedName("notification_subtype")
    val notification_subtype: String? = null

    /**
     * The property called notification_title takes the JSON key notification_title_student, while
     * the key notification_title lands in notification_title2 below.
     */
    @SerializedName("notification_title_student")
    var notification_title: String? = null

    @SerializedName("notification_title")
    var notification_title2: String? = null

    @SerializedName("notification_type")
    val notification_type: String? = null

    @SerializedName("rating")
    val rating: String? = null

    @SerializedName("rating_story")
    val rating_story: String? = null

    @SerializedName("recording_file")
    val recording_file: String? = null

    @SerializedName("recording_id")
    val recording_id: String? = null

    @SerializedName("reminder")
    val reminder: String? = null

    @SerializedName("student_avatar")
    val student_avatar: String? = null

    @SerializedName("student_id")
    val student_id: String? = null


    @SerializedName("student_last_name")
    val student_last_name: String? = null

    @SerializedName("teacher_avatar")
    val teacher_avatar: String? = null

    @SerializedName("teacher_id")
    val teacher_id: String? = null

    @SerializedName("teacher_name")
    val teacher_name: String? = null

    @SerializedName("teacher_recording_file")
    val teacher_recording_file: String? = null

    @SerializedName("update_ts")
    val update_ts: String? = null

    /**
     * Has no SerializedName, so Gson can only match it by its field name; it takes no part in
     * equals or hashCode.
     */
    var state: PlaybackState? = null

    /**
     * Built with a string template, so a null part prints as the word null, e.g. first name "A"
     * with no last name gives "A null".
     */
    val studentName: String
    get() = "$student_first_name $student_last_name"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NotificationItem) return false

        if (id != other.id) return false
        if (notification_key != other.notification_key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        // A null part adds 0, so an item with id "1" and a null key hashes to 31 times the hash of
        // "1".
        result = 31 * result + (notification_key?.hashCode() ?: 0)
        return result
    }

    // Converts the detail entry at the given position into a JsonObject.
    fun getNotificationDetailsItem(position: Int): JsonObject {
        // If notificationDetails is null the safe call yields null and !! throws, so this needs a
        // non-null list; an empty list gives an empty JsonObject.
        return if (notificationDetails?.isEmpty()!!){
            JsonObject()
        }else{
            // Re-serialises the element to a JSON tree; position must lie inside the list and the
            // element must be a JSON object, otherwise the index or asJsonObject call throws.
            Gson().toJsonTree(notificationDetails!![position]).asJsonObject
        }
    }
}
