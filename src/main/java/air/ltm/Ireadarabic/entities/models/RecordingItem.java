/*
 * Holds one read-only recording record, together with details of its book, that Gson fills from
 * JSON through the SerializedName keys and that Android passes between components as a Parcelable.
 * All 34 fields are final Strings, ids, ratings, durations and timestamps included, so any numeric
 * or date handling is left to callers. The single constructor reads the 34 values from a Parcel in
 * the order writeToParcel writes them, and CREATOR exposes that constructor to Android.
 * RecordingList holds a list of these under its "data" key.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecordingItem implements Parcelable {

    /**
     * Every field keeps the raw text it was given, or null when the parcel carried null.
     */
    @SerializedName("recording_id")
    private final String recording_id;
    @SerializedName("student_id")
    private final String student_id;
    @SerializedName("book_id")
    private final String book_id;
    @SerializedName("reading_type")
    private final String reading_type;
    @SerializedName("from_product")
    private final String from_product;
    /**
     * Raw start and end timestamps; recording_start_formated and recording_end_formated at the end
     * are separate text, and nothing here converts between them.
     */
    @SerializedName("recording_start_ts")
    private final String recording_start_ts;
    @SerializedName("recording_end_ts")
    private final String recording_end_ts;
    /**
     * recording_file and record_url are independent fields; this class neither builds one from the
     * other nor checks either.
     */
    @SerializedName("recording_file")
    private final String recording_file;
    /**
     * rating and duration are Strings, so a value such as "4" or "35" has to be parsed by callers,
     * and parsing fails on a null or non-numeric value.
     */
    @SerializedName("rating")
    private final String rating;
    @SerializedName("duration")
    private final String duration;
    /**
     * to_convert is kept as plain text; no flag logic is applied to it here.
     */
    @SerializedName("to_convert")
    private final String to_convert;
    @SerializedName("addition_ts")
    private final String addition_ts;
    /**
     * The fields from author_id to node_id use the same JSON keys as the matching fields in
     * ProgressHistory, which adds level_name.
     */
    @SerializedName("author_id")
    private final String author_id;
    @SerializedName("publisher_id")
    private final String publisher_id;
    @SerializedName("painter_id")
    private final String painter_id;
    @SerializedName("level_id")
    private final String level_id;
    @SerializedName("book_category_id")
    private final String book_category_id;
    @SerializedName("book_title")
    private final String book_title;
    /**
     * The SerializedName key, not the field name, decides the mapping, so the key spelled
     * discription must match the key in the incoming JSON.
     */
    @SerializedName("discription")
    private final String discription;
    @SerializedName("book_orientation")
    private final String book_orientation;
    @SerializedName("book_order")
    private final String book_order;
    @SerializedName("book_status")
    private final String book_status;
    @SerializedName("book_image")
    private final String book_image;
    @SerializedName("is_free_content")
    private final String is_free_content;
    @SerializedName("book_stars")
    private final String book_stars;
    @SerializedName("publish_status")
    private final String publish_status;
    @SerializedName("publish_ts")
    private final String publish_ts;
    @SerializedName("book_addition_ts")
    private final String book_addition_ts;
    @SerializedName("book_update_ts")
    private final String book_update_ts;
    @SerializedName("node_id")
    private final String node_id;
    /**
     * record_url and book_image_url follow node_id both in the declarations and in the parcel
     * order; keep that position the same in both parcel methods when editing.
     */
    @SerializedName("record_url")
    private final String record_url;
    @SerializedName("book_image_url")
    private final String book_image_url;
    @SerializedName("recording_start_formated")
    private final String recording_start_formated;
    @SerializedName("recording_end_formated")
    private final String recording_end_formated;


    /**
     * Reads all 34 strings by position; each read must match the writeString at the same position,
     * or values shift into later fields. Every field is final, so each must be assigned exactly
     * once here.
     */
    public RecordingItem(Parcel in) {
        recording_id = in.readString();
        student_id = in.readString();
        book_id = in.readString();
        reading_type = in.readString();
        from_product = in.readString();
        recording_start_ts = in.readString();
        recording_end_ts = in.readString();
        recording_file = in.readString();
        rating = in.readString();
        duration = in.readString();
        to_convert = in.readString();
        addition_ts = in.readString();
        author_id = in.readString();
        publisher_id = in.readString();
        painter_id = in.readString();
        level_id = in.readString();
        book_category_id = in.readString();
        book_title = in.readString();
        discription = in.readString();
        book_orientation = in.readString();
        book_order = in.readString();
        book_status = in.readString();
        book_image = in.readString();
        is_free_content = in.readString();
        book_stars = in.readString();
        publish_status = in.readString();
        publish_ts = in.readString();
        book_addition_ts = in.readString();
        book_update_ts = in.readString();
        node_id = in.readString();
        record_url = in.readString();
        book_image_url = in.readString();
        recording_start_formated = in.readString();
        recording_end_formated = in.readString();
    }

    /**
     * Getters return the stored values unchanged, possibly null, with no parsing.
     */
    public String getRecording_id() {
        return recording_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getReading_type() {
        return reading_type;
    }

    public String getFrom_product() {
        return from_product;
    }

    public String getRecording_start_ts() {
        return recording_start_ts;
    }

    public String getRecording_end_ts() {
        return recording_end_ts;
    }

    public String getRecording_file() {
        return recording_file;
    }

    public String getRating() {
        return rating;
    }

    public String getDuration() {
        return duration;
    }

    public String getTo_convert() {
        return to_convert;
    }

    public String getAddition_ts() {
        return addition_ts;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public String getPainter_id() {
        return painter_id;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getBook_category_id() {
        return book_category_id;
    }

    public String getBook_title() {
        return book_title;
    }

    public String getDiscription() {
        return discription;
    }

    public String getBook_orientation() {
        return book_orientation;
    }

    public String getBook_order() {
        return book_order;
    }

    public String getBook_status() {
        return book_status;
    }

    public String getBook_image() {
        return book_image;
    }

    public String getIs_free_content() {
        return is_free_content;
    }

    public String getBook_stars() {
        return book_stars;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public String getPublish_ts() {
        return publish_ts;
    }

    public String getBook_addition_ts() {
        return book_addition_ts;
    }

    public String getBook_update_ts() {
        return book_update_ts;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getRecord_url() {
        return record_url;
    }

    public String getBook_image_url() {
        return book_image_url;
    }

    public String getRecording_start_formated() {
        return recording_start_formated;
    }

    public String getRecording_end_formated() {
        return recording_end_formated;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order; a field added to the class needs a matching line here and in
     * the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recording_id);
        dest.writeString(student_id);
        dest.writeString(book_id);
        dest.writeString(reading_type);
        dest.writeString(from_product);
        dest.writeString(recording_start_ts);
        dest.writeString(recording_end_ts);
        dest.writeString(recording_file);
        dest.writeString(rating);
        dest.writeString(duration);
        dest.writeString(to_convert);
        dest.writeString(addition_ts);
        dest.writeString(author_id);
        dest.writeString(publisher_id);
        dest.writeString(painter_id);
        dest.writeString(level_id);
        dest.writeString(book_category_id);
        dest.writeString(book_title);
        dest.writeString(discription);
        dest.writeString(book_orientation);
        dest.writeString(book_order);
        dest.writeString(book_status);
        dest.writeString(book_image);
        dest.writeString(is_free_content);
        dest.writeString(book_stars);
        dest.writeString(publish_status);
        dest.writeString(publish_ts);
        dest.writeString(book_addition_ts);
        dest.writeString(book_update_ts);
        dest.writeString(node_id);
        dest.writeString(record_url);
        dest.writeString(book_image_url);
        dest.writeString(recording_start_formated);
        dest.writeString(recording_end_formated);
    }

    /**
     * Android reads this public static field to recreate a RecordingItem from a parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<RecordingItem> CREATOR = new Creator<RecordingItem>() {
        @Override
        public RecordingItem createFromParcel(Parcel in) {
            return new RecordingItem(in);
        }

        @Override
        public RecordingItem[] newArray(int size) {
            return new RecordingItem[size];
        }
    };
}
