package app.elevation

/** A view whose drawing order follows its elevation plus translationZ (ItemOrderComparator kind 12). */
interface ElevatedView {
    val elevation: Float
    val translationZ: Float
}
