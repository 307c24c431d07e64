/*
 * Holds one game entry from a game list, filled by Gson or rebuilt from a Parcel, and can also be
 * built empty and adjusted through a few setters. writeToParcel and the Parcel constructor share
 * one sequence: sixteen strings from game_id to game_url, two longs, the screenshots list, then
 * game_is_new, game_trial, game_rate, rate and game_time_trial. Unlike GameInfoItem it does not
 * extend AppResponse, so no envelope fields travel with it. The free and new flags become
 * booleans, and the description follows the stored language preference.
 */
package air.ltm.Ireadarabic.entities.models.game;

import air.ltm.Ireadarabic.utilities.AppPreferences;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameItem implements Parcelable {

    @SerializedName("game_id")
    private String game_id;
    @SerializedName("game_name")
    private String game_name;
    @SerializedName("game_description_ar")
    private String game_description_ar;
    @SerializedName("game_description_en")
    private String game_description_en;
    @SerializedName("game_file_name")
    private String game_file_name;
    @SerializedName("game_cover_image")
    private String game_cover_image;
    @SerializedName("game_is_free")
    private String game_is_free;
    @SerializedName("game_status")
    private String game_status;
    @SerializedName("game_price")
    private String game_price;
    @SerializedName("game_price_after_discount")
    private String game_price_after_discount;
    @SerializedName("game_orientation")
    private String game_orientation;
    @SerializedName("game_addition_ts")
    private String game_addition_ts;
    @SerializedName("game_update_ts")
    private String game_update_ts;
    @SerializedName("game_cover_image_url")
    private String game_cover_image_url;
    @SerializedName("game_title")
    private String game_title;
    @SerializedName("game_url")
    private String game_url;
    /**
     * Kept as a number, unlike game_is_free and game_is_new, which are strings compared with "1".
     */
    @SerializedName("is_unlocked_game")
    private long is_unlocked_game;
    @SerializedName("can_buy")
    private long can_buy;
    @SerializedName("screenshots")
    private ArrayList<ScreenShots> screenshots;

    /**
     * Read only through getGame_is_new, which tolerates null and empty values.
     */
    @SerializedName("game_is_new")
    private String game_is_new;

    /**
     * A number, while game_time_trial is a separate string field. Both travel through the parcel,
     * each with its own read and write type.
     */
    @SerializedName("game_trial")
    private long game_trial;

    @SerializedName("game_rate")
    private String game_rate;

    @SerializedName("rate")
    private String rate;

    @SerializedName("game_time_trial")
    private String game_time_trial;

    /**
     * Must mirror writeToParcel exactly. The screenshots list sits between can_buy and
     * game_is_new, so any field added to the tail has to be added at the same spot in both
     * methods.
     */
    public GameItem(Parcel in) {
        game_id = in.readString();
        game_name = in.readString();
        game_description_ar = in.readString();
        game_description_en = in.readString();
        game_file_name = in.readString();
        game_cover_image = in.readString();
        game_is_free = in.readString();
        game_status = in.readString();
        game_price = in.readString();
        game_price_after_discount = in.readString();
        game_orientation = in.readString();
        game_addition_ts = in.readString();
        game_update_ts = in.readString();
        game_cover_image_url = in.readString();
        game_title = in.readString();
        game_url = in.readString();
        is_unlocked_game = in.readLong();
        can_buy = in.readLong();
        // createTypedArrayList returns null when a null list was written, so getScreenshots can
        // return null after unparcelling.
        screenshots = in.createTypedArrayList(ScreenShots.CREATOR);
        game_is_new = in.readString();
        game_trial = in.readLong();
        game_rate = in.readString();
        rate = in.readString();
        game_time_trial = in.readString();
    }

    /**
     * Android uses this to rebuild GameItem objects and arrays. GamesList passes it to
     * createTypedArrayList to restore its game list.
     */
    public static final Creator<GameItem> CREATOR = new Creator<GameItem>() {
        @Override
        public GameItem createFromParcel(Parcel in) {
            return new GameItem(in);
        }

        @Override
        public GameItem[] newArray(int size) {
            return new GameItem[size];
        }
    };

    public long getCan_buy() {
        return can_buy;
    }

    public String getGameDiscription(Context context) {
        // Picks the Arabic description only when the stored "language" preference is exactly "ar".
        // The preference is read on every call.
        return AppPreferences.getInstance(context).getString("language").equals("ar") ? getGame_description_ar() : getGame_description_en();
    }

    public String getGame_addition_ts() {
        return game_addition_ts;
    }

    public String getGame_cover_image() {
        return game_cover_image;
    }

    public String getGame_cover_image_url() {
        return game_cover_image_url;
    }

    public String getGame_description_ar() {
        return game_description_ar;
    }

    public String getGame_description_en() {
        return game_description_en;
    }

    public String getGame_file_name() {
        return game_file_name;
    }

    public String getGame_id() {
        return game_id;
    }

    /**
     * Calls equals on the field directly, so a null game_is_free throws NullPointerException.
     * Compare getGame_is_new, which checks first.
     */
    public boolean getGame_is_free() {
        return game_is_free.equals("1");
    }
    /**
     * Checks for null or empty before comparing. "1" gives true, while "0", "" and null all give
     * false without throwing.
     */
    public boolean getGame_is_new() {
        return !TextUtils.isEmpty(game_is_new)&&game_is_new.equals("1");
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_orientation() {
        return game_orientation;
    }

    public String getGame_price() {
        return game_price;
    }

    public String getGame_price_after_discount() {
        return game_price_after_discount;
    }

    public String getGame_rate() {
        return game_rate;
    }

    public String getGame_status() {
        return game_status;
    }

    public String getGame_time_trial() {
        return game_time_trial;
    }

    public String getGame_title() {
        return game_title;
    }

    public long getGame_trial() {
        return game_trial;
    }

    public String getGame_update_ts() {
        return game_update_ts;
    }

    public String getGame_url() {
        return game_url;
    }

    public long getIs_unlocked_game() {
        return is_unlocked_game;
    }

    public String getRate() {
        return rate;
    }

    public ArrayList<ScreenShots> getScreenshots() {
        return screenshots;
    }

    /**
     * Leaves every string null and every long 0. On such an object getGame_is_new returns false,
     * but getGame_is_free throws.
     */
    public GameItem() {
    }

    /**
     * Only can_buy, game_is_new, game_rate, game_trial and is_unlocked_game have setters. All
     * other fields change only through Gson or the Parcel constructor.
     */
    public void setCan_buy(long can_buy) {
        this.can_buy = can_buy;
    }

    public void setGame_is_new(String game_is_new) {
        this.game_is_new = game_is_new;
    }

    public void setGame_rate(String game_rate) {
        this.game_rate = game_rate;
    }

    public void setGame_trial(long game_trial) {
        this.game_trial = game_trial;
    }

    public void setIs_unlocked_game(long is_unlocked_game) {
        this.is_unlocked_game = is_unlocked_game;
    }

    /**
     * Shows only the id, name and title; a null field prints as "null".
     */
    @Override
    public String toString() {
        return "GameItem{" +
                "game_id='" + game_id + '\'' +
                ", game_name='" + game_name + '\'' +
                ", game_title='" + game_title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads, with no AppResponse prefix, unlike
     * GameInfoItem.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(game_id);
        dest.writeString(game_name);
        dest.writeString(game_description_ar);
        dest.writeString(game_description_en);
        dest.writeString(game_file_name);
        dest.writeString(game_cover_image);
        dest.writeString(game_is_free);
        dest.writeString(game_status);
        dest.writeString(game_price);
        dest.writeString(game_price_after_discount);
        dest.writeString(game_orientation);
        dest.writeString(game_addition_ts);
        dest.writeString(game_update_ts);
        dest.writeString(game_cover_image_url);
        dest.writeString(game_title);
        dest.writeString(game_url);
        dest.writeLong(is_unlocked_game);
        dest.writeLong(can_buy);
        // writeTypedList writes each element through ScreenShots.writeToParcel and marks a null
        // list so that it is read back as null.
        dest.writeTypedList(screenshots);
        dest.writeString(game_is_new);
        dest.writeLong(game_trial);
        dest.writeString(game_rate);
        dest.writeString(rate);
        dest.writeString(game_time_trial);
    }
}
