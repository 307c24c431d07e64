/*
 * Wraps one nullable file string as notification details that can travel in an Android Parcel.
 * writeToParcel flattens the string, the CREATOR companion supplies the rebuilding side, and
 * equality and hashing depend on that string alone.
 */
package air.ltm.Ireadarabic.entities.notifications

import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import notifications.parcel.CertificateDetailsCreator

class CertificateDetails(@field:SerializedName("file") val file: String? = null) : NotificationDetails, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(file)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CertificateDetails(file=$file)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertificateDetails) return false

        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int {
        // A null file hashes to 0, which matches equals, where two instances with null files count
        // as equal.
        return file?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR = CertificateDetailsCreator()
    }
}
