/*
 * Stand-in: Compose UI, foundation and Material3 under the renamed build's names (modifiers,
 * alignments, arrangements, measure policies, colours, typography, shapes, Text, Spacer, buttons,
 * text fields, progress, LazyColumn, dialogs, the date picker). Nothing is drawn: each component
 * records what it shows on the composer (see ComposeRuntime.kt).
 */
package unnamed

import java.time.Instant
import kotlin.ranges.IntRange
import java.time.LocalDate
import java.time.ZoneOffset

/** Modifier (ComposeModifier is the same); its then. */
interface Modifier {
    fun then(other: Modifier?): Modifier = when {
        other == null || other is EmptyMod -> this
        this is EmptyMod -> other
        else -> ChainedModifier(this as ComposeModifier, other as ComposeModifier)
    }
}
interface ComposeModifier : Modifier, ModifierChain, FillModifier, UiModifier {
    companion object { @JvmField val base: ComposeModifier = EmptyModifier }
    fun all(predicate: OneArgFunction): Boolean = predicate(this) == true
    fun fold(initial: Any?, operation: TwoArgFunction): Any? = operation(initial, this)
}
open class EmptyMod : ComposeModifier {
    override fun all(predicate: OneArgFunction) = true
    override fun fold(initial: Any?, operation: TwoArgFunction) = initial
    override fun toString() = "Modifier"
}
object EmptyModifier : EmptyMod()
/** One modifier element; clickable ones carry their label, enabled state and action. */
open class Mod(@JvmField val kind: String, @JvmField val arg: Any? = null, @JvmField val action: (() -> Any?)? = null,
               @JvmField val enabled: Boolean = true) : ComposeModifier {
    override fun toString() = "$kind($arg)"
}
class FillElement(kind: String) : Mod(kind)
/** BoxChildDataElement: a Box child's alignment and matchParentSize. */
class BoxChildDataElement(alignment: Any?, matchParent: Boolean) : Mod("align", alignment)
class Role(@JvmField val role: Int)

