/*
 * Models the avatar list that Gson reads from avatar_list. Each entry carries its id, serving URL,
 * addition timestamp, default flag and status, all as strings.
 */
package air.ltm.Ireadarabic.entities.models

import com.google.gson.annotations.SerializedName

class Avatars(@SerializedName("avatar_list") val avatarList: ArrayList<Avatar>) {
    class Avatar(
        @SerializedName("addition_ts") val additionTs: String,
        @SerializedName("avatar_id") val avatarId: String,
        @SerializedName("is_default") val isDefault: String,
        @SerializedName("serving_url") val servingUrl: String,
        @SerializedName("status") val status: String
    )
}
