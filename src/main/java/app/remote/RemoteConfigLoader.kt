package app.remote

import air.ltm.Ireadarabic.activities.UploadedContentViewerActivity
import air.ltm.Ireadarabic.entities.models.assignments.UploadedContent

/**
 * What a finished download of uploaded content needs to be opened: the file's [directory] and
 * [fileName], the viewer [activity] that shows it and the [uploadedContent] it belongs to.
 */
class RemoteConfigLoader(
    val directory: String?,
    val fileName: String?,
    val activity: UploadedContentViewerActivity,
    val uploadedContent: UploadedContent
)