object Mods {
    fun of(m: Any?, kind: String, arg: Any? = null): Modifier = ((m as Modifier?) ?: EmptyModifier).then(Mod(kind, arg))
    /** Records the clickable elements of a modifier as buttons, and its test tags. */
    fun clicks(c: ReaderState, m: Any?) {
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
object SizeModifiers {
    @JvmField val fillMaxWidth = FillElement("fillMaxWidth")
    @JvmField val fillMaxSize = FillElement("fillMaxSize")
    @JvmStatic fun sizeIn(m: Any?, minWidth: Float, minHeight: Float, mask: Int) = Mods.of(m, "sizeIn", minHeight)
    @JvmStatic fun height(m: Any?, height: Float) = Mods.of(m, "height", height)
}
object Sizing {
    @JvmField val fillWidth = SizeModifiers.fillMaxWidth
    @JvmStatic fun height(m: Any?, height: Float) = SizeModifiers.height(m, height) as ComposeModifier
    @JvmStatic fun minHeight(m: Any?, minWidth: Float, minHeight: Float, mask: Int) = SizeModifiers.sizeIn(m, minWidth, minHeight, mask) as ComposeModifier
}
/** RowScope/ColumnScope weight(1f). */
object LayoutWeights { @JvmStatic fun weightOne(): Modifier = WeightModifier(1f, true) }
/** padding, merged with two composable lambdas of the login screen. */
object rh1 {
    @JvmStatic fun padding(m: Any?, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = Mods.of(m, "padding")
    @JvmStatic fun padding(m: Any?, horizontal: Float, vertical: Float, mask: Int) = Mods.of(m, "padding")
    /** Text-button labels of the login screen: recover password (FIREBASE) and sign up. */
    @JvmField val forgotPasswordLabel = ComposeLambda(0, TextLabel("\u00bfOlvidaste tu contrase\u00f1a?"))
    @JvmField val signUpLabel = ComposeLambda(0, TextLabel("Crear cuenta"))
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
    @JvmStatic fun rememberScroll(c: ReaderState): Any? { var v = c.K(); if (v === Slots.empty) { v = nk1.t(0); c.f0(v) }; return v }
}
object SemanticsModifiers {
    @JvmStatic fun clearAndSetSemantics(m: Any?, properties: Any?) = Mods.of(m, "semantics")
    @JvmStatic fun semantics(m: Any?, merge: Boolean, properties: Any?) = Mods.of(m, "semantics")
}
object kr3 {
    /** runBlocking-like: the Recomposer's and the scroller's waits (unused kinds of SuspendWorker). */
    @JvmStatic fun E(block: Any?): Any? = null
    @JvmStatic fun clickable(m: Any?, enabled: Boolean, label: String?, role: Any?, onClick: (() -> Any?)?, mask: Int): Modifier =
        ((m as Modifier?) ?: EmptyModifier).then(Mod("clickable", label, onClick, enabled))
    /** A suspend call run with an explicit continuation (LoaderCoroutine's unused kind 0). */
    @JvmStatic fun E(block: Any?, continuation: Any?): Any? = null
}

/** Alignments and arrangements. */
open class Align(@JvmField val name: String) : VerticalAlign, HorizontalAlign {
    override fun toString() = name
    /** As Alignment.Vertical: top is 0, a centre is half the free space. */
    override fun align(size: Int, space: Int) = if (name.startsWith("Center")) Math.round((space - size) / 2f) else 0
}
class no(name: String) : Align(name)
/** Arrangement.Vertical. */
class VerticalArrangement(name: String) : Align(name)
/** Arrangement.SpacedAligned (Arrangement.spacedBy). */
class SpacedAligned(@JvmField val space: Float, @JvmField val rtlMirror: Boolean, @JvmField val alignment: Any?)
class lt0(@JvmField val kind: Byte)
class KeyFormat(@JvmField val kind: Byte) {
    /** Kotlin's require failure (the class also holds merged lambdas). */
    companion object {
        @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
        @JvmStatic fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
        @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
    }
}
/** Alignment: align places a packed IntSize within another and gives the packed IntOffset; the companion holds the alignments in use. */
interface Alignment {
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long
    companion object {
        @JvmField val topStart = Align("TopStart"); @JvmField val center = Align("Center"); @JvmField val top = Align("Top")
        @JvmField val centerVertically: VerticalAlign = Align("CenterVertically"); @JvmField val start = no("Start")
    }
}
object UiDefaults {
    @JvmField val start = Alignment.start; @JvmField val centerVertically = Alignment.centerVertically
    /** SelectionAdjustment.None and .Word (TextSelectionDragObserver). */
    @JvmField val defaultAdjustment = AdjustmentMode(); @JvmField val dragAdjustment = AdjustmentMode()
}
/** Arrangement's members, merged with ExposedDropdownMenuBox. */
object o24 {
    @JvmField val start = Align("Start"); @JvmField val end = Align("End"); @JvmField val top = VerticalArrangement("Top")
    @JvmField val center = Align("Center"); @JvmField val spaceEvenly = jy3(0); @JvmField val spaceBetween = Align("SpaceBetween")
    /** ExposedDropdownMenuBox: runs its content. */
    @JvmStatic fun exposedDropdownMenuBox(expanded: Boolean, onExpandedChange: Any?, m: Any?, content: Any?, c: ReaderState, changed: Int) = c.invokeContent(content)
}
object Arrangements {
    @JvmField val top = o24.top; @JvmField val center = o24.center; @JvmField val rowCenter = o24.center; @JvmField val columnTop = o24.top
    @JvmField val rowStart = o24.start; @JvmField val spaceBetween = o24.spaceBetween
}

/** Measure policies. */
class BoxPolicy : LayoutPolicy; class ColumnPolicy; class RowPolicy
object ColumnLayout { @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, c: Any?, changed: Int) = ColumnPolicy() }
object RowLayout { @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, c: Any?, changed: Int) = RowPolicy() }

/** Colours, typography and shapes. */
/** The app theme's colours. */
object AppPalette { const val background = 0xFFF5F5F5; const val text = 0xFF1B1B1F; const val outline = 0xFF79747E; const val primary = 0xFF2F6FED; const val error = 0xFFB3261E }
object ColorPalette { const val background = 0xFFFFFFFF }
class ColorScheme(@JvmField val q: Long, @JvmField val s: Long)
object MaterialTheme { private val scheme = ColorScheme(0xFF49454F, 0xFFCAC4D0); @JvmStatic fun colorScheme(c: Any?) = scheme }
/** TextStyle. */
class TextAppearance : TextLook
/** Material3 Typography. */
open class Typography {
    @JvmField val titleLarge = TextAppearance(); @JvmField val bodyLarge = TextAppearance(); @JvmField val bodyMedium = TextAppearance()
    @JvmField val bodySmall = TextAppearance(); @JvmField val labelSmall = TextAppearance()
}
class TypeScale : Typography() {
    @JvmField val titleStyle = TextAppearance(); @JvmField val labelStyle = TextAppearance(); @JvmField val caption = TextAppearance()
    @JvmField val headline = TextAppearance(); @JvmField val subtitle = TextAppearance(); @JvmField val body = TextAppearance()
    @JvmField val labelMedium = TextAppearance(); @JvmField val titleMedium = TextAppearance()
}
object TypographyLocals { @JvmField val local = LocalKey { typeScale } }
private val typeScale = TypeScale()
/** LocalConfiguration. */
object LocalConfiguration { @JvmField val key = LocalKey { android.content.res.Resources.getSystem().configuration } }
class TextAlign(@JvmField val value: Int)
open class CornerBasedShape
class RoundedShape(@JvmField val radius: Float) : CornerBasedShape()
object RoundedShapes { @JvmStatic fun rounded(radius: Float) = RoundedShape(radius) }
class TextFieldColors
class KeyboardOptions(@JvmField val first: Int, @JvmField val second: Int, @JvmField val mask: Int)
open class VisualTransformation
/** PasswordVisualTransformation. */
class PasswordVisualTransformation : VisualTransformation()

fun composableOf(body: (ReaderState) -> Unit): (Any?, Any?) -> Any? = object : (Any?, Any?) -> Any? { override fun invoke(c: Any?, changed: Any?): Any? { body(c as ReaderState); return Unit } }
/** Text(label) as a composable body. */
class TextLabel(private val text: String) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, changed: Any?): Any? { StandInKit.text(text, c as ReaderState); return Unit }
}

