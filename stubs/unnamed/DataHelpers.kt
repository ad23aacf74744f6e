/* Stand-in: kotlinx-serialization's @Serializable marker and the data-class hash/toString helpers, under the renamed build's names. */
package unnamed

annotation class SerializableMarker

object DataHelpers {
    @JvmStatic fun combineHash(value: Int, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
    @JvmStatic fun startString(a: String, b: Int, c: String, d: Int, e: String): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)
}
