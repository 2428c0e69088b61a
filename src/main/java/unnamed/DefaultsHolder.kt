/*
 * Declares an open empty base class and a subclass that only its own code can construct.
 */
package unnamed

open class BaseHolder

class DefaultsHolder private constructor() : BaseHolder()
