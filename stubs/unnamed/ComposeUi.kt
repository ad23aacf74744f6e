/*
 * Stand-in: Compose UI, foundation and Material3 under the renamed build's names (modifiers,
 * alignments, arrangements, measure policies, colours, typography, shapes, Text, Spacer, buttons,
 * text fields, progress, LazyColumn, dialogs, the date picker). Nothing is drawn: each component
 * records what it shows on the composer (see ComposeRuntime.kt).
 */
package unnamed

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** Modifier (i32 = ComposeModifier); then is i32.f. */
interface i32 {
    fun f(other: i32?): i32 = when {
        other == null || other is EmptyMod -> this
        this is EmptyMod -> other
        else -> ChainedModifier(this as ComposeModifier, other as ComposeModifier)
    }
}
interface ComposeModifier : i32, ModifierChain, FillModifier, UiModifier {
    companion object { @JvmField val base: ComposeModifier = EmptyModifier }
    fun all(predicate: OneArgFunction): Boolean = predicate(this) == true
    fun fold(initial: Any?, operation: TwoArgFunction): Any? = operation(initial, this)
}
open class EmptyMod : ComposeModifier {
    override fun all(predicate: OneArgFunction) = true
    override fun fold(initial: Any?, operation: TwoArgFunction) = initial
    override fun toString() = "Modifier"
}
class f32 : EmptyMod() { companion object { @JvmField val a = f32() } }
object EmptyModifier : EmptyMod()
/** One modifier element; clickable ones carry their label, enabled state and action. */
open class Mod(@JvmField val kind: String, @JvmField val arg: Any? = null, @JvmField val action: (() -> Any?)? = null,
               @JvmField val enabled: Boolean = true) : ComposeModifier {
    override fun toString() = "$kind($arg)"
}
class sw0(kind: String) : Mod(kind)
class gq1(weight: Float, fill: Boolean) : Mod("weight", weight)
class fq(alignment: Any?, matchParent: Boolean) : Mod("align", alignment)
class gz2(@JvmField val role: Int)

object Mods {
    fun of(m: Any?, kind: String, arg: Any? = null): i32 = ((m as i32?) ?: f32.a).f(Mod(kind, arg))
    /** Records the clickable elements of a modifier as buttons, and its test tags. */
    fun clicks(c: i51, m: Any?) {
        (m as? ComposeModifier)?.fold(null, object : TwoArgFunction {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                if (p2 is Mod && p2.action != null) c.show(Shown("button", p2.arg as String?, p2.enabled, p2.action))
                if (p2 is Mod && p2.kind == "testTag") c.show(Shown("tag", p2.arg as String?))
                return null
            }
        })
    }
}

