/*
 * Declares a function type that takes eight contravariant arguments and returns one result.
 */
package unnamed

import kotlin.Function as FunctionBase

public interface Function8<in p1, in p2, in p3, in p4, in p5, in p6, in p7, in p8, out r> : FunctionBase<r> {
    fun invoke(i1: p1, i2: p2, i3: p3, i4: p4, i5: p5, i6: p6, i7: p7, i8: p8): r
}
