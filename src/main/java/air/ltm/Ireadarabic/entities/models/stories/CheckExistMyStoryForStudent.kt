/*
 * Carries the one my_story_flag value a Gson reply holds, kept as text.
 */
package air.ltm.Ireadarabic.entities.models.stories

import com.google.gson.annotations.SerializedName

class CheckExistMyStoryForStudent(
    @SerializedName("my_story_flag") val my_story_flag: String
)
