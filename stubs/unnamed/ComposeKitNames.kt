/*
 * Stand-in: Compose UI, foundation and Material3 under the other names the profile card, the
 * registration form and the contact screens (ContentLambda, SupportTicketScreens) use; each is the
 * same thing as a name in ComposeUi.kt/ComposeRuntime.kt, or a plain internal of an unused kind.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter
import kotlin.reflect.KClass

interface ContentBlock : (Any?, Any?) -> Any?
interface ComposableBlock : (Any?, Any?) -> Any?
interface SlotMarker
interface EmptyMarker
object SlotDefaults { @JvmField val empty: SlotMarker = Slots.empty }
object Remembered { @JvmField val EMPTY: EmptyMarker = Slots.empty }
interface ModifierChain : Modifier
interface FillModifier : Modifier
interface LayoutPolicy
/** Alignment.Vertical: align gives the offset of size within space. */
interface VerticalAlign { fun align(size: Int, space: Int): Int }
interface HorizontalAlign
interface TextLook
interface ObservedState : androidx.compose.runtime.State<Any?>
interface StoreOwner : ViewModelStoreOwner
/** CreationExtras the owner gives (the context, for StateFactory). */
class ExtrasBundle(@JvmField val extras: androidx.lifecycle.viewmodel.MutableCreationExtras = androidx.lifecycle.viewmodel.MutableCreationExtras())

/** LocalContext: the activity whose content is composed (ComposeView sets it). */
object AndroidLocals { @JvmField var current: Context? = null; @JvmField val context = LocalKey { current } }
object StoreOwnerLocal { @JvmStatic fun current(c: Any?): StoreOwner? = AndroidLocals.current as? StoreOwner }
object TypeScaleLocal { @JvmField val current = TypographyLocals.local }
object ServiceLocators { @JvmStatic fun from(context: Context): MobileDevice = AppContainerProvider.from(context) }
object KClasses { @JvmStatic fun of(c: Class<*>): KClass<*> = c.kotlin }
object FlowStates { @JvmStatic fun collect(flow: StateFlow<*>, c: Any?): ObservedState = FlowValue(flow) }

object NodeOps { @JvmField val shared = Any() }
object NodeWriter {
    @JvmStatic fun put(setter: Any?, c: Any?, value: Any?) = NodeUpdater.set(setter, c, value)
    @JvmStatic fun initNode(c: Any?) {}
}
object CompositeKeys { @JvmStatic fun applyHash(hash: Int, c: Any?, setter: Any?, c2: Any?) {} }
/**
 * The flags come back unchanged, unlike Compose's updateChangedFlags, which rewrites some of the
 * changed bits it is given.
 */
object Flags { @JvmStatic fun updatedFlags(flags: Int) = flags }
object ModifierMaterializer {
    /**
     * The modifier comes back as given, or EmptyModifier for null. Compose's materializeModifier
     * instead resolves composed elements into the modifiers they produce.
     */
    @JvmStatic fun materializeModifier(c: Any?, modifier: Modifier?): Modifier = modifier ?: EmptyModifier
    @JvmStatic fun materialize(c: Any?, m: Any?): ComposeModifier = materializeModifier(c, m as Modifier?) as ComposeModifier
}

/** Sizes and paddings. */
object Sizes {
    @JvmField val fullWidth: ComposeModifier = SizeModifiers.fillMaxWidth
    @JvmStatic fun withHeight(m: Any?, height: Float) = SizeModifiers.height(m, height) as ComposeModifier
    @JvmStatic fun withSize(m: Any?, size: Float) = Mods.of(m, "size", size) as ComposeModifier
}
object CommonOps {
    @JvmStatic fun padding(m: Any?, all: Float) = CommonUtils.padding(m, all)
    @JvmStatic fun paddingAxes(m: Any?, horizontal: Float, vertical: Float, mask: Int) = rh1.padding(m, horizontal, vertical, mask) as ComposeModifier
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
}
class WeightModifier(weight: Float, fill: Boolean) : Mod("weight", weight)
class AlignModifier(alignment: Any?) : Mod("align", alignment)
/** onPlaced's size recorder (kind 0 writes the size into its state). */
class SizeRecorder(@JvmField val state: Any?, @JvmField val kind: Byte) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? = Unit }
object ModifierExt {
    /**
     * The callback is dropped, so no placement is ever reported. Compose's onPlaced calls it with
     * the layout coordinates after placement.
     */
    @JvmStatic fun onPlaced(m: Any?, callback: ((Any?) -> Any?)?) = Mods.of(m, "onPlaced") as ComposeModifier
    @JvmStatic fun iconAction(onClick: (() -> Any?)?, m: Any?, enabled: Boolean, a: Any?, b: Any?, content: Any?, c: ReaderState, changed: Int, default: Int) =
        IconButtons.iconButton(onClick, m, enabled, a, b, content, c, changed, default)
}
class Spacing(@JvmField val space: Float, @JvmField val rtlMirror: Boolean, @JvmField val alignment: Any?)

