/*
 * Collects configuration values found under eleven fixed keys into five pending groups, submits
 * them to MaterialCacheManager, and returns submitted values at random. updateConfig stores a map
 * and parses it into the pending lists. registerAll submits every pending pair, while
 * registerSecond and registerFourth submit one chosen pair per group. Each submitted pair is
 * copied into a registered list, and the random*Key getters read those lists first.
 */
package unnamed

import kotlin.random.Random

/**
 * The private constructor means Holder creates the only instance, which is exposed as instance.
 */
class SettingsStore2 private constructor() {
    val firstKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each id is paired with the value read under the key declared just above it.
     */
    val firstId: Int = 1000001

    val secondKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val secondId: Int = 1000002

    val thirdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val thirdId: Int = 1000003

    val fourthKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val fourthId: Int = 1000004

    val fifthKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val fifthId: Int = 1000005

    val sixthKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val sixthId: Int = 1000011

    val seventhKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val seventhId: Int = 1000012

    val eighthKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val eighthId: Int = 1000013

    val ninthKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val ninthId: Int = 1000021

    val tenthKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val tenthId: Int = 1000031

    val eleventhKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val eleventhId: Int = 1000041

    // entries parsed from the config but not yet submitted
    private val firstList = mutableListOf<Pair<String, Int>>()
    private val secondList = mutableListOf<Pair<String, Int>>()
    private val thirdList = mutableListOf<Pair<String, Int>>()
    private val fourthList = mutableListOf<Pair<String, Int>>()
    private val fifthList = mutableListOf<Pair<String, Int>>()

    // entries already submitted to the cache manager
    private val registeredFirstList = mutableListOf<Pair<String, Int>>()
    private val registeredSecondList = mutableListOf<Pair<String, Int>>()
    private val registeredThirdList = mutableListOf<Pair<String, Int>>()
    private val registeredFourthList = mutableListOf<Pair<String, Int>>()
    private val registeredFifthList = mutableListOf<Pair<String, Int>>()


    /**
     * Holds the last non-null map passed to updateConfig. It stays null until the first such call,
     * and only this class can set it.
     */
    var config: Map<String, String>? = null
        private set

    /**
     * Appends a (value, id) pair for each key present in the map and skips absent keys; a null map
     * adds nothing. The first five keys feed firstList, the sixth to eighth feed secondList, and
     * the ninth, tenth and eleventh feed thirdList, fourthList and fifthList. Nothing is cleared
     * here, so every call adds to what is already pending.
     */
    private fun parseEntries(entries: Map<String, String>?) {
        entries ?: return

        entries[firstKey]?.let {
            firstList.add(it to firstId)
        }

        entries[secondKey]?.let {
            firstList.add(it to secondId)
        }

        entries[thirdKey]?.let {
            firstList.add(it to thirdId)
        }

        entries[fourthKey]?.let {
            firstList.add(it to fourthId)
        }
        entries[fifthKey]?.let {
            firstList.add(it to fifthId)
        }

        entries[sixthKey]?.let {
            secondList.add(it to sixthId)
        }

        entries[seventhKey]?.let {
            secondList.add(it to seventhId)
        }

        entries[eighthKey]?.let {
            secondList.add(it to eighthId)
        }
        entries[ninthKey]?.let {
            thirdList.add(it to ninthId)
        }
        entries[tenthKey]?.let {
            fourthList.add(it to tenthId)
        }

        entries[eleventhKey]?.let {
            fifthList.add(it to eleventhId)
        }
    }

    /**
     * Submits every pending pair in list order, copies it into the matching registered list, and
     * then empties the pending list. The clear comes after forEach because removing items while
     * iterating would throw ConcurrentModificationException.
     */
    fun registerAll() {
        firstList.forEach {
            MaterialCacheManager.getInstance().submit(it.first, it.second)
            registeredFirstList.add(it)
        }
        firstList.clear()

        secondList.forEach {
            MaterialCacheManager.getInstance().submit(it.first, it.second)
            registeredSecondList.add(it)
        }
        secondList.clear()

        thirdList.forEach {
            MaterialCacheManager.getInstance().submit(it.first, it.second)
            registeredThirdList.add(it)
        }
        thirdList.clear()

        // The fifth group is submitted before the fourth, so its submit calls reach the cache
        // manager first.
        fifthList.forEach {
            MaterialCacheManager.getInstance().submit(it.first, it.second)
            registeredFifthList.add(it)
        }
        fifthList.clear()

        fourthList.forEach {
            MaterialCacheManager.getInstance().submit(it.first, it.second)
            registeredFourthList.add(it)
        }
        fourthList.clear()
    }

