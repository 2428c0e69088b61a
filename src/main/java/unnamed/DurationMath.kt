package unnamed

import kotlin.time.DurationUnit

// Adds the duration in two halves when its nanosecond value does not fit in a Long.
private fun addDurationsSlow(left: Long, right: Long): Long {
    val duration = DurationOps.divide(right, 2)
    return if ((DurationOps.rawValue(duration) - 1).or(1) == Long.MAX_VALUE) {
        (left + DurationOps.convert(right, DurationUnit.NANOSECONDS)).toLong()
    } else {
        addDurations(addDurations(left, duration), duration)
    }
}


public fun addDurations(left: Long, right: Long): Long {
    val rightRaw = DurationOps.rawValue(right)
    if (((left - 1L) or 1L) == Long.MAX_VALUE) {
        // left is saturated (Long.MAX_VALUE or Long.MIN_VALUE)
        return checkInfiniteSum(left, right, rightRaw)
    }
    if ((1L or (rightRaw - 1L)) == Long.MAX_VALUE) {
        // rightRaw is saturated
        return addDurationsSlow(left, right)
    }
    val rawSum = left + rightRaw
    if (((left xor rawSum) and (rightRaw xor rawSum)) < 0L) {
        // An overflow happens if the arguments have the same sign, but the result has the opposite sign.
        return if (left < 0L) Long.MIN_VALUE else Long.MAX_VALUE
    }
    return rawSum
}

private fun checkInfiniteSum(left: Long, right: Long, rightRaw: Long): Long {
    if (DurationOps.isInfinite(right) && (left xor rightRaw) < 0L) {
        throw IllegalArgumentException("Summing infinities of different signs")
    }
    return left
}


public fun subtractDurations(left: Long, right: Long): Long {
    if ((1L or (right - 1L)) == Long.MAX_VALUE) {
        // right is saturated
        return DurationOps.normalize(
            decimalStringToDuration(
                right,
                DurationUnit.DAYS
            )
        )
    }
    val result = left - right
    if (((result xor left) and (result xor right).inv()) < 0L) {
        // on overflow, subtract whole milliseconds and the nanosecond remainders separately
        val nanosPerMilli = 1_000_000L
        val millis = left / nanosPerMilli - right / nanosPerMilli
        val nanos = left % nanosPerMilli - right % nanosPerMilli
        return DurationOps.plus(
            decimalStringToDuration(millis, DurationUnit.MILLISECONDS),
            decimalStringToDuration(nanos, DurationUnit.NANOSECONDS)
        )
    }
    return decimalStringToDuration(result, DurationUnit.NANOSECONDS)
}
