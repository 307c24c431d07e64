/*
 * An event type's id, name and title, made Parcelable by @Parcelize.
 */
package air.ltm.Ireadarabic.entities.models.prize

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrizeEventType(
    val event_type_id: String,
    val event_name: String,
    val title: String
) : Parcelable