/** Primitives the stand-in records. */
object StandInKit {
    @JvmStatic fun text(text: String?, c: ReaderState) { c.show(Shown("text", text)) }
    @JvmStatic fun icon(description: String?, c: ReaderState) { c.show(Shown("icon", description)) }
    /** A button whose label is what its content shows. */
    @JvmStatic fun button(onClick: (() -> Any?)?, enabled: Boolean, content: Any?, c: ReaderState) {
        c.show(Shown("button", c.label(content), enabled, onClick))
    }
    /** A checkbox or radio row with its label; pressing it runs onClick. */
    @JvmStatic fun toggle(kind: String, label: String?, checked: Boolean, onClick: (() -> Any?)?, c: ReaderState) {
        c.show(Shown(kind, label, true, onClick, null, null, checked))
    }
}

/** Text. */
object TextViews {
    @JvmStatic fun text(text: String?, m: Any?, color: Long, size: Long, a: Any?, b: Any?, spacing: Long, align: Any?, height: Long,
                        overflow: Int, wrap: Boolean, maxLines: Int, minLines: Int, style: Any?, c: ReaderState, changed: Int, changed1: Int, default: Int) =
        StandInKit.text(text, c)
}
/** Spacer and LazyColumn. */
object FoundationLayouts {
    @JvmStatic fun spacer(c: ReaderState, m: Any?) = Mods.clicks(c, m)
    @JvmStatic fun lazyColumn(m: Any?, state: Any?, padding: Any?, reverse: Any?, arrangement: Any?, alignment: Any?, fling: Boolean,
                              other: Any?, content: Any?, c: ReaderState, changed: Int, default: Int) = LazyItems.run(content, c)
}
object Spacers { @JvmStatic fun spacer(c: ReaderState, m: Any?) = FoundationLayouts.spacer(c, m) }
/** The lazy list scope: items are composed in place, each in its own group. */
class LazyItems(private val c: ReaderState) {
    fun item(key: Any?, content: (ReaderState) -> Unit) { c.W(key.hashCode()); content(c); c.r() }
    companion object {
        @JvmStatic fun run(content: Any?, c: ReaderState) {
            c.within("list") { @Suppress("UNCHECKED_CAST") (content as (Any?) -> Any?)(LazyItems(c)) }
        }
    }
}
/** LazyVerticalGrid, its state and GridCells (the year list's). */
class LazyGridState(@JvmField val first: Int)
class GridCells
object LazyGridStates { @JvmStatic fun rememberLazyGridState(first: Int, offset: Int, c: ReaderState): LazyGridState { var v = c.K(); if (v === Slots.empty) { v = LazyGridState(first); c.f0(v) }; return v as LazyGridState } }
object LazyGrids {
    @JvmStatic fun lazyVerticalGrid(spec: Any?, m: Any?, state: Any?, padding: Any?, arrangement: Any?, placement: Any?, fling: Any?,
                                    reverse: Boolean, other: Any?, content: Function1<Any?, Any?>, c: ReaderState, changed: Int) = LazyItems.run(content, c)
}
/** CircularProgressIndicator. */
object ProgressIndicators {
    @JvmStatic fun circular(m: Any?, color: Long, width: Float, track: Long, cap: Int, gap: Float, c: ReaderState, changed: Int, default: Int) {
        c.show(Shown("progress", null)); Mods.clicks(c, m)
    }
}
/** IconButton (TextButton is TextButtons.textButton); enabled is defaulted (true) by bit 2 of the mask. */
object IconButtons {
    @JvmStatic fun iconButton(onClick: (() -> Any?)?, m: Any?, enabled: Boolean, a: Any?, b: Any?, content: Any?, c: ReaderState, changed: Int, default: Int) =
        StandInKit.button(onClick, enabled || (default and 4) != 0, content, c)
}

