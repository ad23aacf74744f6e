/*
 * Stand-in: the Compose runtime under the renamed build's names. The renderer is not rebuilt: one
 * composer (ReaderState, answering all three vocabularies) runs the composable bodies, keeps
 * remembered values per group path, and records what the screen shows (Shown). ComposeScreen
 * recomposes when a state the last composition read changes, through the real snapshot system of
 * androidx.compose.runtime. Layout nodes, measure policies and node setters are no-ops.
 */
package unnamed

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** One thing the screen shows: a text, banner, button, field, checkbox/radio, icon, tag, progress or dialog. */
class Shown(
    @JvmField val kind: String, @JvmField val text: String?, @JvmField val enabled: Boolean = true,
    @JvmField val action: (() -> Any?)? = null, @JvmField val value: String? = null,
    @JvmField val onChange: ((Any?) -> Any?)? = null, @JvmField val checked: Boolean = false,
    @JvmField val error: Boolean = false,
) {
    /** "dialog" or "list" when drawn inside one. */
    @JvmField var within = ""
    override fun toString() = "$kind[$text${value?.let { "=$it" } ?: ""}${if (!enabled) ",off" else ""}${if (checked) ",on" else ""}${if (within != "") ",$within" else ""}]"
}

/** Empty slot sentinel: Slots.empty, one object. */
class EmptySlot : jy3(0), SlotMarker, EmptyMarker
object Slots { @JvmField val empty = EmptySlot() }

/** Restart scopes (owner = the composition): the stand-in recomposes from the root and hands out none (null). */
class RestartScope { @JvmField var block: Any? = null; @JvmField var owner: CompositionImpl? = null }

open class LocalMap
class LocalsMap : LocalMap()
open class LocalKey(@JvmField val defaultValue: () -> Any?)

/** The composer. */
open class ReaderState {
    @JvmField var S = false
    @JvmField var T = 0L
    @JvmField var inserting = false
    @JvmField var isInserting = false
    @JvmField var compoundKeyHash = 0L
    @JvmField var compositeKey = 0L
    /** Where the change list's writer stands in the slot table (DeferredOpsWriter). */
    @JvmField val position = StreamPosition()
    /** What the last composition showed. */
    @JvmField val shown = ArrayList<Shown>()
    private val within = ArrayList<String>()
    private val slots = HashMap<String, ArrayList<Any?>>()
    private val visited = OpenHashSet()
    private class G(val path: String) { var slot = 0; val kids = HashMap<String, Int>() }
    private val stack = ArrayList<G>()
    private var lastList: ArrayList<Any?>? = null
    private var lastIndex = 0

    /** The innermost enabled back handler of the last composition (BackHandler). */
    @JvmField var onBack: (() -> Any?)? = null

    fun compose(content: Any) {
        onBack = null; shown.clear(); visited.clear(); stack.clear(); within.clear()
        stack.add(G("")); visited.add("")
        @Suppress("UNCHECKED_CAST") (content as (Any?, Any?) -> Any?)(this, 0)
        slots.keys.retainAll { visited.contains(it) }
    }

    fun show(s: Shown): Shown { s.within = within.lastOrNull() ?: ""; shown.add(s); return s }
    /** Runs content inside a dialog or list: what it shows is marked so. */
    fun within(name: String, content: () -> Unit) { within.add(name); try { content() } finally { within.removeAt(within.size - 1) } }
    /** Runs content and takes back what it showed (a button's or field's label). */
    fun capture(content: () -> Unit): List<Shown> {
        val from = shown.size
        content()
        val taken = ArrayList(shown.subList(from, shown.size))
        while (shown.size > from) shown.removeAt(shown.size - 1)
        return taken
    }
    fun label(content: Any?): String = capture { invokeContent(content) }.mapNotNull { it.text }.joinToString(" ")
    @Suppress("UNCHECKED_CAST")
    fun invokeContent(content: Any?) { if (content != null) (content as (Any?, Any?) -> Any?)(this, 0) }

