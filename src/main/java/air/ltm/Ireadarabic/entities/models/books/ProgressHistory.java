/*
 * Holds one record of thirty-two string values, keyed by progress, student and book JSON names,
 * that Gson fills from each field's @SerializedName key and that Android can pass between
 * components as a Parcelable. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * stay aligned. Every field is final and has only a getter, so an instance does not change after
 * it is built. The class does no parsing or formatting of its own; callers get the raw strings.
 */
package air.ltm.Ireadarabic.entities.models.books;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProgressHistory implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a parcel: createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls of the requested size
     * for the framework to fill.
     */
    public static final Parcelable.Creator<ProgressHistory> CREATOR = new Parcelable.Creator<ProgressHistory>() {
        @Override
        public ProgressHistory createFromParcel(Parcel in) {
            return new ProgressHistory(in);
        }

        @Override
        public ProgressHistory[] newArray(int size) {
            return new ProgressHistory[size];
        }
    };
    /**
     * Each annotation names the JSON key Gson reads into the field below it, so the mapping
     * depends on the annotation text and not on the Java field name; renaming a field leaves
     * parsing unchanged as long as its annotation stays the same.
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
    @SerializedName("progress_start_ts")
    private final String progress_start_ts;
    @SerializedName("progress_end_ts")
    private final String progress_end_ts;
    /**
     * Answer counts arrive as strings like every other field here, so callers must parse them
     * before doing arithmetic and must handle null when the key is missing from the JSON.
     */
    @SerializedName("correct_answer")
    private final String correct_answer;
    @SerializedName("wrong_answer")
    private final String wrong_answer;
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
     * The key "discription" is matched literally, so the annotation text must keep this spelling
     * for Gson to fill the field.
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
     * The formatted start and end values are kept as separate strings beside progress_start_ts and
     * progress_end_ts, and nothing in this class derives one from the other.
     */
    @SerializedName("progress_start_formated")
    private final String progress_start_formated;
    @SerializedName("progress_end_formated")
    private final String progress_end_formated;
    @SerializedName("progress_time")
    private final String progress_time;
    @SerializedName("cover_image_url")
    private final String cover_image_url;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, since a parcel carries no
     * field names: if two reads were swapped, say book_id and progress_type, each field would
     * silently receive the other's value. readString returns null for a value written as null, so
     * null fields survive the round trip.
     */
    public ProgressHistory(Parcel in) {
        this.progress_id = in.readString();
        this.student_id = in.readString();
        this.book_id = in.readString();
        this.progress_type = in.readString();
        this.from = in.readString();
        this.progress_start_ts = in.readString();
        this.progress_end_ts = in.readString();
        this.correct_answer = in.readString();
        this.wrong_answer = in.readString();
        this.author_id = in.readString();
        this.publisher_id = in.readString();
        this.painter_id = in.readString();
        this.level_id = in.readString();
        this.level_name = in.readString();
        this.book_category_id = in.readString();
        this.book_title = in.readString();
        this.discription = in.readString();
        this.book_orientation = in.readString();
        this.book_order = in.readString();
        this.book_status = in.readString();
        this.book_image = in.readString();
        this.is_free_content = in.readString();
        this.book_stars = in.readString();
        this.publish_status = in.readString();
        this.publish_ts = in.readString();
        this.book_addition_ts = in.readString();
        this.book_update_ts = in.readString();
        this.node_id = in.readString();
        this.progress_start_formated = in.readString();
        this.progress_end_formated = in.readString();
        this.progress_time = in.readString();
        this.cover_image_url = in.readString();
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getBook_addition_ts() {
        return book_addition_ts;
    }

    public String getBook_category_id() {
        return book_category_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getBook_image() {
        return book_image;
    }

    public String getBook_order() {
        return book_order;
    }

    public String getBook_orientation() {
        return book_orientation;
    }

    public String getBook_stars() {
        return book_stars;
    }

    public String getBook_status() {
        return book_status;
    }

    public String getBook_title() {
        return book_title;
    }

    public String getBook_update_ts() {
        return book_update_ts;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public String getDiscription() {
        return discription;
    }

    public String getFrom() {
        return from;
    }

    public String getIs_free_content() {
        return is_free_content;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getPainter_id() {
        return painter_id;
    }

    public String getProgress_end_formated() {
        return progress_end_formated;
    }

    public String getProgress_end_ts() {
        return progress_end_ts;
    }

    public String getProgress_id() {
        return progress_id;
    }

    public String getProgress_start_formated() {
        return progress_start_formated;
    }

    public String getProgress_start_ts() {
        return progress_start_ts;
    }

    public String getProgress_time() {
        return progress_time;
    }

    public String getProgress_type() {
        return progress_type;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public String getPublish_ts() {
        return publish_ts;
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getWrong_answer() {
        return wrong_answer;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor, the one kind of special content
     * this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.progress_id);
        dest.writeString(this.student_id);
        dest.writeString(this.book_id);
        dest.writeString(this.progress_type);
        dest.writeString(this.from);
        dest.writeString(this.progress_start_ts);
        dest.writeString(this.progress_end_ts);
        dest.writeString(this.correct_answer);
        dest.writeString(this.wrong_answer);
        dest.writeString(this.author_id);
        dest.writeString(this.publisher_id);
        dest.writeString(this.painter_id);
        dest.writeString(this.level_id);
        dest.writeString(this.level_name);
        dest.writeString(this.book_category_id);
        dest.writeString(this.book_title);
        dest.writeString(this.discription);
        dest.writeString(this.book_orientation);
        dest.writeString(this.book_order);
        dest.writeString(this.book_status);
        dest.writeString(this.book_image);
        dest.writeString(this.is_free_content);
        dest.writeString(this.book_stars);
        dest.writeString(this.publish_status);
        dest.writeString(this.publish_ts);
        dest.writeString(this.book_addition_ts);
        dest.writeString(this.book_update_ts);
        dest.writeString(this.node_id);
        dest.writeString(this.progress_start_formated);
        dest.writeString(this.progress_end_formated);
        dest.writeString(this.progress_time);
        dest.writeString(this.cover_image_url);
    }
}