/** Alignments, arrangements and measure policies under their other names. */
object Alignments {
    @JvmField val rowMiddle: VerticalAlign = Alignment.centerVertically; @JvmField val columnEdge: HorizontalAlign = Alignment.start
    @JvmField val columnMiddle: HorizontalAlign = Align("CenterHorizontally"); @JvmField val boxCorner = Alignment.topStart
    @JvmField val start: HorizontalAlign = Alignment.start; @JvmField val centerVertically: VerticalAlign = Alignment.centerVertically
}
/**
 * This policy and the column and box ones below ignore their arrangement and alignment, which in
 * Compose decide where children go.
 */
object Rows { @JvmStatic fun rowPolicy(arrangement: Any?, alignment: Any?, c: Any?, changed: Int) = RowPolicy() }
object Columns { @JvmStatic fun columnPolicy(arrangement: Any?, alignment: Any?, c: Any?, changed: Int) = ColumnPolicy() }
object Boxes { @JvmStatic fun boxPolicy(alignment: Any?, propagate: Boolean): LayoutPolicy = BoxPolicy() }

/** Colours, typography and shapes. */
class MutedColors(@JvmField val muted: Long, @JvmField val subtleText: Long)
object Palette {
    const val teamBubble = 0xFFE8EEF9; const val ownBubble = 0xFFF1F1F1
    private val colors = MutedColors(0xFF49454F, 0xFF49454F)
    @JvmStatic fun colors(c: Any?) = colors
}
object ThemeColors { @JvmStatic fun of(c: Any?) = Palette.colors(c) }
open class CornerShape(@JvmField val radius: Float)
object Shapes { @JvmStatic fun rounded(radius: Float) = CornerShape(radius); @JvmStatic fun roundedShape(radius: Float) = CornerShape(radius) }

/** Components: Text, buttons, banners, progress, icons, screens. */
enum class NoticeTone { INFO, ERROR }
object CommonUi {
    @JvmStatic fun messageBanner(text: String?, title: String?, type: MessageType?, action: Any?, c: ReaderState, changed: Int, default: Int) =
        ResultWrapper.messageBanner(text, title, type, action, c, changed, default)
    /**
     * Draws and records nothing, so a divider never appears in Shown, unlike Material3's divider,
     * which draws a line.
     */
    @JvmStatic fun divider(changed: Int, default: Int, color: Long, c: ReaderState, m: Any?) {}
    @JvmStatic fun scrollable(m: Any?, state: Any?) = ScrollModifiers.verticalScroll(m, state)
    @JvmStatic fun rememberScroll(c: ReaderState) = ScrollModifiers.rememberScroll(c)
}
object Progress {
    @JvmStatic fun spinner(m: Any?, color: Long, width: Float, track: Long, cap: Int, gap: Float, c: ReaderState, changed: Int, default: Int) =
        ProgressIndicators.circular(m, color, width, track, cap, gap, c, changed, default)
}
object TextButtons {
    /** TextButton: enabled is defaulted (true) by bit 2 of the mask; its label is what the content shows. */
    @JvmStatic fun textButton(onClick: (() -> Any?)?, m: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Any?,
                              c: ReaderState, changed: Int, default: Int) = StandInKit.button(onClick, enabled || (default and 4) != 0, content, c)
}
object ButtonLabels { @JvmField val accountLink = ComposeLambda(0, TextLabel("Inicia sesi\u00f3n")) }
object DialogLabels { @JvmField val confirmLabel = ComposeLambda(0, TextLabel("Aceptar")) }
/** An icon by its name (Material icons). */
class IconImage(@JvmField val name: String)
object AppIcons {
    @JvmField val back = IconImage("back"); @JvmField val warning = IconImage("warning"); @JvmField val star = IconImage("star")
    @JvmField val eyeOff = IconImage("eye-off"); @JvmField val logout = IconImage("logout"); @JvmField val mobile = IconImage("mobile")
    @JvmField val diagnostics = IconImage("diagnostics"); @JvmField val ok = IconImage("ok"); @JvmField val eye = IconImage("eye")
    @JvmField val home = IconImage("home"); @JvmField val idea = IconImage("idea"); @JvmField val info = IconImage("info")
    @JvmField val lock = IconImage("lock"); @JvmField val menu = IconImage("menu"); @JvmField val send = IconImage("send")
    @JvmField val check = IconImage("check"); @JvmField val close = IconImage("close"); @JvmField val error = IconImage("error")
    @JvmField val compass = IconImage("compass"); @JvmField val generic = IconImage("person"); @JvmField val starOutline = IconImage("star-outline"); @JvmField val person = IconImage("person")
}
object IconViews { @JvmStatic fun icon(image: Any?, description: String?, m: Any?, tint: Long, c: ReaderState, changed: Int, default: Int) = StandInKit.icon(description ?: (image as? IconImage)?.name, c) }
object Cards {
    @JvmField val closeIcon = ChatUiSupport.closeIconContent
    /**
     * Style and modifier are ignored and the content runs with no surface around it, unlike
     * Material3's Card.
     */
    @JvmStatic fun card(m: Any?, style: Any?, content: Any?, c: ReaderState, changed: Int) = c.invokeContent(content)
}