    private fun begin(key: Any?) {
        val parent = stack.last()
        val n = parent.kids.merge(key.toString(), 1, Int::plus)
        val g = G("${parent.path}/$key.$n")
        visited.add(g.path); stack.add(g)
    }
    private fun close() { if (stack.size > 1) stack.removeAt(stack.size - 1) }

    // The renamed build's vocabulary.
    fun W(key: Int) = begin(key)
    fun r(): RestartScope? { close(); return null }
    fun N(changed: Int, execute: Boolean) = true
    fun Q() {}
    fun V(key: Int) = begin(key)
    fun p(isNode: Boolean) = close()
    fun K(): Any? {
        val g = stack.last()
        val list = slots.getOrPut(g.path) { ArrayList() }
        lastList = list; lastIndex = g.slot++
        return if (lastIndex < list.size) list[lastIndex] else Slots.empty
    }
    fun f0(value: Any?) { val l = lastList!!; while (l.size <= lastIndex) l.add(Slots.empty); l[lastIndex] = value }
    fun f(value: Any?): Boolean { val old = K(); f0(value); return old != value }
    fun h(value: Any?): Boolean { val old = K(); f0(value); return old !== value }
    fun d(value: Int) = f(value)
    fun g(value: Boolean) = f(value)
    fun Y() = begin("node")
    fun k(factory: Any?) {}
    fun i0() {}
    fun l(): CompositionLocalMap = CompositionLocalMap.Empty
    fun j(key: Any?): Any? = (key as LocalKey).defaultValue()
    fun S() {}
    fun q() {}
    fun x() = false

    // The readable vocabularies (both of them).
    fun startRestartGroup(key: Int) = begin(key)
    fun endRestartGroup(): RestartScope? { close(); return null }
    fun shouldExecute(changed: Int, execute: Boolean) = true
    fun shouldCompose(changed: Int, execute: Boolean) = true
    fun skipToGroupEnd() {}
    fun skipContent() {}
    fun startReplaceGroup(key: Int) = begin(key)
    fun beginGroup(key: Int) = begin(key)
    fun end(isNode: Boolean) = close()
    fun endReplaceGroup(isNode: Boolean) = close()
    fun finishGroup(isNode: Boolean) = close()
    fun rememberedValue() = K()
    fun cachedValue() = K()
    fun updateRememberedValue(value: Any?) = f0(value)
    fun storeValue(value: Any?) = f0(value)
    fun changed(value: Any?) = f(value)
    fun changedObj(value: Any?) = f(value)
    fun changedInstance(value: Any?) = h(value)
    fun changedRef(value: Any?) = h(value)
    fun startReusableNode() = Y()
    fun beginNode() = Y()
    fun createNode(factory: Any?) {}
    fun insertNode(factory: Any?) {}
    fun useNode() {}
    fun reuseCurrentNode() {}
    fun currentLocalMap(): LocalMap = locals
    fun currentLocals(): LocalMap = locals
    fun localsMap(): LocalsMap = locals
    fun consume(key: Any?) = j(key)
    fun readLocal(key: Any?) = j(key)

    companion object { private val locals = LocalsMap() }
}

/**
 * A composed screen: composes content, and composes it again when a snapshot state it read has
 * changed. A run or a test reads [shown], presses buttons and types into fields through it.
 */
class ComposeScreen(private val content: Any) {
    @JvmField val composer = ReaderState()
    private val reads = HashSet<Any>()
    @Volatile private var dirty = true
    private val observer = Snapshot.registerApplyObserver { changed, _ ->
        synchronized(reads) { if (changed.any { it in reads }) dirty = true }
    }

    init { settle() }

    val shown: List<Shown> get() = composer.shown

