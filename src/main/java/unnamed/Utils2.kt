/*
 * Declares an open empty base class and a subclass that only its own code can instantiate.
 */
package unnamed

open class BaseUtils

class Utils2 private constructor() : BaseUtils()
