/*
 * Describes one enrichment payload as Gson reads it from JSON: lists of worksheets, books and
 * videos plus several serving and preview URL strings, each matched to its JSON key by
 * @SerializedName. Every property starts null and stays null when its key is missing from the
 * JSON, so callers must null-check both lists and URLs. The private setters mean only Gson, which
 * writes the backing fields by reflection, and code inside the class can assign them. The class
 * and its nested worksheet item both implement Parcelable, each with a CREATOR companion that
 * Android uses to rebuild it.
 */
package air.ltm.Ireadarabic.entities.models.enrichment

import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.video.VideoItem
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class EnrichmentContent() : Parcelable {

    /**
     * The element type is the nested class below, and Gson builds one instance for each element of
     * the JSON array.
     */
    @SerializedName("enrichment_worksheets")
     var enrichmentWorksheets: ArrayList<EnrichmentWorksheetItem>? = null
      private set

    @SerializedName("enrichment_books")
     var enrichmentBooks: ArrayList<Book>? = null
        private set

    @SerializedName("enrichment_videos")
     var enrichmentVideos: ArrayList<VideoItem>? = null
        private set

    @SerializedName("worksheets_preview_url")
     var worksheetsPreviewUrl: String? = null
        private set

    @SerializedName("book_serving_url")
     var bookServingUrl: String? = null
        private set

    @SerializedName("video_serving_url")
     var videoServingUrl: String? = null
        private set

    @SerializedName("worksheet_serving_url")
     var worksheetServingUrl: String? = null
        private set

    @SerializedName("serving_book_quiz_url")
     var servingBookQuizUrl: String? = null
        private set

    @SerializedName("serving_book_url")
     var servingBookUrl: String? = null
        private set

    // No fields are read from the parcel; the instance comes back empty.
    constructor(parcel: Parcel) : this() {
    }

    // No fields are written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * looks up by reflection when unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<EnrichmentContent> {
        override fun createFromParcel(parcel: Parcel): EnrichmentContent {
            return EnrichmentContent(parcel)
        }

        override fun newArray(size: Int): Array<EnrichmentContent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * It has its own CREATOR, separate from the outer class's, so an item can be parcelled by
     * itself.
     */
    class EnrichmentWorksheetItem() : Parcelable{

        // No fields are read from the parcel; the instance comes back empty.
        constructor(parcel: Parcel) : this() {
        }

        @SerializedName("workSheet_id")
         var workSheetId: String? = null
            private set

        @SerializedName("mauthor_id")
         var mauthorId: String? = null
            private set

        @SerializedName("worksheet_title")
         var worksheetTitle: String? = null
            private set

        @SerializedName("lang_worksheet_title")
         var langWorksheetTitle: String? = null
            private set

        @SerializedName("serving_url")
         var servingUrl: String? = null
            private set

        @SerializedName("workSheet_file_name")
         var workSheetFileName: String? = null
            private set

        /**
         * This is kept as the raw JSON string, so callers must compare its text rather than read a
         * Boolean.
         */
        @SerializedName("is_pdf")
         var isPdf: String? = null
            private set

        /**
         * Unlike every other property in this file, this one has a public setter, so code outside
         * the class can change it after parsing.
         */
        @SerializedName("take_progress")
         var takeProgress: String? = null

        // No fields are written to the parcel.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EnrichmentWorksheetItem> {
            override fun createFromParcel(parcel: Parcel): EnrichmentWorksheetItem {
                return EnrichmentWorksheetItem(parcel)
            }

            override fun newArray(size: Int): Array<EnrichmentWorksheetItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
