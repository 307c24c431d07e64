/*
 * Holds a student's own story as parsed by Gson: the story's feedback, rating and slider images,
 * the student's class, grade and avatar details, the book it belongs to, and an optional title.
 * Every field is a nullable var, so any section absent from the JSON stays null and callers must
 * check before use.
 */
package air.ltm.Ireadarabic.entities.models.stories

import air.ltm.Ireadarabic.entities.models.books.Book

import com.google.gson.annotations.SerializedName

class StudentOwnStory(
    @SerializedName("my_story")
    var myStory: MyStory?,

    @SerializedName("student_info")
    var studentInfo: StudentInfo?,

    @SerializedName("book_info")
    var book: Book?,

    @SerializedName("story_title")
    var story_title: String? = null
) {

    /**
     * sliderImage is a list of image strings, and the list itself may be null when the key is
     * missing.
     */
    class MyStory(
        @SerializedName("feedback")
        var feedback: String?,

        @SerializedName("rating")
        var rating: String?,

        @SerializedName("slider_image")
        var sliderImage: List<String>?
    )

    /**
     * studentFullName has a default but levelName after it does not, so Kotlin callers must name
     * levelName or pass all nine arguments.
     */
    class StudentInfo(
        @SerializedName("class_name")
        var className: String?,

        @SerializedName("grade_name")
        var gradeName: String?,

        @SerializedName("new_avatar_head")
        var new_avatar_head: String?,

        @SerializedName("new_avatar_full_body")
        var new_avatar_full_body: String?,

        @SerializedName("student_first_name")
        var studentFirstName: String?,

        @SerializedName("student_id")
        var studentId: String?,

        @SerializedName("student_last_name")
        var studentLastName: String?,

        @SerializedName("full_name")
        var studentFullName: String? = null,

        @SerializedName("level_name")
        var levelName: String?
    )
}
