/*
 * Carries a page of games under the data key, both from Gson and through a Parcel. The inner
 * GamesList is itself an AppResponse, so a parcel holds two sets of envelope fields: the outer
 * one, then, if gameData is present, the inner one ahead of the game list and page number. A null
 * gameData is marked by a zero byte and read back as null instead of breaking the read.
 */
package air.ltm.Ireadarabic.entities.models.game;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GamesData extends AppResponse implements Parcelable {

    @SerializedName("data")
    private GamesList gameData;

    public GamesList getGameData() {
        return gameData;
    }

    /** Reads what writeToParcel writes: the envelope, a presence byte, then the page of games. */
    public GamesData(Parcel in) {
        super(in);
        // The byte written at 946 decides the branch: 1 reads a GamesList from the rest of the
        // parcel, and 0 leaves gameData null with nothing more to read.
        gameData = in.readByte() != 0 ? new GamesList(in) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (gameData != null ? 1 : 0));
        if (gameData != null) gameData.writeToParcel(dest, flags);
    }

    public static final Creator<GamesData> CREATOR = new Creator<GamesData>() {
        @Override
        public GamesData createFromParcel(Parcel in) {
            return new GamesData(in);
        }

        @Override
        public GamesData[] newArray(int size) {
            return new GamesData[size];
        }
    };

    /**
     * A non-static inner class, so each instance is tied to an enclosing GamesData; the
     * constructor above creates it through that instance.
     */
    public class GamesList extends AppResponse implements Parcelable {

        @SerializedName("game_list")
        private ArrayList<GameItem> gameList;
        @SerializedName("page_number")
        private String page_number;

        public GamesList(Parcel in) {
            super(in);
            // Its own AppResponse fields are read first through super(in), then the games through
            // GameItem.CREATOR, then the page number, matching writeToParcel.
            gameList = in.createTypedArrayList(GameItem.CREATOR);
            page_number = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(gameList);
            dest.writeString(page_number);
        }

        public ArrayList<GameItem> getGameList() {
            return gameList;
        }

        public String getPage_number() {
            return page_number;
        }
    }
}
