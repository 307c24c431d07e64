package enrichment

/**
 * Posted on the event bus when a worksheet changes: [type] tells what happened and [message]
 * carries the worksheet id.
 */
class EnrichmentEvent(val type: Int, val message: String?)
