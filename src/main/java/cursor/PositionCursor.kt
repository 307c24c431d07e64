package cursor

/**
 * The read position of a parser within [lowerBound, upperBound): [pos] starts at lowerBound and
 * only [updatePos] moves it, within the bounds.
 */
class PositionCursor(val lowerBound: Int, val upperBound: Int) {
    var pos: Int = lowerBound
        private set

    fun updatePos(pos: Int) {
        require(pos in lowerBound..upperBound) { "pos $pos out of [$lowerBound, $upperBound]" }
        this.pos = pos
    }

    fun atEnd(): Boolean = pos >= upperBound
}