/** Sizes, paddings, backgrounds, scroll, tags, semantics, clickable. */
object y93 {
    @JvmField val a = sw0("fillMaxWidth")
    @JvmField val b = sw0("fillMaxSize")
    @JvmStatic fun b(m: Any?, minWidth: Float, minHeight: Float, mask: Int) = Mods.of(m, "sizeIn", minHeight)
    @JvmStatic fun c(m: Any?, height: Float) = Mods.of(m, "height", height)
}
object Sizing {
    @JvmField val fillWidth = y93.a
    @JvmStatic fun height(m: Any?, height: Float) = y93.c(m, height) as ComposeModifier
    @JvmStatic fun minHeight(m: Any?, minWidth: Float, minHeight: Float, mask: Int) = y93.b(m, minWidth, minHeight, mask) as ComposeModifier
}
object c03 { @JvmStatic fun a(): i32 = gq1(1f, true) }
object rh1 {
    @JvmStatic fun L(m: Any?, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = Mods.of(m, "padding")
    @JvmStatic fun K(m: Any?, horizontal: Float, vertical: Float, mask: Int) = Mods.of(m, "padding")
    /** Text-button labels of the login screen: recover password (FIREBASE) and sign up. */
    @JvmField val f = j20(0, TextLabel("\u00bfOlvidaste tu contrase\u00f1a?"))
    @JvmField val g = j20(0, TextLabel("Crear cuenta"))
}
object CommonUtils {
    @JvmStatic fun padding(m: Any?, all: Float) = Mods.of(m, "padding", all) as ComposeModifier
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
}
object Equality { @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b }
object DpUnits { @JvmStatic fun areEqual(a: Float, b: Float) = a.compareTo(b) == 0 }
object Backgrounds {
    @JvmStatic fun background(m: Any?, color: Long, shape: Any?) = BackgroundModifiers.background(m, color, shape) as ComposeModifier
    @JvmStatic fun withBackground(m: Any?, color: Long, shape: Any?) = background(m, color, shape)
}
object ScrollModifiers {
    @JvmStatic fun verticalScroll(m: Any?, state: Any?) = Mods.of(m, "verticalScroll") as ComposeModifier
    @JvmStatic fun rememberScroll(c: i51): Any? { var v = c.K(); if (v === n30.a) { v = nk1.t(0); c.f0(v) }; return v }
}
object e53 {
    @JvmStatic fun a(m: Any?, properties: Any?) = Mods.of(m, "semantics")
    @JvmStatic fun b(m: Any?, merge: Boolean, properties: Any?) = Mods.of(m, "semantics")
}
object kr3 {
    /** runBlocking-like: the Recomposer's and the scroller's waits (unused kinds of SuspendWorker). */
    @JvmStatic fun E(block: Any?): Any? = null
    @JvmStatic fun A(m: Any?, enabled: Boolean, label: String?, role: Any?, onClick: (() -> Any?)?, mask: Int): i32 =
        ((m as i32?) ?: f32.a).f(Mod("clickable", label, onClick, enabled))
    /** A suspend call run with an explicit continuation (LoaderCoroutine's unused kind 0). */
    @JvmStatic fun E(block: Any?, continuation: Any?): Any? = null
}
/** SelectableDates of the date picker, kept as given. */
class hu

/** Alignments and arrangements. */
open class Align(@JvmField val name: String) : VerticalAlign, HorizontalAlign { override fun toString() = name }
class oo(name: String) : Align(name)
class no(name: String) : Align(name)
class jh(name: String) : Align(name)
class lh(@JvmField val space: Float, @JvmField val rtlMirror: Boolean, @JvmField val alignment: Any?)
class lt0(@JvmField val kind: Byte)
class KeyFormat(@JvmField val kind: Byte) {
    /** Kotlin's require failure (the class also holds merged lambdas). */
    companion object {
        @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
        @JvmStatic fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
        @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
    }
}
object wc4 {
    @JvmField val b = Align("TopStart"); @JvmField val f = Align("Center"); @JvmField val r = Align("Top")
    @JvmField val s = oo("CenterVertically"); @JvmField val u = no("Start")
}
object UiDefaults {
    @JvmField val start = wc4.u; @JvmField val centerVertically = wc4.s
    /** SelectionAdjustment.None and .Word (TextSelectionDragObserver). */
    @JvmField val defaultAdjustment = AdjustmentMode(); @JvmField val dragAdjustment = AdjustmentMode()
}
object o24 {
    @JvmField val a = Align("Start"); @JvmField val b = Align("End"); @JvmField val c = jh("Top")
    @JvmField val d = Align("Center"); @JvmField val e = jy3(0); @JvmField val f = Align("SpaceBetween")
    /** ExposedDropdownMenuBox: runs its content. */
    @JvmStatic fun d(expanded: Boolean, onExpandedChange: Any?, m: Any?, content: Any?, c: i51, changed: Int) = c.invokeContent(content)
}
object Arrangements {
    @JvmField val top = o24.c; @JvmField val center = o24.d; @JvmField val rowCenter = o24.d; @JvmField val columnTop = o24.c
    @JvmField val rowStart = o24.a; @JvmField val spaceBetween = o24.f
}

/** Measure policies. */
class i00; class b03; class BoxPolicy : f12, LayoutPolicy; class ColumnPolicy; class RowPolicy
object g00 { @JvmStatic fun a(arrangement: Any?, alignment: Any?, c: Any?, changed: Int) = i00() }
object a03 { @JvmStatic fun a(arrangement: Any?, alignment: Any?, c: Any?, changed: Int) = b03() }
object iq { @JvmStatic fun c(alignment: Any?, propagate: Boolean): f12 = BoxPolicy() }
object ColumnLayout { @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, c: Any?, changed: Int) = ColumnPolicy() }
object RowLayout { @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, c: Any?, changed: Int) = RowPolicy() }

