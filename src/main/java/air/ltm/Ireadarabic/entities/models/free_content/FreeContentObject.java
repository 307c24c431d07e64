/*
 * Gson model of one free video item, built on Book so that it can be used wherever a Book is
 * expected. Every field arrives as a string. The free and watched flags become booleans by
 * comparison with "1". The playable URL and the cover image both come from the mobile-specific
 * JSON keys.
 */
package air.ltm.Ireadarabic.entities.models.free_content;

import air.ltm.Ireadarabic.entities.models.books.Book;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

/**
 * Silences Android lint's check for a CREATOR field, which this subclass does not declare.
 */
@SuppressLint("ParcelCreator")
public class FreeContentObject extends Book {

    @SerializedName("lang_video_title")
    private String lang_video_title;

    @SerializedName("text")
    private String text;

    @SerializedName("video_addition_ts")
    private String video_addition_ts;

    @SerializedName("video_category_id")
    private String video_category_id;

    /**
     * Filled from the video_cover_image_mobile key, so getVideo_cover_image returns the mobile
     * cover name.
     */
    @SerializedName("video_cover_image_mobile")
    private String video_cover_image;

    @SerializedName("video_file_name")
    private String video_file_name;

    /**
     * Only getVideo_url reads this field. setVideoFileName changes video_file_name instead, so it
     * does not change the URL returned.
     */
    @SerializedName("video_file_name_mobile")
    private String video_file_name_mobile;

    @SerializedName("video_id")
    private String video_id;

    @SerializedName("video_image_url")
    private String video_image_url;

    @SerializedName("video_is_free")
    private String video_is_free;

    @SerializedName("video_status")
    private String video_status;

    @SerializedName("video_update_ts")
    private String video_update_ts;

    @SerializedName("watched")
    private String watched;

    public String getLang_video_title() {
        return lang_video_title;
    }

    public String getText() {
        return text;
    }

    public String getVideo_addition_ts() {
        return video_addition_ts;
    }

    public String getVideo_category_id() {
        return video_category_id;
    }

    public String getVideo_cover_image() {
        return video_cover_image;
    }

    public String getVideo_file_name() {
        return video_file_name;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_image_url() {
        return video_image_url;
    }

    /**
     * True only for exactly "1"; values such as "0" or "true" give false. A missing key leaves the
     * field null, and then this call throws NullPointerException.
     */
    public boolean getVideo_is_free() {
        return video_is_free.equals("1");
    }

    public String getVideo_status() {
        return video_status;
    }

    public String getVideo_update_ts() {
        return video_update_ts;
    }

    public String getVideo_url() {
        return video_file_name_mobile;
    }

    /**
     * Uses the same rule as getVideo_is_free, so setWatched("1") makes this true and a null value
     * throws.
     */
    public boolean isWatched() {
        return watched.equals("1");
    }

    public void setVideoFileName(String video_file_name) {
        this.video_file_name = video_file_name;
    }

    public void setVideoId(String video_id) {
        this.video_id = video_id;
    }

    public void setWatched(String watched) {
        this.watched = watched;
    }
}
