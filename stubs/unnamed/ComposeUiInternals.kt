/*
 * Stand-in: Compose UI internals reached only by unused merged kinds of AccountRepository
 * (InputMethodManagerImpl, LayoutNode IntrinsicsPolicy, VelocityTracker, grapheme SegmentFinder,
 * EditProcessor and its buffer, text range and value, and a default holder), with plain bodies;
 * hn1.s/vt1/jq1 are Kotlin's lazy(mode, initializer), LazyThreadSafetyMode and Lazy.
 * Shared with the Compose stand-in (ComposeRuntime.kt): pp1.Z is the layout-node factory, nk1.t is
 * mutableStateOf (the real snapshot state, StateValue) and nk1.r a Saver, hn1.B rememberSaveable.
 */
package unnamed

open class pp1 { companion object { @JvmField val Z = NodeFactory() } }
interface f12
interface ij2 { val value: Any? }
object nk1 {
    @JvmStatic fun t(initial: Any?): ij2 = StateValue(initial)
    @JvmStatic fun r(save: Any?, restore: Any?) = Saver(save, restore)
}

class vw3(@JvmField val isDataDifferential: Boolean) { fun a(value: Float, time: Long) {} }
class tb(@JvmField val owner: Any?, @JvmField val kind: Byte) : () -> Any? { override fun invoke(): Any? = null }
typealias vt1 = LazyThreadSafetyMode
typealias jq1 = Lazy<*>
object hn1 {
    @JvmStatic fun s(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> = lazy(mode, initializer)
    @JvmStatic fun B(inputs: Array<Any?>, saver: Saver?, init: z31, c: ReaderState, changed: Int): Any? {
        var v = c.K()
        if (v === Slots.empty) { v = init(); c.f0(v) }
        return v
    }
}

open class yr1
class m52 @JvmOverloads constructor(@JvmField val kind: Int = 0)
object xb2 { @JvmField val a: Any? = null }

/** Grapheme SegmentFinder: previous/next cursor positions. */
interface ui3 {
    fun f(offset: Int): Int
    fun h(offset: Int): Int
    fun n(offset: Int): Int
    fun p(offset: Int): Int
}

/** EditProcessor pieces: an edit command (np0), the editing buffer (op0), text value (wl3), range (tm3). */
interface np0 { fun a(buffer: op0) }
class PartialGapBuffer(private val text: StringBuilder = StringBuilder()) {
    fun b(): Int = text.length
    override fun toString() = text.toString()
}
class op0 {
    @JvmField val a = PartialGapBuffer()
    @JvmField var b = 0
    @JvmField var c = 0
    fun c(): tm3? = null
}
class tm3(@JvmField val a: Long) {
    companion object {
        @JvmStatic fun e(range: Long) = minOf((range shr 32).toInt(), range.toInt())
        @JvmStatic fun f(range: Long) = maxOf((range shr 32).toInt(), range.toInt())
        @JvmStatic fun g(range: Long) = (range shr 32).toInt() == range.toInt()
        @JvmStatic fun h(range: Long) = "TextRange(${(range shr 32).toInt()}, ${range.toInt()})"
    }
}
object en1 { @JvmStatic fun d(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL) }
class gg(@JvmField val text: String)
class wl3(@JvmField val a: gg, @JvmField val b: Long, @JvmField val c: tm3?)
class t(@JvmField val failed: Any?, @JvmField val owner: Any?) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? = p1.toString() }
object jz {
    @JvmStatic fun n0(items: List<*>, out: StringBuilder, transform: (Any?) -> Any?, mask: Int) {
        items.joinTo(out, "\n") { transform(it).toString() }
    }
}
