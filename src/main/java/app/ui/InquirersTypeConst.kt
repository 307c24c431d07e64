package app.ui

/** The two boxes of the inquiries screen: received and sent. */
enum class InquirersTypeConst {
    RECEIVED, SENT
}
