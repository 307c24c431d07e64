/*
 * Holds a record Gson maps from JSON: time spent as a string of seconds, plus its task type.
 */
package air.ltm.Ireadarabic.entities.models.streak

import com.google.gson.annotations.SerializedName

class StudentSpendTime( @SerializedName("spent_time_second")
                        val spentTimeSecond:String,
                        @SerializedName("task_type")
                        val taskType:String)
