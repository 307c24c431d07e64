package air.ltm.Ireadarabic.entities.models.streak

import com.google.gson.annotations.SerializedName

/**
 * The student's login streak: how many days in a row they signed in, and the streak tier they
 * are working towards. Both arrive as strings; the app keeps the last one under "Streak".
 */
class Streak {
    @SerializedName("sequence_login_count")
    var sequence_login_count: String? = null

    @SerializedName("upper_limit")
    var upper_limit: String? = null
}
