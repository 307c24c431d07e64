package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One certificate the student earned: its title, the file (image) address and the date it was
 * given. The no-argument form is the list's loading row.
 */
@Parcelize
class CertificateItem(
    @SerializedName("title") val title: String? = null,
    @SerializedName("file") val file: String? = null,
    @SerializedName("created_at") val created_at: String? = null
) : Parcelable
