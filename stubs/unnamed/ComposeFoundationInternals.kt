/*
 * Stand-in: Compose foundation and ui internals that only unused first-commit files reach, with
 * plain bodies: text-field selection (TextSelectionDragObserver), WrapContent alignment
 * (TypedBiFunction), semantics and view translation (ApiCompat), the pager (IndexStepper), lazy-list
 * scrolling (ScheduledRefresh), the slider and transition animations (SliderAnimationTask,
 * TransitionCoroutine), the tooltip's timed show and timed input (DelayedInputLockCoroutine, TimedDelayCoroutine)
 * the elevation animation (ThresholdTracker) and tap gestures (ReadStatusCoroutine).
 */
package unnamed

import android.view.View
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/* Text selection. */
interface DragObserver {
    fun onStart(position: Long, adjustment: AdjustmentMode)
    fun onStop(); fun onDown(); fun onUp(); fun onCancel()
    fun onDrag(delta: Long)
}
class AdjustmentMode
class AdjustLambda(@JvmField val kind: Int)
enum class HandleKind { SelectionStart, SelectionEnd, Cursor }
enum class HandleState { None, Selection, Cursor }
class AnnotatedText(@JvmField val string: String) : CharSequence by string { override fun toString() = string }
/** TextRange, packed start and end. */
class TextSpan(@JvmField val packed: Long) {
    companion object {
        @JvmField val zero = 0L
        @JvmStatic fun isSame(span: TextSpan?, packed: Long) = span != null && span.packed == packed
        @JvmStatic fun isCollapsed(packed: Long) = (packed shr 32).toInt() == packed.toInt()
        @JvmStatic fun min(range: Long) = minOf((range shr 32).toInt(), range.toInt())
        @JvmStatic fun max(range: Long) = maxOf((range shr 32).toInt(), range.toInt())
        @JvmStatic fun describe(range: Long) = "TextRange(${(range shr 32).toInt()}, ${range.toInt()})"
    }
}
class PointerOffset(@JvmField val packed: Long) {
    /**
     * Adds the two packed Longs as whole integers, so a carry can cross between the halves and the
     * float bits are not added as numbers, unlike Compose's Offset.plus, which adds x and y
     * separately.
     */
    companion object { @JvmStatic fun plus(a: Long, b: Long) = a + b }
}
object RangeHelpers { @JvmStatic fun packRange(start: Int, end: Int) = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL) }
class FieldValue(@JvmField val text: AnnotatedText, @JvmField val selection: Long) {
    companion object { @JvmStatic fun copy(value: FieldValue, text: AnnotatedText?, selection: Long, mask: Int) = FieldValue(text ?: value.text, selection) }
}
open class OffsetMapper { open fun mapOffset(offset: Int) = offset }
open class LayoutProxy { open fun isOnText(position: Long) = false; open fun offsetAt(position: Long, coerce: Boolean) = 0 }
class FieldState {
    fun layoutResult(): LayoutProxy? = null
    @JvmField val showStartHandle: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val showEndHandle: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val showCursorHandle: MutableState<Boolean> = mutableStateOf(false)
}
interface HapticFeedbackHandle
/**
 * Perform does nothing here, whereas Compose's haptic feedback makes the device give the requested
 * haptic response.
 */
class HapticPerformer : HapticFeedbackHandle { fun perform(type: Int) {} }
class FieldSelectionManager {
    @JvmField val draggingHandle: MutableState<HandleKind?> = mutableStateOf(null)
    @JvmField var previousRawOffset = -1
    @JvmField var fieldState: FieldState? = null
    @JvmField var dragBeginSelection: TextSpan? = null
    @JvmField var previousSelection: TextSpan? = null
    @JvmField val offsetMapping = OffsetMapper()
    @JvmField var hapticFeedback: HapticFeedbackHandle? = null
    @JvmField var onValueChange: (Any?) -> Any? = {}
    @JvmField var dragBeginPosition = 0L
    @JvmField var dragTotalDistance = 0L
    private var value = FieldValue(AnnotatedText(""), 0L)
    private var dragPosition: PointerOffset? = null
    fun isEnabled() = true
    fun value() = value
    fun setDraggingHandle(kind: HandleKind?) { draggingHandle.value = kind }
    fun requestFocus() {}
    fun enterSelectionMode(showToolbar: Boolean) {}
    fun updateSelection(value: FieldValue, position: Long, start: Boolean, handle: Boolean, mode: AdjustmentMode, touch: Boolean, adjust: AdjustLambda) = value.selection
    fun setHandleState(state: HandleState) {}
    fun setCurrentDragPosition(position: PointerOffset?) { dragPosition = position }
    fun currentDragPosition() = dragPosition
    fun updateFloatingToolbar(show: Boolean) {}
    fun commitSelection(span: TextSpan?) {}
    companion object { @JvmStatic fun withSelection(text: AnnotatedText, selection: Long) = FieldValue(text, selection) }
}
/**
 * Always false here, whereas Compose reports a handle as visible when its position lies inside the
 * text field's visible bounds.
 */
