package common

/**
 * Posted on the event bus when the certificate share popup is to be shown.
 */
class CertificatePopupEvent
