/*
 * Lazily yields lines from source.src, which must be a BufferedReader: hasNext reads one line
 * ahead and caches it until next takes it, and once readLine returns null the iterator stays
 * exhausted.
 */
package app.lines

import java.io.BufferedReader
import java.util.NoSuchElementException

internal class LineIterator(val source: SwitchingIterable) : Iterator<String> {
    override fun hasNext(): Boolean {
        if (currentLine == null && !exhausted) {
            currentLine = (source.src as BufferedReader).readLine()
            if (currentLine == null) {
                exhausted = true
            }
        }
        return currentLine != null && !exhausted
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val result = currentLine
        currentLine = null
        return result!!
    }

    private var currentLine: String? = null
    private var exhausted = false
}
