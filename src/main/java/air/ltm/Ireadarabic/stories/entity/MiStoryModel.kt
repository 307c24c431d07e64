package air.ltm.Ireadarabic.stories.entity

import air.ltm.Ireadarabic.entities.models.commonsettings.Data
import android.os.Parcel
import android.os.Parcelable
import app.parcel2.MiStoryModelCreator

/**
 * One story of a student, as the story strip and the full-screen story pages show it. The
 * constructor takes the values under the names the landing page builds them with; the story pages
 * read them under their display names (the background colour as imageUrl, the student's avatar as
 * profileImageUrl, the story icon as iconUrl, the story text as text, the title bar as title and
 * the button label as buttonText).
 */
class MiStoryModel(
    studentStoryId: String?,
    storyBackgroundColor: String?,
    miUserName: String?,
    token: String?,
    storyIcon: String?,
    title: String?,
    bookName: String?,
    storyTitle: String?,
    val reactions: ArrayList<Data.Reaction>?,
    val isMine: Boolean,
    isViewed: Boolean
) : Parcelable {

    val id: String? = studentStoryId
    val storyId: String? = studentStoryId
    val imageUrl: String? = storyBackgroundColor
    val name: String? = miUserName
    val profileImageUrl: String? = token
    val iconUrl: String? = storyIcon
    val text: String? = title
    val title: String? = bookName
    val buttonText: String? = storyTitle

    /** Whether the student has seen this story; the pages start after the last seen one. */
    var isStorySeen: Boolean = isViewed

    val isViewed: Boolean
        get() = isStorySeen

    /** Written in the order MiStoryModelCreator reads: eight strings, the reactions, two flags. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeString(profileImageUrl)
        parcel.writeString(iconUrl)
        parcel.writeString(text)
        parcel.writeString(title)
        parcel.writeString(buttonText)
        if (reactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reactions.size)
            for (reaction in reactions) {
                reaction.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isMine) 1 else 0)
        parcel.writeInt(if (isStorySeen) 1 else 0)
    }

    override fun describeContents(): Int = 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiStoryModel> = MiStoryModelCreator()
    }
}
