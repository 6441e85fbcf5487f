/*
 * Copies a collection's elements into arrays in the manner of Collection.toArray, using size only
 * as a starting capacity. Both methods read the iterator until it runs dry. The array grows by
 * about half when more elements arrive than size reported, and is trimmed when fewer arrive. The
 * second method reuses the caller's array when it fits and marks the end with null.
 */
package i.p.b

object CollectionToArray {

    @JvmField
    val EMPTY = arrayOfNulls<Any?>(0)

    /**
     * 将集合转换为数组
     * */
    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // Empty input returns the shared empty array EMPTY, not a new one.
        if (size == 0) return EMPTY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY
        var dest = arrayOfNulls<Any?>(size)
        var index = 0
        while (true) {
            dest[index++] = iterator.next()
            if (index >= dest.size) {
                if (!iterator.hasNext()) return dest
                // Grows by about 1.5 times, so index 4 gives (3*4+1)>>>1 = 6.
                val newSize = (3 * index + 1).ushr(1)
                // If the arithmetic overflowed so newSize is not larger, the size is capped near
                // Int.MAX_VALUE, or OutOfMemoryError is thrown when it is already there.
                val resultSize = if (newSize > index) newSize else {
                    if (index < Integer.MAX_VALUE - 2) Integer.MAX_VALUE - 2 else throw OutOfMemoryError()
                }
                dest = dest.copyOf(resultSize)
            } else {
                // Fewer elements came than size reported, so the array is trimmed to the count
                // actually read.
                if (!iterator.hasNext()) return dest.copyOf(maxOf(index, 0))
            }
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
        var dest = a
        val size = collection.size
        if (size == 0) {
            if (a.isNotEmpty()) {
                a[0] = null
            }
            return a
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (a.isNotEmpty()) {
                a[0] = null
            }
            return a
        }
        // A new array keeps the runtime component type of the caller's array.
        var result = if (size <= a.size) a else
            java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
        for (index in 0..Int.MAX_VALUE) {
            result[index] = iterator.next()
            if (index + 1 >= result.size) {
                if (!iterator.hasNext()) return result
                val newSize = (3 * (index + 1) + 1).ushr(1)
                val resultSize = if (newSize > index + 1) newSize else {
                    if (index + 1 < Integer.MAX_VALUE - 2) Integer.MAX_VALUE - 2 else throw OutOfMemoryError()
                }
                result = result.copyOf(resultSize)
            } else {
                if (!iterator.hasNext()) {
                    // The caller's array is returned with a null just after the last element
                    // written.
                    if (result === dest) {
                        dest[index + 1] = null
                        return dest
                    }
                    dest = result.copyOf(index + 1)
                    return dest
                }
            }
        }
        return result
    }
}