/** Colours, typography and shapes. */
object f00 { const val c = 0xFFF5F5F5; const val e = 0xFF1B1B1F; const val i = 0xFF79747E; const val j = 0xFF2F6FED; const val r = 0xFFB3261E }
object ColorPalette { const val background = 0xFFFFFFFF }
class ColorScheme(@JvmField val q: Long, @JvmField val s: Long)
object cj3 { private val scheme = ColorScheme(0xFF49454F, 0xFFCAC4D0); @JvmStatic fun b(c: Any?) = scheme }
open class an3
class TextAppearance : an3(), TextLook
open class ur3 {
    @JvmField val g: an3 = TextAppearance(); @JvmField val j: an3 = TextAppearance(); @JvmField val k: an3 = TextAppearance()
    @JvmField val l: an3 = TextAppearance(); @JvmField val o: an3 = TextAppearance()
}
class TypeScale : ur3() {
    @JvmField val titleStyle = TextAppearance(); @JvmField val labelStyle = TextAppearance(); @JvmField val caption = TextAppearance()
    @JvmField val headline = TextAppearance(); @JvmField val subtitle = TextAppearance(); @JvmField val body = TextAppearance()
    @JvmField val labelMedium = TextAppearance(); @JvmField val labelSmall = TextAppearance(); @JvmField val bodyMedium = TextAppearance()
    @JvmField val bodyLarge = TextAppearance(); @JvmField val bodySmall = TextAppearance(); @JvmField val titleMedium = TextAppearance()
}
object wr3 { @JvmField val a = LocalKey { typeScale } }
object TypographyLocals { @JvmField val local = wr3.a }
private val typeScale = TypeScale()
/** LocalConfiguration. */
object m9 { @JvmField val a = LocalKey { android.content.res.Resources.getSystem().configuration } }
class fj3(@JvmField val value: Int)
open class na1
class wz2(@JvmField val radius: Float) : na1()
class RoundedShape(@JvmField val radius: Float) : na1()
object xz2 { @JvmStatic fun a(radius: Float) = wz2(radius) }
object RoundedShapes { @JvmStatic fun rounded(radius: Float) = RoundedShape(radius) }
class fk3
class ln1(@JvmField val first: Int, @JvmField val second: Int, @JvmField val mask: Int)
open class ky3
/** PasswordVisualTransformation. */
class bk2 : ky3()

fun o41Of(body: (i51) -> Unit): o41 = object : o41 { override fun invoke(c: Any?, changed: Any?): Any? { body(c as i51); return Unit } }
/** Text(label) as a composable body. */
class TextLabel(private val text: String) : o41 {
    override fun invoke(c: Any?, changed: Any?): Any? { StandInKit.text(text, c as i51); return Unit }
}

/** Primitives the stand-in records. */
object StandInKit {
    @JvmStatic fun text(text: String?, c: i51) { c.show(Shown("text", text)) }
    @JvmStatic fun icon(description: String?, c: i51) { c.show(Shown("icon", description)) }
    /** A button whose label is what its content shows. */
    @JvmStatic fun button(onClick: (() -> Any?)?, enabled: Boolean, content: Any?, c: i51) {
        c.show(Shown("button", c.label(content), enabled, onClick))
    }
    /** A checkbox or radio row with its label; pressing it runs onClick. */
    @JvmStatic fun toggle(kind: String, label: String?, checked: Boolean, onClick: (() -> Any?)?, c: i51) {
        c.show(Shown(kind, label, true, onClick, null, null, checked))
    }
}

