package air.ltm.Ireadarabic.entities.models.enrichment

/**
 * Told when the student taps a worksheet of an enrichment list.
 */
interface WorksheetItemListener {
    fun open(item: EnrichmentContent.EnrichmentWorksheetItem, position: Int)
}
