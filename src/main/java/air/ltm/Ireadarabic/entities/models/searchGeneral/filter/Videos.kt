package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @Name Videos
 * @description to build data model of videos ========= aggregation data model ================
 **/

@Parcelize
data class Videos
(
    @SerializedName("show_levels_filter_videos")
    val show_levels_filter_videos:Boolean,
    @SerializedName("levels")
    val levels: Map<String, List<Levels>>,
    @SerializedName("subjects")
    val subjects: Map<String,Subjects>
):Parcelable