/** Text. */
object jm3 {
    @JvmStatic fun b(text: String?, m: Any?, color: Long, size: Long, a: Any?, b: Any?, spacing: Long, align: Any?, height: Long,
                     overflow: Int, wrap: Boolean, maxLines: Int, minLines: Int, style: Any?, c: i51, changed: Int, changed1: Int, default: Int) =
        StandInKit.text(text, c)
}
object TextViews {
    @JvmStatic fun text(text: String?, m: Any?, color: Long, size: Long, a: Any?, b: Any?, spacing: Long, align: Any?, height: Long,
                        overflow: Int, wrap: Boolean, maxLines: Int, minLines: Int, style: Any?, c: i51, changed: Int, changed1: Int, default: Int) =
        StandInKit.text(text, c)
}
/** Spacer (om1.d) and LazyColumn (om1.a). */
object om1 {
    @JvmStatic fun d(c: i51, m: Any?) = Mods.clicks(c, m)
    @JvmStatic fun a(m: Any?, state: Any?, padding: Any?, reverse: Any?, arrangement: Any?, alignment: Any?, fling: Boolean,
                     other: Any?, content: Any?, c: i51, changed: Int, default: Int) = LazyItems.run(content, c)
}
object Spacers { @JvmStatic fun spacer(c: i51, m: Any?) = om1.d(c, m) }
/** The lazy list scope: items are composed in place, each in its own group. */
class LazyItems(private val c: i51) {
    fun item(key: Any?, content: (i51) -> Unit) { c.W(key.hashCode()); content(c); c.r() }
    companion object {
        @JvmStatic fun run(content: Any?, c: i51) {
            c.within("list") { @Suppress("UNCHECKED_CAST") (content as (Any?) -> Any?)(LazyItems(c)) }
        }
    }
}
/** LazyRow/grid (vm1.b) and its state (mr1.a). */
class jr1(@JvmField val first: Int)
class d81
object mr1 { @JvmStatic fun a(first: Int, offset: Int, c: i51): jr1 { var v = c.K(); if (v === n30.a) { v = jr1(first); c.f0(v) }; return v as jr1 } }
object vm1 {
    @JvmStatic fun b(spec: Any?, m: Any?, state: Any?, padding: Any?, arrangement: Any?, placement: Any?, fling: Any?,
                     reverse: Boolean, other: Any?, content: Function1<Any?, Any?>, c: i51, changed: Int) = LazyItems.run(content, c)
}
/** CircularProgressIndicator. */
object gs2 {
    @JvmStatic fun a(m: Any?, color: Long, width: Float, track: Long, cap: Int, gap: Float, c: i51, changed: Int, default: Int) {
        c.show(Shown("progress", null)); Mods.clicks(c, m)
    }
}
object ProgressIndicators {
    @JvmStatic fun circular(m: Any?, color: Long, width: Float, track: Long, cap: Int, gap: Float, c: i51, changed: Int, default: Int) =
        gs2.a(m, color, width, track, cap, gap, c, changed, default)
}
/** TextButton (sr.g) and IconButton (xa0.d); enabled is defaulted (true) by bit 2 of the mask. */
object xa0 {
    @JvmStatic fun d(onClick: (() -> Any?)?, m: Any?, enabled: Boolean, a: Any?, b: Any?, content: Any?, c: i51, changed: Int, default: Int) =
        StandInKit.button(onClick, enabled || (default and 4) != 0, content, c)
}

/** DatePickerDialog (mc0.a): its content, then the confirm and dismiss buttons, inside a dialog. */
object mc0 {
    @JvmStatic fun a(onDismiss: (() -> Any?)?, confirm: Any?, m: Any?, dismiss: Any?, shape: Any?, colors: Any?, props: Any?, content: Any?, c: i51, changed: Int) {
        c.within("dialog") { c.show(Shown("dialog", null, true, onDismiss)); c.invokeContent(content); c.invokeContent(confirm); c.invokeContent(dismiss) }
    }
}
/** DatePicker defaults: colours (c), year range (b). */
class kc0 {
    companion object {
        @JvmField val a = kc0()
        @JvmField val b = kg1(1900, 2100)
        @JvmStatic fun c(container: Long, a: Long, b: Long, d: Long, e: Long, c: Any?, changed: Int) = fk3()
    }
}
class kg2
/** DatePickerState: the selected day (UTC midnight millis) and the selectable dates (d). */
class ae0(initialMillis: Long?) {
    @JvmField val selected = nk1.t(initialMillis) as g62
    @JvmField val d = nk1.t(null) as g62
    val selectedDate: LocalDate? get() = (selected.value as Long?)?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
}
/** rememberDatePickerState's factory. */
class zb(private val initial: Long?, displayed: Long?, range: kg1?, dates: hu?, locale: Any?, kind: Byte) : z31 {
    override fun invoke(): Any? = ae0(initial)
}
object zd0 {
    @JvmField val a = kg2()
    @JvmField val d = 8f
    /** DatePicker in input mode: one "Fecha" field (yyyy-MM-dd or dd/MM/yyyy) setting the selected day. */
    @JvmStatic fun picker(state: ae0, c: i51) {
        val text = state.selectedDate?.format(DateFieldComponents.displayDateFormatter) ?: ""
        c.show(Shown("field", "Fecha", true, null, text, { v: Any? ->
            val s = v as String
            val day = runCatching { LocalDate.parse(s, DateFieldComponents.isoDateFormatter) }.getOrNull()
                ?: runCatching { LocalDate.parse(s, DateFieldComponents.displayDateFormatter) }.getOrNull()
            if (day != null) state.selected.value = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            Unit
        }))
    }
    @JvmStatic fun i(state: Any?, changed: Any?, months: Long, before: Long?, events: Any?, format: Any?, header: Any?, locale: Any?, c: i51, flags: Int) {}
}

