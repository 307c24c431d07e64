/*
 * Holds one spent-time record from JSON: seconds stored as text, plus a task type.
 */
package air.ltm.Ireadarabic.entities.models

import com.google.gson.annotations.SerializedName

class StudentSpendTime(
    @SerializedName("spent_time_second")
    val spentTimeSecond: String,
    @SerializedName("task_type")
    val taskType: String
    )
