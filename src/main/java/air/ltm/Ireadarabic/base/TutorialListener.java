/*
 * Serves two roles for a BaseActivity. As a guide listener it steps the menu tutorial through the
 * activity's showcase views. It uses the static BaseActivity.showcasePosition as a cursor shared
 * by every instance. As a Firebase listener, type 1 loads the student profile into the activity,
 * refreshes its menu and posts the profile on the EventBus. Other types map app settings and hand
 * them to startUpgradeActivity.
 */
package air.ltm.Ireadarabic.base;

import logging.DebugLog;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.entities.firebaseModels.FireBaseSettings;
import air.ltm.Ireadarabic.entities.firebaseModels.StudentProfile;

import android.view.View;

import callbacks.GuideListener;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import logging.DebugLog;

public final class TutorialListener implements app.guide.TutorialListener, ValueEventListener {
    public final int type;
    public final BaseActivity activity;

    public TutorialListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    private void onCancelledError(DatabaseError databaseError) {
    }

    // Moves the menu tutorial to the next item, finishing it after the last one
    @Override // app.guide.TutorialListener
    public void onNextClicked(View view) {
        // The cursor is advanced before the check. Example: with 3 showcase views, clicks move it
        // from 0 to 1 and from 1 to 2, and the third click reaches 3 and ends the tour.
        int position = ++BaseActivity.showcasePosition;
        BaseActivity baseActivity = this.activity;
        if (position == baseActivity.getShowcaseViews().size()) {
            // At the end a fresh guide is built and shown, MENU_TUTORIAL_WATCHED is saved as true,
            // and the shared cursor is reset to 0 for a later run.
            baseActivity.mGuideView = BaseActivity.getGuideBuilder(baseActivity).build();
            baseActivity.mGuideView.show();
            baseActivity.mContext.appPreferences.putBoolean("MENU_TUTORIAL_WATCHED", true);
            BaseActivity.showcasePosition = 0;
            return;
        }
        baseActivity.mGuideView = BaseActivity.getGuideBuilder(baseActivity).build();
        baseActivity.mGuideView.show();
        int showcasePosition = BaseActivity.showcasePosition;
        baseActivity.getShowcaseViews();
        // The cursor indexes titles, and that title is the key into the showcase map, so titles
        // needs an entry for every cursor value below the showcase count.
        String title = baseActivity.titles.get(showcasePosition);
        // Forward steps always pass false as the last argument; onBackClicked passes true only
        // when it lands on the first item.
        baseActivity.showGuide(title, baseActivity.getShowcaseViews().get(title), false);
    }

    // Moves the menu tutorial back to the previous item
    @Override // app.guide.TutorialListener
    public void onBackClicked(View view) {
        // Call only when the cursor is above 0; from 0 it would become -1, and titles.get would
        // throw.
        BaseActivity.showcasePosition--;
        BaseActivity baseActivity = this.activity;
        baseActivity.mGuideView = BaseActivity.getGuideBuilder(baseActivity).build();
        baseActivity.mGuideView.show();
        int showcasePosition = BaseActivity.showcasePosition;
        baseActivity.getShowcaseViews();
        String title = baseActivity.titles.get(showcasePosition);
        baseActivity.showGuide(title, baseActivity.getShowcaseViews().get(title), BaseActivity.showcasePosition == 0);
    }

    @Override // app.guide.TutorialListener
    public void onSkipClicked(View view) {
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onCancelled(DatabaseError databaseError) {
        switch (this.type) {
            // Type 0 and the other non-1 types ignore cancellation; only type 1 prints the error.
            case 0:
            default:
                return;
            case 1:
                databaseError.toException().printStackTrace();
                return;
        }
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onDataChange(DataSnapshot dataSnapshot) {
        switch (this.type) {
            case 1:
                if (dataSnapshot.getValue() != null) {
                    new Gson();
                    // The mapped profile, possibly null, replaces the activity's earlier one
                    // before the null check, and the menu is refreshed either way.
                    StudentProfile studentProfile = dataSnapshot.getValue(StudentProfile.class);
                    BaseActivity baseActivity = this.activity;
                    baseActivity.studentFireBaseInfo = studentProfile;
                    baseActivity.invalidateOptionsMenuMain();
                    if (baseActivity.studentFireBaseInfo != null) {
                        try {
                            // Errors from setStudentInfo are logged and swallowed, so the EventBus
                            // post and the experiment check still run.
                            baseActivity.setStudentInfo();
                        } catch (Exception unused) {
                            DebugLog.logError();
                        }
                        EventBus.getDefault().post(baseActivity.studentFireBaseInfo);
                        // The experiment check runs only when the activity's mContext is a
                        // MainActivity.
                        if (baseActivity.mContext instanceof MainActivity) {
                            baseActivity.checkExperimentStudent(baseActivity.studentFireBaseInfo);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (dataSnapshot.getValue() != null) {
                    // Only snapshots with a value reach startUpgradeActivity; empty ones are
                    // ignored.
                    FireBaseSettings fireBaseSettings = dataSnapshot.getValue(FireBaseSettings.class);
                    this.activity.startUpgradeActivity(fireBaseSettings);
                    return;
                }
                return;
        }
    }
}
