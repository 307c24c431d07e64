package air.ltm.Ireadarabic.stories.common

import android.os.Parcel
import android.os.Parcelable
import app.parcel.UniversalParcelCreator

/**
 * An action on a story, posted on the event bus between the story screens and the landing page.
 * actionType says what happened (for example 1 delete confirmed, 2 delete asked, 6 views sheet
 * closed) and actionData carries the story id it concerns.
 */
class StoriesActions(val actionType: Int, val actionData: String?) : Parcelable {

    /** Written in the order UniversalParcelCreator kind 26 reads: the type, then the data. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actionType)
        parcel.writeString(actionData)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesActions> =
            UniversalParcelCreator(26) as Parcelable.Creator<StoriesActions>
    }
}
