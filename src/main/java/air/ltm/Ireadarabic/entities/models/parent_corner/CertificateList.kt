package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One page of the student's certificates, passed to the certificate list screen.
 */
@Parcelize
class CertificateList(
    @SerializedName("page_number") val page_number: String? = null,
    @SerializedName("list") val list: ArrayList<CertificateItem>? = null
) : Parcelable
