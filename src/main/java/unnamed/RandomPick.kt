package unnamed

import kotlin.random.Random

/** Takes a random element out of the list (which must not be empty) and returns it. */
fun <T> MutableList<T>.pickRandomElement(): T = removeAt(Random.nextInt(size))
