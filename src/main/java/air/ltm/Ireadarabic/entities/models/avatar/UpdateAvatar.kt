/*
 * Bundles a student's full name, id and new avatar URL under the snake_case keys that Gson maps
 * them to.
 */
package air.ltm.Ireadarabic.entities.models.avatar

import com.google.gson.annotations.SerializedName

class UpdateAvatar(
    @SerializedName("student_full_name")
    val studentFullName: String,

    @SerializedName("student_id")
    val studentId: String,

    @SerializedName("url_avatar_new")
    val urlAvatarNew: String
)
