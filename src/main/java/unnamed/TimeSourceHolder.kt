/*
 * Declares an empty open class and a subclass that only its own code can construct.
 */
package unnamed

open class AbstractMark

class TimeSourceHolder private constructor() : AbstractMark()