/* Internals reached only by unused code: Material3's year list and DatePicker content, InfiniteTransition. */
open class ig1(@JvmField val a: Int, @JvmField val b: Int)
/** IntRange. */
class kg1(first: Int, last: Int) : ig1(first, last)
/** A year and month (ft), and the calendar model giving month indexes (jt). */
class ft(@JvmField val a: Int, @JvmField val b: Int)
class jt(private val first: LocalDate) {
    fun d() = ft(first.year, first.monthValue)
    fun c(date: LocalDate) = ft(((date.year - first.year) * 12 + date.monthValue - first.monthValue), 0)
    fun b(millis: Long) = c(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate())
}
class gc0(@JvmField val a: Long)
class i43
class nc0
class kt
/** The year list's items: one text per year of the range. */
class ud0(private val range: kg1, weeks: jt, today: Int, month: Int, callback: Function1<Any?, Any?>?, m: i43?, colors: gc0) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        for (year in range.a..range.b) (scope as LazyItems).item(year) { StandInKit.text(year.toString(), it) }
        return Unit
    }
}
/** MutableVector and its element. */
class vd1
class i62(@JvmField val content: Array<vd1?>)
/** The transition's frame loop: nothing to animate here. */
class qw(holder: Any?, owner: Any?, completion: Any?, kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
/** VisibilityState's restart. */
class w(private val owner: VisibilityState?, private val flags: Int, kind: Byte) : o41 {
    /** The Recomposer's apply observer (SuspendWorker.RecompositionRunner), never run. */
    constructor(recomposer: Any?, kind: Int) : this(null, 0, kind.toByte())
    override fun invoke(c: Any?, p: Any?): Any? { owner!!.DisplayContent(ol1.F(flags or 1), c as i51); return Unit }
}

/** CornerSize and Density, as FixedCornerSize (DpCornerSize) uses them. */
interface CornerSizeSpec { fun toPx(shapeSize: Long, density: DensityScale): Float }
interface DensityScale { fun dpToPx(dp: Float): Float }
/** Modifier.toString's fold step (kind 10): "[a, b]". */
class SharedLambda(@JvmField val kind: Byte) : TwoArgFunction {
    /** when's missing branch (NoWhenBranchMatchedException). */
    companion object { @JvmStatic fun noBranch(): Nothing = throw IllegalStateException("no when branch") }
    override fun invoke(acc: Any?, element: Any?): Any? = (acc as StringBuilder).apply { if (length > 1) append(", "); append(element) }
}

/** Modifier.Node and its element (DisappearingItemsModifier), the lazy list's item animator. */
open class ModifierNode { @JvmField val node: ModifierNode = this; @JvmField var attached = false; @JvmField var parent: ModifierNode? = null
    @JvmField var kindSet = 0; @JvmField var aggregateChildKindSet = 0 }
abstract class ModifierElement : ComposeModifier {
    abstract fun create(): ModifierNode
    abstract fun update(node: ModifierNode)
}
class DisappearingItemsNode : ModifierNode() { @JvmField var animator: ItemsAnimator? = null }
class ItemsAnimator { @JvmField var displayNode: Any? = null; fun release() {} }

/** Popup positioning (ScrollDeltaProvider): the provider, its parts, and packed IntOffset/Offset sums. */
interface PositionProvider { fun updateDelta(anchorBounds: IntRectValue, windowSize: Long, layoutDirection: LayoutDirectionValue, contentSize: Long): Long }
interface RangeCalculator { fun calculate(size: Long, space: Long, layoutDirection: LayoutDirectionValue): Long }
interface PositionSource { fun currentPosition(): Long }
class IntRectValue(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
enum class LayoutDirectionValue { Ltr, Rtl }
object IntOffsets {
    @JvmStatic fun plus(a: Long, b: Long): Long =
        ((a shr 32).toInt() + (b shr 32).toInt()).toLong() shl 32 or (((a.toInt() + b.toInt()).toLong()) and 0xFFFFFFFFL)
}
object Offsets {
    @JvmStatic fun round(offset: Long): Long = Math.round(Float.fromBits((offset shr 32).toInt())).toLong() shl 32 or
        (Math.round(Float.fromBits(offset.toInt())).toLong() and 0xFFFFFFFFL)
}
