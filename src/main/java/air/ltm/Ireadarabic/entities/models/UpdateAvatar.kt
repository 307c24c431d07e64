/*
 * Holds a student's id, full name and new avatar URL, mapped to snake_case JSON keys.
 */
package air.ltm.Ireadarabic.entities.models

import com.google.gson.annotations.SerializedName

class UpdateAvatar(
    @SerializedName("student_full_name")
    val studentFullName: String,
    @SerializedName("student_id")
    val studentId: String,
    @SerializedName("url_avatar_new")
    val urlAvatarNew: String
)
