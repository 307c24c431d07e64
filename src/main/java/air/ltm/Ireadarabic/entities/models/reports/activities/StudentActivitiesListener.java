/*
 * Callbacks for three actions on an activity item: play a record of a given ActivityProgressType,
 * show a message string, or open the item's evaluation result.
 */
package air.ltm.Ireadarabic.entities.models.reports.activities;

import air.ltm.Ireadarabic.entities.models.reports.ActivityItem;

import app.studentactivity.ActivityProgressType;

public interface StudentActivitiesListener {
    void playRecord(ActivityItem item, ActivityProgressType recordType);

    void showMessageDialog(String message);

    void openEvaluationResult(ActivityItem activityItem);
}
