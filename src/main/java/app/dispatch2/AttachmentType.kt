package app.dispatch2

/** What a message's attachment is: an image or another file. */
sealed class AttachmentType

object ImageAttachment : AttachmentType()

object FileAttachment : AttachmentType()
