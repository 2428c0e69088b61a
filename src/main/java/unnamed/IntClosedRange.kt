/*
 * A closed UInt range on a step-1 UnsignedIntProgression, whose first and last serve as start and
 * endInclusive.
 */
package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
class UnsignedIntRange internal constructor(start: UInt, endInclusive: UInt) :
    UnsignedIntProgression(start, endInclusive, 1), ClosedRange<UInt> {

    override val start: UInt get() = first
    override val endInclusive: UInt get() = last

    /**
     * Compares as unsigned values, so with bounds 1u..3u, 2u is inside and 0u is not.
     */
    override fun contains(value: UInt): Boolean {
        return first <= value && value <= last
    }

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal whatever their bounds, so 5u..3u equals EMPTY, and hashCode
     * gives -1 for every empty range to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean =
        other is UnsignedIntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first.toInt() + last.toInt())

    override fun toString(): String = "$first..$last"

    /**
     * EMPTY puts its start above its end, which isEmpty reads as empty.
     */
    companion object {
        /**
         * An empty range of values of type UInt.
         */
        val EMPTY: UnsignedIntRange = UnsignedIntRange(UInt.MAX_VALUE, UInt.MIN_VALUE)
    }
}
