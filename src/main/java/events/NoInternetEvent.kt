package events

/**
 * Posted on the event bus when a request failed for want of a connection; screens that subscribe
 * reload when they get it.
 */
class NoInternetEvent
