/*
 * Carries one video record from JSON, with a nested VideoTitle that holds Arabic and English
 * titles, and moves it between Android components as a Parcelable. Fields stay as the strings
 * received, and two getters turn the "1" flags for free access and watched state into booleans.
 * The Parcel constructor mirrors writeToParcel field by field, with the title written as a nested
 * Parcelable between video_category_id and video_file_name. VideoItem's setVideoTitle creates the
 * nested title on demand, so an item built with the no-argument constructor can get a title
 * without one from JSON.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class VideoItem implements Parcelable {

    @SerializedName("video_id")
    private String video_id;
    @SerializedName("video_category_id")
    private String video_category_id;
    /**
     * A nested JSON object with "ar" and "en" keys, which stays null when the key is absent, until
     * setVideoTitle runs.
     */
    @SerializedName("video_title")
    private VideoTitle video_title;
    @SerializedName("video_file_name")
    private String video_file_name;
    @SerializedName("video_cover_image")
    private String video_cover_image;
    @SerializedName("video_is_free")
    private String video_is_free;
    @SerializedName("video_status")
    private String video_status;
    @SerializedName("video_addition_ts")
    private String video_addition_ts;
    @SerializedName("video_update_ts")
    private String video_update_ts;
    @SerializedName("lang_video_title")
    private String lang_video_title;
    @SerializedName("video_image_url")
    private String video_image_url;
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("watched")
    private String watched;


    /**
     * Builds an empty item that callers fill through the setters, with every field starting as
     * null.
     */
    public VideoItem() {

    }

    /**
     * Creates the VideoTitle only when none exists, then stores the same text as both the Arabic
     * and English title, so VideoTitle.getVideoTitle returns it whichever language it checks
     * first.
     */
    public void setVideoTitle(String title) {
        if (video_title == null)
            video_title = new VideoTitle();
        video_title.setVideoTitle(title);
    }

    /**
     * Lists every field for logging; video_title prints through the default Object toString,
     * because VideoTitle does not override it.
     */
    @Override
    public String toString() {
        return "VideoItem{" +
                "video_id='" + video_id + '\'' +
                ", video_category_id='" + video_category_id + '\'' +
                ", video_title=" + video_title +
                ", video_file_name='" + video_file_name + '\'' +
                ", video_cover_image='" + video_cover_image + '\'' +
                ", video_is_free='" + video_is_free + '\'' +
                ", video_status='" + video_status + '\'' +
                ", video_addition_ts='" + video_addition_ts + '\'' +
                ", video_update_ts='" + video_update_ts + '\'' +
                ", lang_video_title='" + lang_video_title + '\'' +
                ", video_image_url='" + video_image_url + '\'' +
                ", video_url='" + video_url + '\'' +
                ", watched='" + watched + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(video_id);
        dest.writeString(video_category_id);
        // writeParcelable records the nested object's class along with its data and accepts null,
        // and readParcelable in the Parcel constructor depends on that layout.
        dest.writeParcelable(video_title, flags);
        dest.writeString(video_file_name);
        dest.writeString(video_cover_image);
        dest.writeString(video_is_free);
        dest.writeString(video_status);
        dest.writeString(video_addition_ts);
        dest.writeString(video_update_ts);
        dest.writeString(lang_video_title);
        dest.writeString(video_image_url);
        dest.writeString(video_url);
        dest.writeString(watched);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the exact order writeToParcel writes; the VideoTitle class loader lets
     * readParcelable find the nested type's CREATOR.
     */
    public VideoItem(Parcel in) {
        video_id = in.readString();
        video_category_id = in.readString();
        video_title = in.readParcelable(VideoTitle.class.getClassLoader());
        video_file_name = in.readString();
        video_cover_image = in.readString();
        video_is_free = in.readString();
        video_status = in.readString();
        video_addition_ts = in.readString();
        video_update_ts = in.readString();
        lang_video_title = in.readString();
        video_image_url = in.readString();
        video_url = in.readString();
        watched = in.readString();
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    public String getLang_video_title() {
        return lang_video_title;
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
     * True only when the raw value is exactly "1", so values such as "0", "true" or " 1" give
     * false.
     */
    public boolean getVideo_is_free() {
        return video_is_free.equals("1");
    }

    public String getVideo_status() {
        return video_status;
    }

    public VideoTitle getVideo_title() {
        return video_title;
    }

    public String getVideo_update_ts() {
        return video_update_ts;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Follows the same rule as getVideo_is_free: only "1" counts as watched, so setWatched("1")
     * makes this return true.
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

    public void setVideo_category_id(String video_category_id) {
        this.video_category_id = video_category_id;
    }

    public void setWatched(String watched) {
        this.watched = watched;
    }

    /**
     * Keeps both titles exactly as given and leaves the choice of which one to show to
     * getVideoTitle.
     */
    public static class VideoTitle implements Parcelable {
        @SerializedName("ar")
        private String ar;
        @SerializedName("en")
        private String en;

        public VideoTitle(Parcel in) {
            ar = in.readString();
            en = in.readString();
        }

        public static final Creator<VideoTitle> CREATOR = new Creator<VideoTitle>() {
            @Override
            public VideoTitle createFromParcel(Parcel in) {
                return new VideoTitle(in);
            }

            @Override
            public VideoTitle[] newArray(int size) {
                return new VideoTitle[size];
            }
        };

        /**
         * Prefers Arabic, then English, then an empty string. TextUtils.isEmpty treats null and ""
         * alike, so ar = "" with en = "Cat" returns "Cat", and both null returns "" rather than
         * null.
         */
        public String getVideoTitle() {
            if (!TextUtils.isEmpty(ar))
                return ar;
            if (!TextUtils.isEmpty(en))
                return en;
            return "";
        }

        /**
         * Overwrites both languages with one text, dropping any earlier values that differed.
         */
        public void setVideoTitle(String title) {
            setAr(title);
            setEn(title);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ar);
            dest.writeString(en);

        }

        /**
         * VideoItem.setVideoTitle uses this to build a title before any text is set.
         */
        public VideoTitle() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAr() {
            return ar;
        }

        public String getEn() {
            return en;
        }

        public void setAr(String ar) {
            this.ar = ar;
        }

        public void setEn(String en) {
            this.en = en;
        }
    }
}
