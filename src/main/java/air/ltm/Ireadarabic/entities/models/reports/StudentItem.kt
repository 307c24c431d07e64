package air.ltm.Ireadarabic.entities.models.reports

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "student_info" object that comes with a student's activity list. It travels inside
 * StudentActivities' parcel; nothing reads its content yet.
 */
@Parcelize
class StudentItem : Parcelable
