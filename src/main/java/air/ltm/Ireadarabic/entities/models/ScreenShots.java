/*
 * Describes one screenshot tied to a game: its id, game id, file name and URL, mapped from JSON
 * and carried between Android components as a Parcelable.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScreenShots implements Parcelable {

    /**
     * The fields are final, and the Parcel constructor is the only code here that assigns them.
     * With no setters, a screenshot cannot be changed after it is built.
     */
    @SerializedName("screenshot_id")
    private final String screenshot_id;

    @SerializedName("game_id")
    private final String game_id;

    @SerializedName("screenshot_file_name")
    private final String screenshot_file_name;

    @SerializedName("screenshot_url")
    private final String screenshot_url;

    /**
     * Reads the four strings in the order writeToParcel writes them: screenshot_id, game_id,
     * screenshot_file_name, screenshot_url. The two methods must stay in step.
     */
    public ScreenShots(Parcel in) {
        this.screenshot_id = in.readString();
        this.game_id = in.readString();
        this.screenshot_file_name = in.readString();
        this.screenshot_url = in.readString();
    }

    /**
     * Android rebuilds instances through this creator, which calls the Parcel constructor.
     * newArray only sizes an empty array.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenshot_id);
        dest.writeString(game_id);
        dest.writeString(screenshot_file_name);
        dest.writeString(screenshot_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getScreenshot_id() {
        return screenshot_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getScreenshot_file_name() {
        return screenshot_file_name;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }
}
