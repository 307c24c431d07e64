/*
 * Maps Gson's reply for a class story feed into nested lists. The top level holds base paths for
 * avatars and stories plus one entry per student. Each entry lists that student's stories, and
 * each story lists its reaction details. The JSON key stories appears at two levels, naming first
 * the student list and then each student's own list.
 */
package air.ltm.Ireadarabic.entities.models.stories

import com.google.gson.annotations.SerializedName

class Stories(
    @SerializedName("avatar_path_url")
    val avatarPathUrl: String?,

    @SerializedName("stories")
    val classStories: List<PelroNix>,

    @SerializedName("story_path_url")
    val storyPathUrl: String?
) {

    /**
     * One student's group; studentId is read as a number here, while Story reads the same key as
     * text.
     */
    class PelroNix(
        @SerializedName("stories")
        val pelroNix: List<Story>,

        @SerializedName("student_id")
        val studentId: Int,

        @SerializedName("new_avatar_head")
        val new_avatar_head: String?,

        @SerializedName("student_first_name")
        val studentFirstName: String?,

        @SerializedName("student_last_name")
        val studentLastName: String?
    )

    /**
     * Gson fills fields by reflection, so a key missing from the JSON leaves even a non-null field
     * such as storyType or reactionDetail holding null.
     */
    class Story(
        @SerializedName("story_icon")
        val storyIcon: String?,

        @SerializedName("story_id")
        val storyId: String?,

        @SerializedName("story_background_color")
        val storyBackgroundColor: String?,

        @SerializedName("student_avatar")
        val studentAvatar: String?,

        @SerializedName("student_id")
        val studentId: String?,

        @SerializedName("student_story_id")
        val studentStoryId: String?,

        @SerializedName("text")
        val text: String?,

        @SerializedName("reaction_detail")
        val reactionDetail: List<ReactionDetail>,

        @SerializedName("viewed")
        val viewed: String?,

        @SerializedName("story_type")
        val storyType: String,

        @SerializedName("new_avatar_head")
        val new_avatar_head: String? = null
    )

    /**
     * One reaction attached to a story; every field is declared as a non-null String.
     */
    class ReactionDetail(
        @SerializedName("lang")
        val lang: String,

        @SerializedName("reaction_id")
        val reactionId: String,

        @SerializedName("story_icon")
        val storyIcon: String,

        @SerializedName("story_image")
        val storyImage: String,

        @SerializedName("story_type")
        val storyType: String,

        @SerializedName("story_type_id")
        val storyTypeId: String,

        @SerializedName("student_story_id")
        val studentStoryId: String,

        @SerializedName("text")
        val text: String
    )

}
