/*
 * Steps through a ShortArray one element per nextShort call, and hasNext is true while position is
 * below the array size.
 */
package unnamed

import java.util.NoSuchElementException

class ShortArrayIterator(private val values: ShortArray) : ShortIterator() {
    private var position = 0

    override fun nextShort(): Short {
        try {
            return values[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment, so position stays at size after a failed call; for example,
            // with size 2 a third call turns 3 back into 2.
            position--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = position < values.size
}
