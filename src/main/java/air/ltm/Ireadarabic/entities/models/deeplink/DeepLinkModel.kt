/*
 * Immutable Parcelable holder of optional string parameters; Parcelize generates the parcel read
 * and write code.
 */
package air.ltm.Ireadarabic.entities.models.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * action and content_id default to an empty string and the rest to null, so the defaults differ by
 * field.
 */
@Parcelize
data class DeepLinkModel(

        val action: String? = "",

        val content_id: String? = "",

        val user_id: String? = null,

        val  title: String? = null,

        val orientation: String? = null,

        val preview_url: String? = null,

        val article: String? = null,

        val book_title: String? = null,

        val is_pdf: String? = null,

        val ai_assignment: String? = null

):Parcelable