    /** Sends pending state changes and recomposes while a read state changed. */
    fun settle() {
        // View models' flows are read without snapshots: every settle composes at least once.
        dirty = true
        Snapshot.sendApplyNotifications()
        var rounds = 0
        while (dirty && rounds++ < 10) {
            dirty = false
            val read = HashSet<Any>()
            // Composed in its own snapshot, as Compose does, so that later writes to states made
            // while composing count as changes.
            val snapshot = Snapshot.takeMutableSnapshot({ read.add(it) }, null)
            try {
                snapshot.enter { composer.compose(content) }
                synchronized(reads) { reads.clear(); reads.addAll(read) }
                snapshot.apply()
            } finally { snapshot.dispose() }
            Snapshot.sendApplyNotifications()
        }
    }

    fun texts(): List<String> = shown.filter { it.kind == "text" }.mapNotNull { it.text }
    fun find(kind: String, text: String): Shown? = shown.firstOrNull { it.kind == kind && it.text == text }
    fun get(kind: String, text: String): Shown = find(kind, text) ?: throw AssertionError("no $kind \"$text\" in $shown")

    /** Presses an enabled button (or checkbox/radio) by its label. */
    fun press(text: String) {
        // A clickable row without a label of its own is pressed by a text inside it (the unlabelled clickable before that text).
        val s = shown.firstOrNull { it.action != null && it.text == text }
            ?: shown.indexOfFirst { it.text == text }.takeIf { it > 0 }?.let { i -> shown.subList(0, i).lastOrNull { it.action != null && it.text == null } }
            ?: throw AssertionError("nothing to press \"$text\" in $shown")
        if (!s.enabled) throw AssertionError("\"$text\" is disabled")
        s.action!!.invoke(); settle()
    }

    /** Types into the field with that label: the field's change action gets the new text. */
    fun type(label: String, value: String) {
        val s = get("field", label)
        if (!s.enabled) throw AssertionError("field \"$label\" is disabled")
        s.onChange!!.invoke(value); settle()
    }

    /** Go back: the screen's back handler, if one is enabled; false when there is none. */
    fun back(): Boolean { val b = composer.onBack ?: return false; b(); settle(); return true }

    fun dispose() = observer.dispose()
    override fun toString() = shown.toString()
}

/** MutableState under its names (MutableValue/ValueHolder), over the real one (nk1.t). */
interface ValueHolder : androidx.compose.runtime.State<Any?>
interface MutableValue : ValueHolder, MutableState<Any?>
class StateValue(initial: Any?) : MutableValue {
    private val state = mutableStateOf(initial)
    override var value: Any?
        get() = state.value
        set(v) { state.value = v }
    override fun component1() = value
    override fun component2(): (Any?) -> Unit = { value = it }
}

/** A one-argument function under all of Function1's names, for handing one name where another is typed. */
class Fn1(private val f: (Any?) -> Any?) : (Any?) -> Any?, UnaryCallback, OneArgFunction, TextChangeAction, Callback1 {
    override fun invoke(p1: Any?): Any? = f(p1)
}

/** Saver (nk1.r). */
class Saver(@JvmField val save: Any?, @JvmField val restore: Any?)

/** LaunchedEffect: starts the block when its key changes. */
object jv {
    /** Dp.VectorConverter. */
    @JvmField val u = Any()
    @JvmStatic fun e(block: Function2<Any?, Any?, Any?>, c: ReaderState, key: Any?) {
        @Suppress("UNCHECKED_CAST")
        if (c.f(key)) CoroutineScope(Dispatchers.Unconfined).launch(block = block as suspend CoroutineScope.() -> Unit)
    }
}

/** The composable lambda (ComposableLambdaImpl; ComposableLambdas.rememberLambda makes it): runs block in its own group. */
class ComposeLambda(@JvmField val key: Int, @JvmField val block: Any?) : (Any?, Any?) -> Any?, TwoArgFunction, BinaryCallback, ContentBlock, ComposableBlock {
    constructor(key: Int, tracked: Boolean, block: Any?) : this(key, block)
    override fun invoke(c: Any?, changed: Any?): Any? {
        (c as ReaderState).W(key)
        @Suppress("UNCHECKED_CAST") (block as (Any?, Any?) -> Any?)(c, changed)
        c.r()
        return Unit
    }
}

