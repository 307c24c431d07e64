/*
 * Holds one game screenshot as four strings, filled by Gson from JSON or rebuilt from a Parcel.
 * The fields are final and have no setters, so their values come only from those two sources.
 * GameItem and GameInfoItem hold lists of these and write them through writeToParcel.
 */
package air.ltm.Ireadarabic.entities.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScreenShots implements Parcelable {
    @SerializedName("game_id")
    private final String game_id;
    @SerializedName("screenshot_file_name")
    private final String screenshot_file_name;
    @SerializedName("screenshot_id")
    private final String screenshot_id;
    @SerializedName("screenshot_url")
    private final String screenshot_url;


    /**
     * Reads screenshot_id first, not game_id as the declarations suggest. writeToParcel uses this
     * same order, so the two must change together.
     */
    public ScreenShots(Parcel in) {
        screenshot_id = in.readString();
        game_id = in.readString();
        screenshot_file_name = in.readString();
        screenshot_url = in.readString();
    }

    /**
     * GameItem and GameInfoItem pass this to createTypedArrayList to rebuild their screenshots
     * lists.
     */
    public static final Creator<ScreenShots> CREATOR = new Creator<ScreenShots>() {
        @Override
        public ScreenShots createFromParcel(Parcel in) {
            return new ScreenShots(in);
        }

        @Override
        public ScreenShots[] newArray(int size) {
            return new ScreenShots[size];
        }
    };

    public String getGame_id() {
        return game_id;
    }

    public String getScreenshot_file_name() {
        return screenshot_file_name;
    }

    public String getScreenshot_id() {
        return screenshot_id;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenshot_id);
        dest.writeString(game_id);
        dest.writeString(screenshot_file_name);
        dest.writeString(screenshot_url);
    }
}
