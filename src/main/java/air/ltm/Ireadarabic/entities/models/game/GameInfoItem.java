/*
 * Describes one game as received from the server and lets it pass between Android components
 * through a Parcel. Gson fills the fields by their JSON keys. The Parcel constructor and
 * writeToParcel move the same fields in one fixed sequence, starting with AppResponse's part, so
 * the two must always change together. Price, status and timestamps stay as raw strings. Only the
 * free flag becomes a boolean, and the description is chosen by the language stored in
 * AppPreferences.
 */
package air.ltm.Ireadarabic.entities.models.game;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameInfoItem extends AppResponse implements Parcelable {

    /**
     * can_buy and is_unlocked_game are numbers, unlike the string flag game_is_free, and they
     * travel through the parcel with writeLong and readLong.
     */
    @SerializedName("can_buy")
    private long can_buy;
    @SerializedName("game_addition_ts")
    private String game_addition_ts;
    @SerializedName("game_cover_image")
    private String game_cover_image;
    @SerializedName("game_cover_image_url")
    private String game_cover_image_url;
    @SerializedName("game_description_ar")
    private String game_description_ar;
    @SerializedName("game_description_en")
    private String game_description_en;
    @SerializedName("game_file_name")
    private String game_file_name;
    @SerializedName("game_id")
    private String game_id;
    @SerializedName("game_is_free")
    private String game_is_free;
    @SerializedName("game_name")
    private String game_name;
    @SerializedName("game_orientation")
    private String game_orientation;
    @SerializedName("game_price")
    private String game_price;
    @SerializedName("game_status")
    private String game_status;
    @SerializedName("game_title")
    private String game_title;
    @SerializedName("game_update_ts")
    private String game_update_ts;
    @SerializedName("game_url")
    private String game_url;
    @SerializedName("is_unlocked_game")
    private long is_unlocked_game;
    /**
     * Rebuilt with ScreenShots.CREATOR, so each element must have been written by
     * ScreenShots.writeToParcel.
     */
    @SerializedName("screenshots")
    private ArrayList<ScreenShots> screenshots;

    /**
     * Reads AppResponse's fields through super(in), then fifteen strings from game_id to game_url,
     * then is_unlocked_game and can_buy, then the screenshots list. Swapping two reads moves one
     * field's value into another. Reading a long where a string was written shifts every value
     * after it.
     */
    public GameInfoItem(Parcel in) {
        super(in);
        game_id = in.readString();
        game_name = in.readString();
        game_description_ar = in.readString();
        game_description_en = in.readString();
        game_file_name = in.readString();
        game_cover_image = in.readString();
        game_is_free = in.readString();
        game_status = in.readString();
        game_price = in.readString();
        game_orientation = in.readString();
        game_addition_ts = in.readString();
        game_update_ts = in.readString();
        game_cover_image_url = in.readString();
        game_title = in.readString();
        game_url = in.readString();
        is_unlocked_game = in.readLong();
        can_buy = in.readLong();
        // Android's createTypedArrayList returns null when writeTypedList wrote a null list, so
        // getScreenshots can return null after unparcelling.
        screenshots = in.createTypedArrayList(ScreenShots.CREATOR);
    }

    /**
     * Android calls this to rebuild single instances and arrays when a GameInfoItem is read back
     * from a Parcel or a Bundle.
     */
    public static final Creator<GameInfoItem> CREATOR = new Creator<GameInfoItem>() {
        @Override
        public GameInfoItem createFromParcel(Parcel in) {
            return new GameInfoItem(in);
        }

        @Override
        public GameInfoItem[] newArray(int size) {
            return new GameInfoItem[size];
        }
    };

    public long getCan_buy() {
        return can_buy;
    }

    public String getGameDiscription(Context context) {
        // Reads the "language" preference on every call, so a language change applies at once.
        // Only the exact value "ar" selects the Arabic text; any other value selects English.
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
     * True only for the exact string "1". A null game_is_free, from a missing JSON key or a null
     * written to the parcel, makes this throw NullPointerException.
     */
    public boolean getGame_is_free() {
        return game_is_free.equals("1");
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

    public String getGame_status() {
        return game_status;
    }

    public String getGame_title() {
        return game_title;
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

    public ArrayList<ScreenShots> getScreenshots() {
        return screenshots;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no special contents are reported.
        return 0;
    }

    /**
     * Writes the parent's data first, then the strings, then the two longs, then the screenshots list. Parcel stores no
     * field names, so any reader must take values in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the constructor's super(in) reads them before
        // anything else.
        super.writeToParcel(dest, flags);
        dest.writeString(game_id);
        dest.writeString(game_name);
        dest.writeString(game_description_ar);
        dest.writeString(game_description_en);
        dest.writeString(game_file_name);
        dest.writeString(game_cover_image);
        dest.writeString(game_is_free);
        dest.writeString(game_status);
        dest.writeString(game_price);
        dest.writeString(game_orientation);
        dest.writeString(game_addition_ts);
        dest.writeString(game_update_ts);
        dest.writeString(game_cover_image_url);
        dest.writeString(game_title);
        dest.writeString(game_url);
        // These two longs are paired with readLong in the constructor; writing them with writeInt
        // would misalign the screenshots list that follows.
        dest.writeLong(is_unlocked_game);
        dest.writeLong(can_buy);
        dest.writeTypedList(screenshots);
    }
}