/** DatePickerDialog: its content, then the confirm and dismiss buttons, inside a dialog. */
object DatePickerDialogs {
    @JvmStatic fun datePickerDialog(onDismiss: (() -> Any?)?, confirm: Any?, m: Any?, dismiss: Any?, shape: Any?, colors: Any?, props: Any?, content: Any?, c: ReaderState, changed: Int) {
        c.within("dialog") { c.show(Shown("dialog", null, true, onDismiss)); c.invokeContent(content); c.invokeContent(confirm); c.invokeContent(dismiss) }
    }
}
/** DatePicker defaults: colours and year range. */
class DatePickerDefaults {
    companion object {
        @JvmField val instance = DatePickerDefaults()
        @JvmField val yearRange = IntRange(1900, 2100)
        @JvmStatic fun colors(container: Long, a: Long, b: Long, d: Long, e: Long, c: Any?, changed: Int) = DatePickerColors(container)
    }
}
class kg2
/** DatePickerState: the selected day (UTC midnight millis) and the selectable dates. */
class DatePickerState(initialMillis: Long?) {
    @JvmField val selected = nk1.t(initialMillis) as MutableValue
    @JvmField val selectableDates = nk1.t(null) as MutableValue
    val selectedDate: LocalDate? get() = (selected.value as Long?)?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
}
/** rememberDatePickerState's factory (the init block of its rememberSaveable). */
class DatePickerStateFactory(private val initial: Long?, displayed: Long?, range: IntRange?, dates: SelectableDates?, locale: Any?, kind: Byte) : () -> Any? {
    override fun invoke(): Any? = DatePickerState(initial)
}
/** Material3 DatePicker internals: the year list's vertical spacing, the input-mode picker, the content. */
object DatePickerParts {
    @JvmField val a = kg2()
    @JvmField val yearsVerticalPadding = 8f
    /** DatePicker in input mode: one "Fecha" field (yyyy-MM-dd or dd/MM/yyyy) setting the selected day. */
    @JvmStatic fun picker(state: DatePickerState, c: ReaderState) {
        val text = state.selectedDate?.format(DateFieldComponents.displayDateFormatter) ?: ""
        c.show(Shown("field", "Fecha", true, null, text, { v: Any? ->
            val s = v as String
            val day = runCatching { LocalDate.parse(s, DateFieldComponents.isoDateFormatter) }.getOrNull()
                ?: runCatching { LocalDate.parse(s, DateFieldComponents.displayDateFormatter) }.getOrNull()
            if (day != null) state.selected.value = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            Unit
        }))
    }
    @JvmStatic fun i(state: Any?, changed: Any?, months: Long, before: Long?, events: Any?, format: Any?, header: Any?, locale: Any?, c: ReaderState, flags: Int) {}
}

