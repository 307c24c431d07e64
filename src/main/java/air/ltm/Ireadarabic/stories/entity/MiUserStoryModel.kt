package air.ltm.Ireadarabic.stories.entity

import android.os.Parcel
import android.os.Parcelable
import app.parcel.UniversalParcelCreator

/**
 * One student of the class story strip with their stories. id is the student's id ("-1" for the
 * placeholder of the signed-in student); items, stories, storyList and userStoryList are the same
 * list under the names its callers use.
 */
class MiUserStoryModel(
    val number: Int,
    val id: String?,
    val userName: String?,
    val items: ArrayList<MiStoryModel>
) : Parcelable {

    val stories: ArrayList<MiStoryModel>
        get() = items

    val storyList: ArrayList<MiStoryModel>
        get() = items

    val userStoryList: ArrayList<MiStoryModel>
        get() = items

    /** Written in the order UniversalParcelCreator kind 28 reads: id, name, the stories, number. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userName)
        parcel.writeInt(items.size)
        for (story in items) {
            story.writeToParcel(parcel, flags)
        }
        parcel.writeInt(number)
    }

    override fun describeContents(): Int = 0


    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<MiUserStoryModel> =
            UniversalParcelCreator(28) as Parcelable.Creator<MiUserStoryModel>
    }
}
