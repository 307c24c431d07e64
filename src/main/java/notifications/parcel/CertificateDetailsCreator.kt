/*
 * Rebuilds CertificateDetails from a Parcel by reading one string, and supplies arrays of nulls of
 * the requested size.
 */
package notifications.parcel

import air.ltm.Ireadarabic.entities.notifications.CertificateDetails
import android.os.Parcel
import android.os.Parcelable

class CertificateDetailsCreator : Parcelable.Creator<CertificateDetails> {
    override fun createFromParcel(parcel: Parcel): CertificateDetails {
        return CertificateDetails(parcel.readString())
    }

    override fun newArray(size: Int): Array<CertificateDetails?> {
        return arrayOfNulls(size)
    }
}
