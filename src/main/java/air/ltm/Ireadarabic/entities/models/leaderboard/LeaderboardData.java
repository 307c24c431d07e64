package air.ltm.Ireadarabic.entities.models.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "data" of the leaderboard reply: the students in place order and the address their
 * avatars are served from.
 */
public class LeaderboardData {
    @SerializedName("leaderboard")
    private ArrayList<Leaderboard> leaderboard;
    @SerializedName("avatar_path_url")
    private String avatar_path_url;

    public ArrayList<Leaderboard> getLeaderboard() {
        return leaderboard;
    }

    public String getAvatar_path_url() {
        return avatar_path_url;
    }
}
