/*
 * Builds JSON events that carry a numbered type from 1 to 6, a message and the current
 * EventReporter2.isEnabled() result, and sends each one through SensorsAnalytics.trackEvent. The
 * launch, resume and error reports are sent at most once per process, each guarded by its own
 * AtomicBoolean. The state, flags and progress reports are sent on every call.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
object EventReporter3 {
    /**
     * generalVar1 guards reportLaunch, generalVar2 guards reportResume and generalVar3 guards
     * reportError; once set, a flag is never cleared.
     */
    private val generalVar1 = AtomicBoolean(false)
    private val generalVar2 = AtomicBoolean(false)
    private val generalVar3 = AtomicBoolean(false)
    private val generalVar4 = AtomicBoolean(false)

    /**
     * A JSONException is only printed, so the returned object may be partly filled.
     */
    private fun buildEvent(message: String, type: Int): JSONObject {
        val event = JSONObject()
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), message)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), EventReporter2.isEnabled())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return event
    }

    /**
     * The message is year, then a decoded string, then one of two decoded strings chosen by month.
     */
    fun reportState(year: Int, month: Boolean) {
        val type = 4
        val message = StringBuilder()
                .append(year)
                .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .append(if (month) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .toString()
        val event = buildEvent(message, type)
        SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
    }

    fun reportError(message1: String) {
        // Only the first caller, across all threads, flips the flag and sends; later errors are
        // dropped, whatever their message.
        if (generalVar3.compareAndSet(false, true)) {
            val type = 3
            val event = buildEvent(message1, type)
            SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
        }
    }

    /**
     * For message1 = 3 with the flags true, false, true, the message is "3", then a decoded
     * string, then "true_false_true".
     */
    fun reportFlags(message1: Int, message2: Boolean, message3: Boolean, message4: Boolean) {
        val type = 6
        val message = StringBuilder()
                .append(message1).append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .append(message2).append("_").append(message3).append("_").append(message4)
                .toString()
        val event = buildEvent(message, type)
        SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
    }

    fun reportResume(message1: String) {
        if (generalVar2.compareAndSet(false, true)) {
            val type = 2
            val event = buildEvent(message1, type)
            SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
        }
    }

    fun reportLaunch() {
        if (generalVar1.compareAndSet(false, true)) {
            val type = 1
            val event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
            SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
        }
    }

    fun reportProgress(year: Int) {
        val type = 5
        // The year is appended to a decoded prefix by string concatenation.
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + year
        val event = buildEvent(message, type)
        SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
    }
}
