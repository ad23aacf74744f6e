/*
 * Stand-in: androidx.collection's scatter-table helpers that OpenHashSet (MutableScatterSet, the
 * composer's set of visited groups) uses, with the library's sizing rules: empty tables, capacity
 * for an element count, 7/8 load, growth, and the set's element formatter.
 */
package unnamed

import java.util.Arrays

object ScatterSizes {
    /** One group of empty control bytes ending in the end marker. */
    @JvmField val EMPTY_CONTROL = longArrayOf(-0x7f7f7f7f7f7f7f01L)
    /** The table size that holds [count] elements within the load factor. */
    @JvmStatic fun capacityFor(count: Int) = if (count == 7) 8 else count + (count - 1) / 7
    /** The next 2^k - 1 at or above [n]. */
    @JvmStatic fun log2Ceil(n: Int) = if (n > 0) -1 ushr Integer.numberOfLeadingZeros(n) else 0
    @JvmStatic fun growthLeftFor(capacity: Int) = if (capacity == 7) 6 else capacity - capacity / 8
    @JvmStatic fun nextCapacity(capacity: Int) = if (capacity == 0) 6 else capacity * 2 + 1
}
object ScatterEmpty { @JvmField val EMPTY_SLOTS = arrayOfNulls<Any?>(0) }
object ArrayOps {
    @JvmStatic fun fill(array: LongArray, value: Long) = Arrays.fill(array, value)
    @JvmStatic fun fillRange(array: Array<Any?>, from: Int, to: Int) = Arrays.fill(array, from, to, null)
    @JvmStatic fun lastIndex(array: LongArray) = array.size - 1
}
/** Kotlin's IllegalArgumentException thrower (the class also holds other merged helpers). */
object ErrorLog {
    /** The layout node's factory (LayoutNode.Constructor). */
    @JvmField val nodeFactory: NodeFactory = NodeFactories.layoutNode
    @JvmStatic fun error(message: String): Nothing = throw IllegalArgumentException(message) }
/** An element as the set's toString writes it: the set itself is "(this)". */
class ElementFormatter(@JvmField val owner: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(element: Any?): Any? = if (element === owner) "(this)" else element.toString()
}
