/*
 * Stand-in: Compose UI internals reached only by unused merged kinds of AccountRepository
 * (InputMethodManagerImpl, LayoutNode IntrinsicsPolicy, VelocityTracker, grapheme SegmentFinder,
 * EditProcessor and its buffer, text range and value, and a default holder), with plain bodies;
 * hn1.s is Kotlin's lazy(mode, initializer).
 * Shared with the Compose stand-in (ComposeRuntime.kt): LayoutNode.Constructor is the layout-node factory, nk1.t is
 * mutableStateOf (the real snapshot state, StateValue) and nk1.r a Saver, hn1.B rememberSaveable.
 */
package unnamed

import androidx.compose.runtime.State

open class LayoutNode { companion object { @JvmField val Constructor = NodeFactory() } }
object nk1 {
    @JvmStatic fun t(initial: Any?): State<Any?> = StateValue(initial)
    @JvmStatic fun r(save: Any?, restore: Any?) = Saver(save, restore)
}

class VelocityTracker1D(@JvmField val isDataDifferential: Boolean) { fun addDataPoint(value: Float, time: Long) {} }
class tb(@JvmField val owner: Any?, @JvmField val kind: Byte) : () -> Any? { override fun invoke(): Any? = null }
object hn1 {
    @JvmStatic fun s(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> = lazy(mode, initializer)
    @JvmStatic fun B(inputs: Array<Any?>, saver: Saver?, init: () -> Any?, c: ReaderState, changed: Int): Any? {
        var v = c.K()
        if (v === Slots.empty) { v = init(); c.f0(v) }
        return v
    }
}

open class yr1
class m52 @JvmOverloads constructor(@JvmField val kind: Int = 0)
object xb2 { @JvmField val a: Any? = null }

/** Grapheme SegmentFinder: previous/next cursor positions. */
interface SegmentFinder {
    fun f(offset: Int): Int
    fun h(offset: Int): Int
    fun n(offset: Int): Int
    fun p(offset: Int): Int
}

/** EditProcessor pieces: an edit command, the editing buffer, the text value; ranges are TextSpan's. */
interface EditCommand { fun applyTo(buffer: EditingBuffer) }
class PartialGapBuffer(private val text: StringBuilder = StringBuilder()) {
    fun length(): Int = text.length
    override fun toString() = text.toString()
}
class EditingBuffer {
    @JvmField val gapBuffer = PartialGapBuffer()
    @JvmField var selectionStart = 0
    @JvmField var selectionEnd = 0
    fun composition(): TextSpan? = null
}
class AnnotatedString(@JvmField val text: String)
class TextFieldValue(@JvmField val text: AnnotatedString, @JvmField val selection: Long, @JvmField val composition: TextSpan?)
class t(@JvmField val failed: Any?, @JvmField val owner: Any?) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? = p1.toString() }
object jz {
    @JvmStatic fun n0(items: List<*>, out: StringBuilder, transform: (Any?) -> Any?, mask: Int) {
        items.joinTo(out, "\n") { transform(it).toString() }
    }
}
