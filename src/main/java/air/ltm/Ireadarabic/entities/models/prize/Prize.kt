/*
 * Describes one prize with its display, status, rules and progress fields; @Parcelize generates
 * the Parcel code, so a Prize can pass between Android components.
 */
package air.ltm.Ireadarabic.entities.models.prize

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Prize(
    val addition_ts: String,
    val color: String,
    val id: String,
    val image: String,
    val image_url_mobile: String,
    val status: String,
    val student_prize_addition_ts: String,
    val text: String,
    val prize_type: String,
    val rules_popup_description: String,
    val student_prize_count: Int,
    val hide_progress: Int?,
    val progress: String?,
    val is_taken: String?,
    val rules: String?,
    val progress_total: String?,
    val update_ts: String,
) : Parcelable
