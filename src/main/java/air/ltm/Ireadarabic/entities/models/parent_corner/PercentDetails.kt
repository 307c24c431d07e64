package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "total_percent_details" of a learning outcome's status. It travels inside the status'
 * parcel; nothing reads its content yet.
 */
@Parcelize
class PercentDetails : Parcelable
