/*
 * Models story view data parsed by Gson: an avatar base path, a view count and the reactions left
 * on the story, with each reaction naming a student. Both classes implement Android's Parcelable.
 * Each writeToParcel must put fields into the parcel in the same order that its Parcel constructor
 * reads them back. Each companion CREATOR passes incoming parcels to that constructor.
 */
package air.ltm.Ireadarabic.entities.models.stories

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Data(
    @SerializedName("avatar_path_url")
    val avatarPathUrl: String?,

    @SerializedName("reaction_views")
    val reactionViews: List<ReactionView>,

    @SerializedName("views_count")
    val viewsCount: Int
) : Parcelable {

    // The reaction list is not written to the parcel, so reading one back is not supported.
    constructor(`in`: Parcel) : this(
        `in`.readString(),
        TODO("reactionViews"),
        `in`.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the avatar path and then the count, the two values the Parcel constructor reads,
     * in that order; a null avatar path goes in as a null string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatarPathUrl)
        dest.writeInt(viewsCount)
    }


    class ReactionView(
        @SerializedName("reaction_id")
        val reactionId: String?,

        @SerializedName("student_avatar")
        val studentAvatar: String?,

        @SerializedName("student_first_name")
        val studentFirstName: String?,

        @SerializedName("student_id")
        val studentId: String?,

        @SerializedName("student_last_name")
        val studentLastName: String?,

        @SerializedName("new_avatar_head")
        val new_avatar_head: String?
    ) : Parcelable {

        /**
         * Reads six strings in exactly the order writeToParcel writes them, so reactionId comes
         * first and new_avatar_head last; reordering either side shifts every field into the wrong
         * property.
         */
        constructor(`in`: Parcel) : this(
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(reactionId)
            dest.writeString(studentAvatar)
            dest.writeString(studentFirstName)
            dest.writeString(studentId)
            dest.writeString(studentLastName)
            dest.writeString(new_avatar_head)
        }

        /**
         * Android looks up a static CREATOR field to rebuild the object, and naming the companion
         * CREATOR is what puts its instance there.
         */
        companion object CREATOR : Parcelable.Creator<ReactionView> {
            override fun createFromParcel(parcel: Parcel): ReactionView {
                return ReactionView(parcel)
            }

            /**
             * Returns an array of the requested size holding only nulls, for the framework to
             * fill.
             */
            override fun newArray(size: Int): Array<ReactionView?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same lookup as ReactionView's CREATOR, delegating to the Parcel constructor above.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
