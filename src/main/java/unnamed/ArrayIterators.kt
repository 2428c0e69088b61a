package unnamed

import kotlin.jvm.internal.iterator

/** 为字符类型数组创建迭代器。 */
public fun charIterator(array: CharArray): CharIterator = iterator(array)

/** 为字节类型数组创建迭代器。 */
public fun byteIterator(array: ByteArray): ByteIterator = iterator(array)

/** 为长整型数组创建迭代器。 */
public fun longIterator(array: LongArray): LongIterator = iterator(array)

/** 为布尔类型数组创建迭代器。 */
public fun booleanIterator(array: BooleanArray): BooleanIterator = iterator(array)

/** 为浮点类型数组创建迭代器。 */
public fun floatIterator(array: FloatArray): FloatIterator = iterator(array)

/** 为整型数组创建迭代器。 */
public fun intIterator(array: IntArray): IntIterator = iterator(array)

/** 为短整型数组创建迭代器。 */
public fun shortIterator(array: ShortArray): ShortIterator = ShortArrayIterator(array)

/** 为双精度类型数组创建迭代器。 */
public fun doubleIterator(array: DoubleArray): DoubleIterator = iterator(array)
