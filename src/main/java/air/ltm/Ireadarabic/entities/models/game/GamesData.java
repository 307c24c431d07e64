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

    public GamesData(Parcel in) {
        super(in);
    }

    /**
     * Holds the page of games under JSON "data". The list comes from "game_list", and the page
     * number stays a string.
     */
    public class GamesList extends AppResponse implements Parcelable {

        @SerializedName("game_list")
        private ArrayList<GameItem> gameList;
        @SerializedName("page_number")
        private String page_number;

        public GamesList(Parcel in) {
            super(in);
        }

        public ArrayList<GameItem> getGameList() {
            return gameList;
        }

        public String getPage_number() {
            return page_number;
        }
    }
}