/** Joins and text helpers (Kotlin's). */
object Joins { @JvmStatic fun joinItems(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, truncated: CharSequence?, mask: Int) = items.joinToString(separator) }
object TextJoins { @JvmStatic fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, truncated: CharSequence?, mask: Int) = items.joinToString(separator) }
object ArrayCollections {
    @JvmStatic fun setOf(items: Array<out Any?>): Set<Any?> = items.toSet()
    @JvmStatic fun listOfNotNull(items: Array<out Any?>): List<Any> = items.filterNotNull()
}
object Strings {
    @JvmStatic fun isBlankText(s: CharSequence) = s.isBlank()
    @JvmStatic fun withoutPrefix(s: String, prefix: String) = s.removePrefix(prefix)
}
object DateFormats {
    @JvmField val pattern: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
    /** The server's ISO date-time as dd/MM/yyyy HH:mm; anything else as it came. */
    @JvmStatic fun format(iso: String?): String = try { java.time.OffsetDateTime.parse(iso).format(pattern) } catch (e: Exception) { iso ?: "" }
}

/* Internals of ContentLambda's unused kinds (pass-through and animation bodies). */
class Unit2; class ActionTarget; class ScopeState; class CardStyle; class OffsetHolder; class OffsetSpec; class Entry
class FloatBox { @JvmField var value = 0f }
/**
 * Every conversion and dispatch gives a fixed zero, and adjust returns its input.
 */
class ScrollArea { @JvmField val source: Any? = null; fun adjust(v: Float) = v; fun toOffset(v: Float) = 0L; fun toAmount(v: Long) = 0f; fun dispatch(src: Any?, offset: Long, kind: Int) = 0L }
class ScrollScope(@JvmField val area: ScrollArea)
class FrameShape; class Animator
class SlotContent { fun render(animator: Animator?, content: Any?, c: ReaderState, changed: Int) = c.invokeContent(content) }
class AnimHost(@JvmField val animator: Animator?)
class ClickHandler(@JvmField val target: Any?, @JvmField val callback: Any?, @JvmField val state: Any?, @JvmField val kind: Byte) : ClickAction { override fun invoke(): Any? = Unit }
class AnimateJob(@JvmField val time: Any?, @JvmField val holder: Any?, @JvmField val spec: Any?, continuation: Any?) : Function2<Any?, Any?, Any?> { override fun invoke(p1: Any?, p2: Any?): Any? = Unit }
class AnimTask(@JvmField val host: AnimHost?, continuation: Any?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? { override fun invoke(p1: Any?, p2: Any?): Any? = Unit }
object Panels { @JvmStatic fun panel(a: Any?, b: Any?, c: Any?, composer: Any?, changed: Int) {} }
object Paddings {
    @JvmStatic fun header(a: Any?, b: Any?, c: Any?, composer: Any?, changed: Int) {}
    @JvmStatic fun withPadding(m: Any?, all: Float) = CommonUtils.padding(m, all)
}
object Providers { @JvmStatic fun provide(a: Any?, b: Any?, c: Any?, composer: Any?, changed: Int) {} }
object Pickers { @JvmStatic fun picker(a: Any?, b: Any?, c: Any?, composer: Any?, changed: Int) {} }
object Layouts {
    @JvmStatic fun frame(a: Any?, b: Any?, c: Any?, composer: Any?, changed: Int) {}
    @JvmStatic fun effect(block: Any?, c: ReaderState, key: Any?) {}
}