/* Internals reached only by unused code: Material3's year list and DatePicker content, InfiniteTransition. */
/** A year and month (CalendarMonth), and the calendar model giving month indexes (CalendarModel). */
class CalendarMonth(@JvmField val a: Int, @JvmField val b: Int)
class CalendarModel(private val first: LocalDate) {
    fun d() = CalendarMonth(first.year, first.monthValue)
    fun c(date: LocalDate) = CalendarMonth(((date.year - first.year) * 12 + date.monthValue - first.monthValue), 0)
    fun b(millis: Long) = c(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate())
}
class DatePickerColors(@JvmField val containerColor: Long)
/** SelectableDates of the date picker, kept as given. */
class SelectableDates
class DatePickerFormatter
/** The year list's items: one text per year of the range. */
class YearPickerItems(private val range: IntRange, weeks: CalendarModel, today: Int, month: Int, callback: Function1<Any?, Any?>?, m: SelectableDates?, colors: DatePickerColors) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        for (year in range.first..range.last) (scope as LazyItems).item(year) { StandInKit.text(year.toString(), it) }
        return Unit
    }
}
/** MutableVector and its element (InfiniteTransition's animations). */
class TransitionAnimationState
class MutableVector(@JvmField val content: Array<TransitionAnimationState?>)
/** The transition's frame loop: nothing to animate here. */
class qw(holder: Any?, owner: Any?, completion: Any?, kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
/** VisibilityState's restart. */
class w(private val owner: VisibilityState?, private val flags: Int, kind: Byte) : (Any?, Any?) -> Any? {
    /** The Recomposer's apply observer (SuspendWorker.RecompositionRunner), never run. */
    constructor(recomposer: Any?, kind: Int) : this(null, 0, kind.toByte())
    override fun invoke(c: Any?, p: Any?): Any? { owner!!.DisplayContent(ComposeSupport.updateChangedFlags(flags or 1), c as ReaderState); return Unit }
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

/** Popup positioning (ScrollDeltaProvider, the selection HandlePositionProvider): the provider, its parts, and packed IntOffset/Offset sums. */
interface PopupPositionProvider { fun calculatePosition(anchorBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long }
/** The selection handle's OffsetProvider: provide() gives a packed Offset, maybe unspecified. */
interface OffsetProvider { fun provide(): Long }
class IntRect(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
enum class LayoutDirection { Ltr, Rtl }
object IntOffsets {
    @JvmStatic fun plus(a: Long, b: Long): Long =
        ((a shr 32).toInt() + (b shr 32).toInt()).toLong() shl 32 or (((a.toInt() + b.toInt()).toLong()) and 0xFFFFFFFFL)
}
object Offsets {
    @JvmStatic fun round(offset: Long): Long = Math.round(Float.fromBits((offset shr 32).toInt())).toLong() shl 32 or
        (Math.round(Float.fromBits(offset.toInt())).toLong() and 0xFFFFFFFFL)
}
