/*
 * Measures the time between successive mark calls. The first call only records the current time.
 * Each later call counts the step and computes the milliseconds elapsed since the previous mark.
 */
package unnamed

object StepTimer {
    private var lastTimeMillis: Long = 0
    @JvmField
    val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var eventCount: Int = 1

    @Suppress("UNUSED_VARIABLE")
    fun mark(step: String) {
        val currentTime = System.currentTimeMillis()
        val message: String
        // Zero means no earlier mark. For marks at 1000 ms and 1250 ms, the second call gives
        // count 2 and 250.
        if (lastTimeMillis == 0L) {
            lastTimeMillis = currentTime
            message = step + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            eventCount++
            message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + eventCount + "," + step + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (currentTime - lastTimeMillis)
        }
        lastTimeMillis = currentTime
    }
}