object SelectionHandles { @JvmStatic fun isHandleVisible(manager: FieldSelectionManager, start: Boolean) = false }

/* WrapContent alignment: IntSize and IntOffset, each packed in a Long (Alignment and Alignment.Vertical, VerticalAlign, are in ComposeUi.kt and ComposeKitNames.kt). */
class IntSize(@JvmField val packedValue: Long)
class IntOffset(@JvmField val packedValue: Long)

/* Semantics and view translation (ApiCompat). */
class SemanticsProps { fun getOrNull(key: Any?): Any? = null }
class SemanticsConfig { @JvmField val props = SemanticsProps() }
class SemanticsNodeRef(@JvmField val id: Long) { @JvmField val config = SemanticsConfig() }
class SemanticsNodeEntry(@JvmField val node: SemanticsNodeRef?)
class AccessibilityActionValue(@JvmField val action: Any?)
object SemanticsActionKeys { @JvmField val setTextSubstitution = Any() }
object SemanticsPropertyKeys { @JvmField val text = Any() }
class TranslationHost(@JvmField val view: View) { fun currentSemanticsNodes(): android.util.SparseArray<Any?> = android.util.SparseArray() }
object TranslationCompat {
    @JvmStatic fun textValueOf(response: android.view.translation.ViewTranslationResponse): android.view.translation.TranslationResponseValue? =
        response.getValue("android:text")
}
object Lists {
    @JvmStatic fun listWithoutNulls(items: Array<out Any?>): List<Any> = items.filterNotNull()
    @JvmStatic fun joinToString(list: List<*>, separator: String, prefix: Any?, mask: Int) = list.joinToString(separator) }

/* Pager and lazy-list scrolling. */
interface PageController { fun currentPage(): Int; fun pageCount(): Int }
object PageDefaults { @JvmField val instance = Any() }
enum class ScrollPriority { Default, UserInput, PreventUserInput }
class ScrollAction(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val flag: Byte)
object PageScrolling {
    /**
     * Both return at once without scrolling, unlike Compose's pager calls, which move the pager to
     * the page or run the scroll action.
     */
    suspend fun animateToPage(list: PageController, page: Int) {}
    suspend fun scrollWith(list: PageController, priority: ScrollPriority, action: ScrollAction) {}
}
class ScrollConfig(@JvmField val easing: Any?)
class ScrollableList {
    @JvmField val config: MutableState<Any?> = mutableStateOf(ScrollConfig(null))
    suspend fun scrollToItem(index: Int) {}
    companion object { @JvmField val defaults = Any() }
}
class ScrollReceiver
class ScrollStep(@JvmField val scope: ScrollReceiver, @JvmField val source: ScrollableList, @JvmField val kind: Byte)
object Animations { suspend fun animate(step: ScrollStep, target: Int, duration: Int, easing: Any?) {} }

/* Slider animation. */
class SliderController {
    @JvmField val targetValue: MutableState<Any?> = mutableStateOf(null)
    @JvmField val currentValue: MutableState<Any?> = mutableStateOf(null)
    @JvmField var lastFrameTime = 0L
    fun cancelAnimation() {}
    fun setOffset(offset: Float) {}
    fun notifyValueChanged(value: Any?) {}
    fun runAnimation() {}
}
class SlideAnimator { fun setTarget(target: Any?) {}; fun setTime(time: Long) {}; fun setMarker(marker: Float) {}; fun end() {} }
class SlideStartBlock(@JvmField val controller: SliderController, @JvmField val target: Any?, @JvmField val animator: SlideAnimator)

/* Transitions, the tooltip state and timed input. */
class TransitionDriver { suspend fun animate(from: Long, to: Long) {} }
class TransitionTarget { @JvmField val driver = TransitionDriver() }
/** The tooltip state DelayedInputLockCoroutine (its show) dismisses. */
class TooltipState { fun dismiss() {} }
enum class InputMode { Touch, Keyboard, UserInput }
class InputEvent(@JvmField val delayMillis: Long, @JvmField val payload: Any?)
class InputQueue {
    suspend fun runWithPriority(mode: InputMode, event: InputEvent) {}
    suspend fun submit(delayMillis: Long, flag: Boolean) {}
}
class TimedHost { @JvmField val queue = InputQueue() }
object Delays { suspend fun delay(queue: InputQueue, millis: Long): Any? { kotlinx.coroutines.delay(millis); return Unit } }

/* Elevation animation (ThresholdTracker): Dp, its Animatable, and animateElevation between interactions. */
class Dp(@JvmField val value: Float) { companion object { @JvmStatic fun areEqual(x: Float, y: Float) = x == y } }
object ElevationAnimations { suspend fun animateElevation(target: Animatable, value: Float, from: Interaction?, to: Interaction?) { target.e(Dp(value)) } }

/** Tap gestures (ReadStatusCoroutine): the press callback and the pointer change with its position. */
interface PressHandler { suspend fun onPress(target: kq2, offset: Offset) }
class PointerInputChange(@JvmField val position: Long)
