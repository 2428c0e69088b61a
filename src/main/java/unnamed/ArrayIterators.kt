package unnamed

/** 为字符类型数组创建迭代器。 */
public fun charIterator(array: CharArray): CharIterator = CharArrayIterator(array)

/** 为字节类型数组创建迭代器。 */
public fun byteIterator(array: ByteArray): ByteIterator = ByteArrayIterator(array)

/** 为长整型数组创建迭代器。 */
public fun longIterator(array: LongArray): LongIterator = LongArrayIterator(array)

/** 为布尔类型数组创建迭代器。 */
public fun booleanIterator(array: BooleanArray): BooleanIterator = BooleanArrayIterator(array)

/** 为浮点类型数组创建迭代器。 */
public fun floatIterator(array: FloatArray): FloatIterator = FloatArrayIterator(array)

/** 为整型数组创建迭代器。 */
public fun intIterator(array: IntArray): IntIterator = IntArrayIterator(array)

/** 为短整型数组创建迭代器。 */
public fun shortIterator(array: ShortArray): ShortIterator = ShortArrayIterator(array)

/** 为双精度类型数组创建迭代器。 */
public fun doubleIterator(array: DoubleArray): DoubleIterator = DoubleArrayIterator(array)
