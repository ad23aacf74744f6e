/*
 * Stand-in: AndroidX activity, core, lifecycle and fragment internals that only unused first-commit
 * files reach, with plain bodies: the back-input dispatcher (InputHandle) and back callback
 * (ScheduledTask), the fully-drawn reporter's activity (PreDrawExecutor), WindowInsetsAnimationCompat's
 * parts (InsetsAnimation, over the real platform API 30 classes), the padding flags (PaddingApplier),
 * the configuration/intent consumer (ConfigIntentListener), the fragment view actions
 * (FragmentActionRunnable) and small event and lifecycle holders.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/* Back input (InputHandle). */
class PendingEvent { fun dispatch() {} }
class CompletionTarget(@JvmField val onComplete: Runnable)
class CallbackHolder(@JvmField val target: Any?)
class DispatchStateCell { fun update(expect: Any?, value: Any?) {} }
object DispatchStates { @JvmField val IDLE = Any() }
class InputDispatcherState {
    @JvmField var currentInput: Any? = null
    @JvmField var direction = 0
    @JvmField var pendingEvent: PendingEvent? = null
    @JvmField val state = DispatchStateCell()
    fun eventFor(direction: Int): PendingEvent? = null
}
class InputRegistration(@JvmField val owner: Any?, @JvmField val callbacks: Any?) { fun detach(input: InputHandle, event: Any?) {} }

/* Back callback (ScheduledTask): OnBackPressedCallback, its state (BackCallbackState) and targets. */
class yc2
class BackEventCompat
class xl(@JvmField val event: BackEventCompat)
abstract class OnBackPressedCallback(@JvmField val owner: yc2, @JvmField var enabled: Boolean) {
    abstract fun a(); abstract fun b(); abstract fun c(event: BackEventCompat); abstract fun d(event: BackEventCompat)
    fun f(enabled: Boolean) { this.enabled = enabled }
}
class BackCallbackState(@JvmField val b: Boolean, @JvmField val d: Int, @JvmField val e: Any?)
class p20(@JvmField val c: () -> Any?)
class u72 { fun c() {} }
class ba : (Any?) -> Any? { override fun invoke(state: Any?): Any? = Unit }

/* Fully-drawn reporting (PreDrawExecutor). */
class DrawState { @JvmField val lock = Any(); @JvmField var reported = false }
abstract class HostActivity : Activity() { @JvmField val drawState: Lazy<DrawState> = lazy { DrawState() } }
/** Runs the pending action on the next animation frame when no draw listener is scheduled. */
class DrawCallback(@JvmField val executor: PreDrawExecutor, @JvmField val kind: Byte) : Runnable {
    override fun run() { executor.pendingAction?.run(); executor.pendingAction = null }
}

/* WindowInsetsAnimationCompat. */
open class WindowInsetsAnimationImpl
class WindowInsetsAnimationApi30Impl(@JvmField val animation: WindowInsetsAnimation) : WindowInsetsAnimationImpl()
class WindowInsetsAnimationBaseImpl(@JvmField val typeMask: Int, @JvmField val interpolator: Interpolator?, @JvmField val durationMillis: Long) : WindowInsetsAnimationImpl() {
    companion object { @JvmField val DEFAULT_INTERPOLATOR = PathInterpolator(0f, 1.1f, 0f, 1f) }
}
object InsetsAnimationFactory {
    @JvmStatic fun create(typeMask: Int, interpolator: Interpolator?, durationMillis: Long) = WindowInsetsAnimation(typeMask, interpolator, durationMillis)
}
open class AnimationCallback
class Api30Callback(@JvmField val compat: AnimationCallback) : WindowInsetsAnimation.Callback(DISPATCH_MODE_STOP) {
    override fun onProgress(insets: WindowInsets, running: MutableList<WindowInsetsAnimation>) = insets
}
class CompatCallback(@JvmField val view: View, @JvmField val compat: AnimationCallback) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets = v.onApplyWindowInsets(insets)
}

/* Padding flags (PaddingApplier). */
class PaddingFlag(@JvmField val bit: Int) { companion object }
object PaddingSpecs {
    @JvmField val FLAG_1 = PaddingFlag(1); @JvmField val FLAG_2 = PaddingFlag(2); @JvmField val FLAG_4 = PaddingFlag(4)
    @JvmField val FLAG_8 = PaddingFlag(8); @JvmField val FLAG_16 = PaddingFlag(16); @JvmField val FLAG_32 = PaddingFlag(32)
    @JvmField val FLAG_64 = PaddingFlag(64); @JvmField val FLAG_128 = PaddingFlag(128); @JvmField val UNFLAGGED = PaddingFlag(0)
}
class FlagTable(capacity: Int) : android.util.SparseArray<Any?>(capacity)
class PaddingEdges(@JvmField val left: Any?, @JvmField val top: Any?, @JvmField val right: Any?, @JvmField val bottom: Any?)
interface PaddingTarget { fun set(edge: Any?, value: Int) }

/* Consumers, events and holders. */
fun interface ConsumerAction { fun accept(payload: Any?) }
class ConfigController { fun refresh() {} }
class ConfigHost { @JvmField val controller = ConfigController() }
interface EventReceiver { fun handleEvent(code: Byte, payload: Any?) }
class DispatchHost(@JvmField val receiver: Any?)
interface EventBase
class Event
class ComponentHost
class DefaultHelper(@JvmField val holder: LifecycleHolder, @JvmField val kind: Byte)
class StateHelper(@JvmField val holder: LifecycleHolder, @JvmField val host: ComponentHost) {
    /** collectAsState (the Compose stand-in's, ActivityCompose.kt). */
    companion object { @JvmStatic fun collectAsState(flow: kotlinx.coroutines.flow.StateFlow<*>, c: Any?): androidx.compose.runtime.State<Any?> = FlowValue(flow) }
}

/* Fragment view actions (FragmentActionRunnable): the Fragment and its helpers. */
class FragmentChildManager { fun D() {} }
open class Fragment {
    @JvmField val G = FragmentChildManager()
    @JvmField var I: View? = null
    @JvmField var L: (Any?) -> Any? = {}
    @JvmField var M: (Any?) -> Any? = {}
    companion object { @JvmStatic fun h(fragment: Fragment) {} }
}
object ce { @JvmStatic fun g(fragment: Fragment) {} }
