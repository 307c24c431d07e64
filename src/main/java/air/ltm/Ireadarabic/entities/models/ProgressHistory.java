/*
 * Carries one read-only progress record for a book, as filled from JSON by Gson through the
 * SerializedName keys, and lets it travel between Android components as a Parcelable. Each of the
 * 32 fields is a final String, numbers and timestamps included, so callers convert values
 * themselves; the class has no setters and does no conversion. Its only constructor reads all 32
 * values from a Parcel in the exact order writeToParcel writes them, and CREATOR is how Android
 * calls that constructor.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProgressHistory implements Parcelable {

    /**
     * Every field keeps the raw text it was given, or null when the parcel carried null.
     */
    @SerializedName("progress_id")
    private final String progress_id;
    @SerializedName("student_id")
    private final String student_id;
    @SerializedName("book_id")
    private final String book_id;
    @SerializedName("progress_type")
    private final String progress_type;
    @SerializedName("from")
    private final String from;
    /**
     * The raw start and end timestamps are kept apart from progress_start_formated and
     * progress_end_formated below; nothing in this class derives one from the other.
     */
    @SerializedName("progress_start_ts")
    private final String progress_start_ts;
    @SerializedName("progress_end_ts")
    private final String progress_end_ts;
    /**
     * Answer counts are Strings, so a value such as "7" must be parsed before any arithmetic, and
     * Integer.parseInt throws on an empty, null or non-numeric value.
     */
    @SerializedName("correct_answer")
    private final String correct_answer;
    @SerializedName("wrong_answer")
    private final String wrong_answer;
    /**
     * The fields from author_id to node_id use the same JSON keys as the matching fields in
     * RecordingItem; level_name appears only here.
     */
    @SerializedName("author_id")
    private final String author_id;
    @SerializedName("publisher_id")
    private final String publisher_id;
    @SerializedName("painter_id")
    private final String painter_id;
    @SerializedName("level_id")
    private final String level_id;
    @SerializedName("level_name")
    private final String level_name;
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
    /**
     * is_free_content and book_stars are plain Strings as well; this class gives them no boolean
     * or numeric meaning.
     */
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
    @SerializedName("progress_start_formated")
    private final String progress_start_formated;
    @SerializedName("progress_end_formated")
    private final String progress_end_formated;
    /**
     * progress_time is its own JSON value and is not computed here from the start and end
     * timestamps.
     */
    @SerializedName("progress_time")
    private final String progress_time;
    @SerializedName("cover_image_url")
    private final String cover_image_url;

    /**
     * Reads the 32 strings by position; each readString must line up with the writeString at the
     * same position in writeToParcel, or every later field gets its neighbour's value. Because the
     * fields are final, this constructor has to assign each one exactly once.
     */
    public ProgressHistory(Parcel in) {

        progress_id = in.readString();
        student_id = in.readString();
        book_id = in.readString();
        progress_type = in.readString();
        from = in.readString();
        progress_start_ts = in.readString();
        progress_end_ts = in.readString();
        correct_answer = in.readString();
        wrong_answer = in.readString();
        author_id = in.readString();
        publisher_id = in.readString();
        painter_id = in.readString();
        level_id = in.readString();
        level_name = in.readString();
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
        progress_start_formated = in.readString();
        progress_end_formated = in.readString();
        progress_time = in.readString();
        cover_image_url = in.readString();

    }

    /**
     * Getters return the stored Strings unchanged, possibly null; none of them parses or trims.
     */
    public String getProgress_id() {
        return progress_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getProgress_type() {
        return progress_type;
    }

    public String getFrom() {
        return from;
    }

    public String getProgress_start_ts() {
        return progress_start_ts;
    }

    public String getProgress_end_ts() {
        return progress_end_ts;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public String getWrong_answer() {
        return wrong_answer;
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

    public String getLevel_name() {
        return level_name;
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

    public String getProgress_start_formated() {
        return progress_start_formated;
    }

    public String getProgress_end_formated() {
        return progress_end_formated;
    }

    public String getProgress_time() {
        return progress_time;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 32 fields in declaration order, which is the order the Parcel constructor reads;
     * null strings are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(progress_id);
        dest.writeString(student_id);
        dest.writeString(book_id);
        dest.writeString(progress_type);
        dest.writeString(from);
        dest.writeString(progress_start_ts);
        dest.writeString(progress_end_ts);
        dest.writeString(correct_answer);
        dest.writeString(wrong_answer);
        dest.writeString(author_id);
        dest.writeString(publisher_id);
        dest.writeString(painter_id);
        dest.writeString(level_id);
        dest.writeString(level_name);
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
        dest.writeString(progress_start_formated);
        dest.writeString(progress_end_formated);
        dest.writeString(progress_time);
        dest.writeString(cover_image_url);
    }

    /**
     * Android reads this public static field to recreate a ProgressHistory from a parcel, such as
     * one carried in an Intent extra or a Bundle.
     */
    public static final Creator<ProgressHistory> CREATOR = new Creator<ProgressHistory>() {
        @Override
        public ProgressHistory createFromParcel(Parcel in) {
            return new ProgressHistory(in);
        }

        @Override
        public ProgressHistory[] newArray(int size) {
            return new ProgressHistory[size];
        }
    };
}
