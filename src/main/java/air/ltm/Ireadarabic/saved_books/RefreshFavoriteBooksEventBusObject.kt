/*
 * Wraps a single integer code in a Parcelable so it can travel through a Parcel, with a creator
 * shared across types.
 */
package air.ltm.Ireadarabic.saved_books

import android.os.Parcel
import android.os.Parcelable
import app.parcel.UniversalParcelCreator

class RefreshFavoriteBooksEventBusObject(val code: Int) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the code is written, so it is this object's whole parcelled state.
        dest.writeInt(this.code)
    }

    override fun describeContents(): Int {
        // Zero declares no special contents such as file descriptors.
        return 0
    }

    companion object {
        // shared creator; 22 selects this type
        @JvmField
        val CREATOR: Parcelable.Creator<RefreshFavoriteBooksEventBusObject> = UniversalParcelCreator(22) as Parcelable.Creator<RefreshFavoriteBooksEventBusObject>
    }
}
