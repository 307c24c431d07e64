package air.ltm.Ireadarabic.entities.models.assignments

/**
 * The content a notification or assignment points to (a book, video, worksheet, certificate,
 * level exam or message). The screens cast it to the kind they expect.
 */
interface NotificationDetails
