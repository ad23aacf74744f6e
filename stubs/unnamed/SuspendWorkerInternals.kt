/*
 * Stand-in: what SuspendWorker's unused kinds reach, with plain bodies: Compose's text input session
 * (StartInputSession), text field snapshot and bring-into-view internals, a scoped task, the
 * Recomposer's runner registration (RecompositionRunner), an animation and a scroll animation.
 * InputMethodManagerImpl (Compose's, which starts stylus handwriting) is also CaseDispatchLambda's.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation


/**
 * Plain-bodied classes whose fields hold nulls, zeros, empty lists or fixed objects, so their
 * calls give fixed results.
 */
class PlatformTextInputSession { @JvmField val a: Any? = null; suspend fun a(session: LegacyTextInputMethodRequest): Nothing = awaitCancellation() }
class InputMethodManagerImpl(@JvmField val a: Any?) { @JvmField val b: Any? = a; fun K(): android.view.inputmethod.InputMethodManager = (b as android.view.View).context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)!! }
class LegacyTextInputServiceAdapter
class cb(@JvmField val a: LegacyTextInputServiceAdapter)
class LegacyTextInputMethodRequest(@JvmField val a: Any?, @JvmField val b: cb, @JvmField val c: InputMethodManagerImpl)
class eb { @JvmField var c: Any? = null }
/**
 * Always false here, so stylus handwriting is never reported as supported; Compose decides this
 * from the Android version.
 */
object StylusHandwriting { @JvmField val isStylusHandwritingSupported = false }
class j1(val a: eb, val b: InputMethodManagerImpl, c: Any?, kind: Int) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(p1: CoroutineScope) {} }

class TextDelegate { @JvmField var c: Any? = null; @JvmField var d: Any? = null; @JvmField var e: Any? = null }
class LegacyTextFieldState { @JvmField val a = TextDelegate() }
class dm3
class ll3
class rc1
class tv(val a: LegacyTextFieldState, val b: dm3, val c: ll3, val d: rc1, kind: Int)
object xo1 { @JvmStatic fun w(source: Any?): xo1 = this; suspend fun b(collector: Any?) {} }
/**
 * Does nothing here; Compose's bringIntoView asks scrollable parents to scroll the rectangle into
 * view.
 */
class BringIntoViewRequester { suspend fun a(rect: Rect) {} }
class Rect(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)
class TextOf(@JvmField val b: String = "")
class LayoutInput { @JvmField val a = TextOf() }
class TextLayout { @JvmField val a = LayoutInput(); fun b(offset: Int) = Rect(0f, 0f, 0f, 0f) }
class TextLayoutResultProxy { @JvmField val a = TextLayout() }
open class OffsetMapping { open fun r(offset: Int) = offset }
class Density
class FontFamilyResolver
/**
 * Gives 0 here; Compose measures a sample text in the given style and density.
 */
object TextFieldDelegateKt { @JvmStatic fun computeSizeForDefaultText(style: TextAppearance, density: Density, resolver: FontFamilyResolver): Long = 0L }

class RealImageLoader {
    @JvmField val d = LayoutInput()
    /** Coil's loader as MemoryTrimCallbacks reads it: its options and memory cache. */
    @JvmField val a = RealImageLoaderOptions(null)
    fun c(): RealMemoryCache? = null
}
class v93
class wu2(a: ImageRequest, b: Any?, c: Int, d: ImageRequest, e: v93, f: Alignment, g: Boolean) { fun a(): Any? = null }

enum class RecomposerState { ShuttingDown, Idle }
class AtomicCell(@JvmField var value: Any?) { fun i(expect: Any?, update: Any?) = if (value === expect) { value = update; true } else false }
/** kotlinx.collections.immutable as the Recomposer uses it: PersistentOrderedSet (first, last, links), its Links (previous, next), PersistentHashMap. */
class PersistentHashMap : HashMap<Any?, Any?>() { fun a(key: Any?, value: Any?) = PersistentHashMap().also { it.putAll(this); it[key] = value } }
class Links(@JvmField val a: Any?, @JvmField val b: Any?)
class PersistentOrderedSet(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: PersistentHashMap) { fun isEmpty() = c.isEmpty() }
class Scopes { @JvmField val c: List<Any?> = emptyList() }
class CompositionImpl { @JvmField val f = Scopes(); fun s(scope: Any?, instance: Any?) {} }
class Recomposer {
    @JvmField val c = Any()
    @JvmField var e: Throwable? = null
    @JvmField val u = AtomicCell(RecomposerState.Idle)
    @JvmField var d: kotlinx.coroutines.Job? = null
    @JvmField val y: Any? = null
    fun y(): Any? = null
    fun D(): List<Any?> = emptyList()
    companion object { @JvmField val runningRecomposers = AtomicCell(PersistentOrderedSet(null, null, PersistentHashMap())) }
}
class iv2
class MonotonicFrameClock
class m(a: iv2, b: MonotonicFrameClock, c: Any?, kind: Int)
object s30 { @JvmStatic fun a(message: String) {} }
object SnapshotKt { @JvmField val emptyLambda: Any? = null; @JvmField val lock = Any(); @JvmField var applyObservers: List<Any?> = emptyList(); @JvmStatic fun advanceGlobalSnapshot(x: Any?) {} }
object pl1 { @JvmStatic fun u(info: Any?) {} }

class jo2
class yk3
class jd
class kq2
class in0(a: CoroutineScope?, b: yk3?, c: jd?, d: kq2?, e: Any?) {
    /** LoaderCoroutine's kind 2 block. */
    constructor(a: f40, b: du, c: w, d: py1, e: t, f: Any?) : this(null, null, null, null, f)
}
object ee0 {
    @JvmStatic fun k(context: jo2, block: in0): Any? = null
    /** With an explicit continuation, as LoaderCoroutine calls it. */
    @JvmStatic fun k(context: jo2, block: Any?, continuation: Any?): Any? = null
}

class cp3(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Boolean) { fun a(other: cp3) = other }
class wv2<T>(@JvmField var a: T)
class p33 { fun f(bits: Long) = bits; fun j(value: Long) = 0f }
class n33 { fun a(kind: Int, delta: Any?): Any? = delta }
class ScrollState { fun e(x: Any?): Any? = x; fun i(x: Any?): Any? = x; fun f(x: Any?): Any? = x; fun h(x: Any?) {} }
class Tracker { @JvmField val b: Any? = VelocityTracker1D(true); @JvmField val c: Any? = VelocityTracker1D(true) }
class ep3 { @JvmField val a = ScrollState(); @JvmField val e = Tracker(); @JvmField val f: Any? = null
    companion object { @JvmStatic fun e(source: Any?): cp3? = null } }
class p92(a: Any?, b: Any?, kind: Int)
