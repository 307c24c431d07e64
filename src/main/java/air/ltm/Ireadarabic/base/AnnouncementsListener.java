/*
 * Reads the announcements list from a Firebase value event and asks the owning BaseActivity to
 * show an upgrade reminder for each entry. For every announcement it reads two preference flags
 * keyed by the announcement id and builds a fragment tag from its type and id, then passes all
 * three to showUpgradeReminder. Cancelled reads are ignored.
 */
package air.ltm.Ireadarabic.base;

import logging.DebugLog;
import air.ltm.Ireadarabic.entities.models.general.Announcements;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;

import logging.DebugLog;

public final class AnnouncementsListener implements ValueEventListener {
    public final BaseActivity activity;

    public AnnouncementsListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // com.google.firebase.database.ValueEventListener
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override // com.google.firebase.database.ValueEventListener
    public final void onDataChange(DataSnapshot dataSnapshot) {
        BaseActivity baseActivity = this.activity;
        // Snapshots whose value is null are skipped entirely.
        if (dataSnapshot.getValue() != null) {
            try {
                // The anonymous GenericTypeIndicator subclass keeps the generic element type, so
                // Firebase can map each child to Announcements.
                ArrayList arrayList = (ArrayList) dataSnapshot.getValue(new GenericTypeIndicator<ArrayList<Announcements>>() {
                });
                if (arrayList != null && arrayList.size() > 0) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        Announcements announcements = (Announcements) it.next();
                        DebugLog.log();
                        // Example: an announcement with id 7 and type 2 reads
                        // ANNOUNCEMENTS_SHOWN_BEFORE_7 and ANNOUNCEMENTS_REPEATED_SHOWN_BEFORE_7
                        // and uses the tag GeneralAnnouncementsMessageFragment_2_7.
                        BaseActivity.showUpgradeReminder(baseActivity, announcements, baseActivity.appPreferences.getBoolean("ANNOUNCEMENTS_SHOWN_BEFORE_" + announcements.getId()), baseActivity.appPreferences.getBoolean("ANNOUNCEMENTS_REPEATED_SHOWN_BEFORE_" + announcements.getId()), "GeneralAnnouncementsMessageFragment_" + announcements.getType() + "_" + announcements.getId());
                    }
                }
            } catch (Exception unused) {
                // Any exception, from the conversion or from one reminder, ends the loop, so later
                // announcements in the list are not shown.
                DebugLog.logError();
            }
        }
    }
}