    fun randomFirstKey(): String {
        // Falls back to index 0 when nothing is registered, because random on the empty range 0
        // until 0 throws. With three registered pairs, the index is 0, 1 or 2, chosen uniformly.
        val index =
            if (registeredFirstList.isEmpty()) 0 else (0 until registeredFirstList.size).random(Random)

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + registeredFirstList.size +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index

        // A registered value wins. Otherwise the oldest pending value is returned, or an empty
        // string when both lists are empty.
        if (registeredFirstList.size > 0) {
            return registeredFirstList[index].first
        }

        if (firstList.size > 0) {
            return firstList[0].first
        }
        return ""
    }

    /**
     * Uses the same lookup for the second group: a random registered value, else the first pending
     * value, else an empty string.
     */
    fun randomSecondKey(): String {
        if (registeredSecondList.size > 0) {
            return (0 until registeredSecondList.size).random(Random).let {
                registeredSecondList[it].first
            }
        }

        if (secondList.size > 0) {
            return secondList[0].first
        }
        return ""
    }

    /**
     * Uses the same registered-then-pending lookup for the third group.
     */
    fun randomThirdKey(): String {
        if (registeredThirdList.size > 0) {
            return (0 until registeredThirdList.size).random(Random).let {
                registeredThirdList[it].first
            }
        }

        if (thirdList.size > 0) {
            return thirdList[0].first
        }
        return ""
    }

    /**
     * Uses the same lookup for the fourth group.
     */
    fun randomFourthKey(): String {
        if (registeredFourthList.size > 0) {
            return (0 until registeredFourthList.size).random(Random).let {
                registeredFourthList[it].first
            }
        }

        if (fourthList.size > 0) {
            return fourthList[0].first
        }
        return ""
    }

    /**
     * Uses the same lookup for the fifth group.
     */
    fun randomFifthKey(): String {
        if (registeredFifthList.size > 0) {
            return (0 until registeredFifthList.size).random(Random).let {
                registeredFifthList[it].first
            }
        }


        if (fifthList.size > 0) {
            return fifthList[0].first
        }
        return ""
    }

    /**
     * For each of the first three pending groups that is non-empty, submits one pair picked by
     * pickRandomElement and records it as registered. Empty groups are skipped.
     */
    fun registerSecond() {
        if (firstList.size > 0) {
            val config = firstList.pickRandomElement()
            MaterialCacheManager.getInstance().submit(config.first, config.second)
            registeredFirstList.add(config)
        }

        if (secondList.size > 0) {
            val config = secondList.pickRandomElement()
            MaterialCacheManager.getInstance().submit(config.first, config.second)
            registeredSecondList.add(config)
        }

        if (thirdList.size > 0) {
            val config = thirdList.pickRandomElement()
            MaterialCacheManager.getInstance().submit(config.first, config.second)
            registeredThirdList.add(config)
        }

    }

    /**
     * Does the same for the fifth and fourth groups, with the fifth first; the first three groups
     * are left untouched.
     */
    fun registerFourth() {
        if (fifthList.size > 0) {
            val config = fifthList.pickRandomElement()
            MaterialCacheManager.getInstance().submit(config.first, config.second)
            registeredFifthList.add(config)
        }

        if (fourthList.size > 0) {
            val config = fourthList.pickRandomElement()
            MaterialCacheManager.getInstance().submit(config.first, config.second)
            registeredFourthList.add(config)
        }

    }

    /**
     * A null map is ignored and keeps the previous config. A non-null map replaces config and is
     * parsed at once, so its values become pending until a later register call submits them.
     */
    fun updateConfig(settings: Map<String, String>?) {
        settings?.let {
            this.config = it
            parseEntries(config)
        }
    }

    /**
     * instance reads Holder.instance, so every caller shares the single object created when Holder
     * is initialized.
     */
    companion object {
        /** The one and only instance of this singleton class. */
        @JvmStatic
        val instance: SettingsStore2 = Holder.instance
    }

    object Holder {
        val instance: SettingsStore2 = SettingsStore2()
    }
}
