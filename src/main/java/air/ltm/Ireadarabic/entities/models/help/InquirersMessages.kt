/*
 * Holds a parsed help-message response. Gson maps the JSON array under the key "message" into a
 * list of Message records, one per array element. Each record's fields are filled from the exact
 * keys named in its SerializedName annotations.
 */
package air.ltm.Ireadarabic.entities.models.help

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is singular while the property is plural, and only the annotation ties them
 * together. Renaming the property leaves parsing unchanged, but editing the key string stops the
 * list from being filled.
 */
class InquirersMessages(@SerializedName("message") val messages: ArrayList<Message>) {

    /**
     * Every identifier and timestamp is declared as a String, so callers parse numbers themselves.
     * messageText reads the clean_message_text key. The workSheet keys are mixed-case and must
     * match exactly. attachments is List<Any>, so Gson fills it with its generic types, such as
     * maps for objects and Double for numbers. Only new_avatar_head is nullable, and it defaults
     * to null.
     */
    data class Message(@SerializedName("attachments") val attachments: List<Any>,
                       @SerializedName("book_id") val bookId: String,
                       @SerializedName("class_id") val classId: String,
                       @SerializedName("class_name") val className: String,
                       @SerializedName("freshdesk_conversation_id") val freshdeskConversationId: String,
                       @SerializedName("freshdesk_id") val freshdeskId: String,
                       @SerializedName("help_id") val helpId: String,
                       @SerializedName("level_id") val levelId: String,
                       @SerializedName("message_addition_ts") val messageAdditionTs: String,
                       @SerializedName("message_display_status") val messageDisplayStatus: String,
                       @SerializedName("message_id") val messageId: String,
                       @SerializedName("message_receiver") val messageReceiver: String,
                       @SerializedName("message_sender") val messageSender: String,
                       @SerializedName("message_status") val messageStatus: String,
                       @SerializedName("message_student_status") val messageStudentStatus: String,
                       @SerializedName("message_subject") val messageSubject: String,
                       @SerializedName("message_teacher_status") val messageTeacherStatus: String,
                       @SerializedName("clean_message_text") val messageText: String,
                       @SerializedName("message_type") val messageType: String,
                       @SerializedName("receiver_id") val receiverId: String,
                       @SerializedName("sender_id") val senderId: String,
                       @SerializedName("sender_name") val senderName: String,
                       @SerializedName("video_category_id") val videoCategoryId: String,
                       @SerializedName("video_id") val videoId: String,
                       @SerializedName("workSheet_category_id") val workSheetCategoryId: String,
                       @SerializedName("workSheet_id") val workSheetId: String,
                       @SerializedName("new_avatar_head") val new_avatar_head:String?=null)
}
