package app.remote

import air.ltm.Ireadarabic.activities.UploadedContentViewerActivity
import air.ltm.Ireadarabic.entities.models.assignments.UploadedContent

/**
 * What opens a finished download: the file ([directory]/[fileName]), the viewer that shows it and
 * the uploaded content it belongs to.
 */
class RemoteConfigLoader(
    val directory: String?,
    val fileName: String?,
    val activity: UploadedContentViewerActivity,
    val uploadedContent: UploadedContent
)