/** updateChangedFlags and ProvideContentColorTextStyle. */
object ComposeSupport {
    @JvmStatic fun updateChangedFlags(flags: Int) = flags
    @JvmStatic fun set(setter: Any?, c: Any?, value: Any?) = NodeUpdater.set(setter, c, value)
    @JvmStatic fun applyKeyHash(c: Any?) {}
    /** The owner's default creation extras (the context, for StateFactory). */
    @JvmStatic fun creationExtras(owner: Any?) = ExtrasBundle().apply { AndroidLocals.current?.let { extras[StateFactory.CONTEXT] = it } }
    @JvmStatic fun provideContentStyle(color: Long, style: Any?, content: Any?, c: ReaderState, changed: Int) = c.invokeContent(content)
}
/** OutlinedTextField: recorded as a field with its label, value, enabled state and change action. */
object OutlinedTextFieldKt {
    @JvmStatic fun OutlinedTextField(value: String?, onValueChange: ((Any?) -> Any?)?, modifier: Any?, enabled: Boolean, readOnly: Boolean, style: Any?,
                                     label: Any?, trailing: Any?, isError: Boolean, transformation: Any?, keyboard: Any?, actions: Any?,
                                     singleLine: Boolean, maxLines: Int, minLines: Int, shape: Any?, colors: Any?, c: ReaderState,
                                     changed: Int, changed1: Int, default: Int) {
        val on = enabled || (default and 8) != 0
        c.show(Shown("field", c.label(label), on && !readOnly, null, value, onValueChange, false, isError))
        c.invokeContent(trailing)
        Mods.clicks(c, modifier)
    }
}

/** Layout-node plumbing: factories, setters and their updater are no-ops. */
open class NodeFactory
class NodeConstructor : NodeFactory()
object NodeFactories { @JvmField val nodeConstructor = NodeConstructor(); @JvmField val layoutNode = nodeConstructor }
/** A two-argument lambda merged by the renamed build (kind 13: the date picker state saver's save). */
open class o20 @JvmOverloads constructor(@JvmField val kind: Byte = 0) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = null
}
class NodeSetter : (Any?, Any?) -> Any? { override fun invoke(p1: Any?, p2: Any?): Any? = null }
/** Statics merged by the renamed build: DataStore's serializer writeTo (ScopedFileWriter) and a value the recomposer reads. */
object j91 {
    @JvmStatic fun n(data: Any?, out: java.io.OutputStream) {}
    @JvmField val y: Any? = null
}
object OutlinedTextFieldDefaults {
    @JvmStatic fun colors(a: Long, b: Long, c: Long, d: Long, e: Long, f: Long, g: Long, h: Long, i: Long, j: Long, k: Long, l: Long, m: Long,
                          composer: Any?, changed: Int) = TextFieldColors()
}
object NodeSetters {
    @JvmField val setMeasurePolicy = NodeSetter(); @JvmField val setLocals = NodeSetter()
    @JvmField val setKeyHash = NodeSetter(); @JvmField val setModifier = NodeSetter()
    @JvmField val policySetter = setMeasurePolicy; @JvmField val localsSetter = setLocals; @JvmField val hashSetter = setKeyHash
    @JvmField val modifierSetter = setModifier; @JvmField val measurePolicy = setMeasurePolicy; @JvmField val localMap = setLocals
    @JvmField val compositeKeyHash = setKeyHash; @JvmField val modifier = setModifier
}
object NodeUpdater {
    /** Sets a node property; the modifier's test tags and clickables are recorded. */
    @JvmStatic fun set(setter: Any?, c: Any?, value: Any?) { if (setter === NodeSetters.setModifier) Mods.clicks(c as ReaderState, value) }
    @JvmStatic fun applyKeyHash(c: Any?) {}
}
object KeyHashes { @JvmStatic fun update(hash: Int, c: Any?, setter: Any?, c2: Any?) {}; @JvmStatic fun setKeyHash(hash: Int, c: Any?, setter: Any?, c2: Any?) {} }
