/*
 * Holds one leaderboard entry. Gson fills it from the keys named on its fields, or code builds it
 * directly through the full constructor. It has no setters, so its values are read only through
 * the getters.
 */
package air.ltm.Ireadarabic.entities.models.leaderboard;

import com.google.gson.annotations.SerializedName;

/**
 * One student on the leaderboard: their place (order), stars, name, id and avatar head.
 */
public class Leaderboard {
    @SerializedName("order")
    private int order;
    /**
     * stars is kept as text, as received, while order holds the numeric place.
     */
    @SerializedName("stars")
    private String stars;
    @SerializedName("student_first_name")
    private String student_first_name;
    @SerializedName("student_last_name")
    private String student_last_name;
    @SerializedName("student_id")
    private String student_id;
    @SerializedName("new_avatar_head")
    private String new_avatar_head;

    /** The list's loading row. */
    public Leaderboard() {
    }

    /**
     * Sets every field in parameter order. An entry made with the no-argument constructor instead
     * keeps order at 0 and every string null.
     */
    public Leaderboard(int order, String stars, String student_first_name, String student_last_name,
                       String student_id, String new_avatar_head) {
        this.order = order;
        this.stars = stars;
        this.student_first_name = student_first_name;
        this.student_last_name = student_last_name;
        this.student_id = student_id;
        this.new_avatar_head = new_avatar_head;
    }

    public int getOrder() {
        return order;
    }

    public String getStars() {
        return stars;
    }

    public String getStudent_first_name() {
        return student_first_name;
    }

    public String getStudent_last_name() {
        return student_last_name;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getNew_avatar_head() {
        return new_avatar_head;
    }
}
