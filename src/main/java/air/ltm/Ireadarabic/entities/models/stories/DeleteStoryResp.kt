package air.ltm.Ireadarabic.entities.models.stories

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel

/**
 * Reply to deleting one of the student's stories; it carries only the common fields.
 */
class DeleteStoryResp(parcel: Parcel) : AppResponse(parcel)
