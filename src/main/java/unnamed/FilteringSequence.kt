/*
 * Lazily yields only the items whose predicate result equals sendWhen. The default true keeps
 * matching items and false drops them. The iterator looks ahead by one item and caches it between
 * hasNext and next.
 */
package unnamed

class FilteringSequence<T>(private val sequence: Sequence<T>, private val sendWhen: Boolean = true, private val predicate: (T) -> Boolean) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        // -1 means not yet looked ahead, 1 means nextItem holds a match and 0 means the source is
        // exhausted.
        var state = -1
        var nextItem: T? = null

        private fun computeNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1)
                computeNext()
            if (state == 0)
                throw NoSuchElementException()
            // The cast is needed because T may itself be nullable, so a null item is valid.
            val result = nextItem as T
            nextItem = null
            // Resetting to -1 makes the next call search the source again.
            state = -1
            return result
        }
    }
}
