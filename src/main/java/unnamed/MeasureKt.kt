/*
 * Inline helpers that time a block. Each one takes a mark from a time source, runs the block, and
 * returns the time elapsed since the mark, either alone or as a TimedValue paired with the block's
 * result. The variants without a receiver use TimeSource.Monotonic, while the others use their
 * receiver.
 */
package unnamed

import kotlin.SinceKotlin
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlin.time.TimedValue

@SinceKotlin("1.3")
@ExperimentalTime
inline fun TimeSource.measureTimeIn(block: () -> Unit): Duration {
    // The mark is taken just before the block runs, so the duration covers the block alone. If the
    // block throws or returns non-locally, no duration is produced.
    val mark = markNow()
    block()
    return mark.elapsedNow()
}

@ExperimentalTime
@SinceKotlin("1.7")
inline fun TimeSource.Monotonic.measureTimeMark(block: () -> Unit): Duration {
    val mark = markNow()
    block()
    return mark.elapsedNow()
}

@SinceKotlin("1.3")
@ExperimentalTime
inline fun measureTime(block: () -> Unit): Duration {
    val mark = TimeSource.Monotonic.markNow()
    block()
    return mark.elapsedNow()
}

@ExperimentalTime
@SinceKotlin("1.7")
inline fun <T> TimeSource.Monotonic.measureTimedValueMark(block: () -> T): TimedValue<T> {
    val mark = markNow()
    val result = block()
    return TimedValue(result, mark.elapsedNow())
}




@SinceKotlin("1.3")
@ExperimentalTime
inline fun <T> TimeSource.measureTimedValueIn(block: () -> T): TimedValue<T> {
    val mark = markNow()
    val result = block()
    return TimedValue(result, mark.elapsedNow())
}

@SinceKotlin("1.3")
@ExperimentalTime
inline fun <T> measureTimedValue(block: () -> T): TimedValue<T> {
    val mark = TimeSource.Monotonic.markNow()
    val result = block()
    return TimedValue(result, mark.elapsedNow())
}
