/*
 * Holds a student's streak record as two read-only strings, earned stars and streak completion,
 * both starting as empty strings.
 */
package air.ltm.Ireadarabic.entities.firebaseModels;

/**
 * This class will hold student streak data
 */
public final class StreakSummary {

    public StreakSummary() {
        earned_stars = "";
        streak_completion = "";
    }

    public final String getEarned_stars() {
        return earned_stars;
    }

    public final String getStreak_completion() {
        return streak_completion;
    }

    private final String earned_stars;
    private final String streak_completion;

}
