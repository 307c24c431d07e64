/*
 * Holds a student's reward record as six read-only strings: earned stars, prize id, Arabic and
 * English prize names, reward id and reward name. The constructor sets every field to an empty
 * string, and nothing in the class assigns them again. The getters therefore return "" unless the
 * values are written by other means, such as reflection.
 */
package air.ltm.Ireadarabic.entities.firebaseModels;

/**
 * This class holds student reward data
 */
public final class RewardSummary {

    public RewardSummary() {
        earned_stars = "";
        prize_id = "";
        prize_name_ar = "";
        prize_name_en = "";
        reward_id = "";
        reward_name = "";
    }

    public final String getEarned_stars() {
        return earned_stars;
    }

    public final String getPrize_id() {
        return prize_id;
    }

    public final String getPrize_name_ar() {
        return prize_name_ar;
    }

    public final String getPrize_name_en() {
        return prize_name_en;
    }

    public final String getReward_id() {
        return reward_id;
    }

    public final String getReward_name() {
        return reward_name;
    }

    private final String earned_stars;
    private final String prize_id;
    private final String prize_name_ar;
    private final String prize_name_en;
    private final String reward_id;
    private final String reward_name;
}
