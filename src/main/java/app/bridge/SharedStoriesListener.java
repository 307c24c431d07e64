/*
 * Watches a Firebase Realtime Database location for shared story ids and shares each matching
 * story from the main screen. Updates are ignored while the value is empty or the main screen is
 * not resumed. After a pass it calls listenToPrizes and listenToStreak on MainActivity. Any
 * exception during processing is only logged.
 */
package app.bridge;

import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.entities.models.commonsettings.Data;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

import logging.DebugLog;

/** Processes shared stories pushed to Firebase and shares them from the main screen. */
public final class SharedStoriesListener implements ValueEventListener {

    public final MainActivity activity;

    /**
     * Creates a new shared stories listener.
     *
     * @param activity the owning activity
     */
    public SharedStoriesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        databaseError.toException().printStackTrace();
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        dataSnapshot.getValue();
        DebugLog.logDebug();
        // Returning early here leaves the ids stored in the database for a later update.
        if (dataSnapshot.getValue() == null) return;
        // Stories are shared only while the main screen is resumed.
        if (!activity.isMainResumed()) return;
        try {
            // The value must be a map whose values are story id strings; any other shape throws a
            // ClassCastException, which is caught below.
            HashMap storyIds = (HashMap) dataSnapshot.getValue();
            if (storyIds == null || storyIds.isEmpty()) return;

            MainActivity act = activity;
            for (Object obj : storyIds.values()) {
                String storyId = (String) obj;
                // Ids with no known category are skipped and stay stored.
                Data.StoryTypes.Category story = act.mContext.getStoryCategoryById(storyId);
                if (story != null) {
                    act.mContext.shareStory(story);
                    // Removes the whole node at this reference, not just this entry. The loop
                    // still goes on over its in-memory copy, and the removal fires another
                    // onDataChange with a null value, which returns early.
                    dataSnapshot.getRef().removeValue();
                }
            }
            // Reached even when no id matched a story.
            MainActivity.listenToPrizes(act);
            MainActivity.listenToStreak(act);
        } catch (Exception ex) {
            DebugLog.logError();
        }
    }
}
