/*
 * Wraps the list returned under the avatar_list key. Each nested Avatar holds its values as
 * strings, including is_default, so callers compare text rather than a boolean.
 */
package air.ltm.Ireadarabic.entities.models.avatar

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Avatars(
    @SerializedName("avatar_list")
    val avatarList: ArrayList<Avatar>
) {
    class Avatar(
        @SerializedName("addition_ts")
        val additionTs: String,
        @SerializedName("avatar_id")
        val avatarId: String,
        @SerializedName("is_default")
        val isDefault: String,
        @SerializedName("serving_url")
        val servingUrl: String,
        @SerializedName("status")
        val status: String
    )
}
