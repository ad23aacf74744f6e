/*
 * Stand-in: androidx.activity's ComponentActivity and enableEdgeToEdge, the view-tree owners,
 * Compose UI's ComposeView and composable lambda, and the Material/foundation containers the app
 * root uses (Surface, the theme scaffold, BackHandler, collectAsState). ComposeView composes its
 * content on the stand-in composer (ComposeScreen), where a run or a test reads the screen.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.pelbetia.socialentrenos.R
import kotlinx.coroutines.flow.StateFlow

/** ComponentActivity: the view-model store, and back presses go to the screen's back handler first. */
open class ComponentActivity : HostActivity(), StoreOwner {
    override val viewModelStore = ViewModelStore()
    /** The screen that setContent put on the activity. */
    val screen: ComposeScreen? get() = (window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView)?.screen
    @Deprecated("androidx dispatches back presses the same way")
    override fun onBackPressed() { if (screen?.back() != true) @Suppress("DEPRECATION") super.onBackPressed() }
    override fun onDestroy() { super.onDestroy(); if (!isChangingConfigurations) viewModelStore.clear() }
}

/** SystemBarStyle: light and dark scrims and whether the system is dark (ScrimStyle kind 19 reads the night mode). */
class SystemBarStyle(@JvmField val lightScrim: Int, @JvmField val darkScrim: Int, @JvmField val detectDark: ScrimStyle)
class ScrimStyle(@JvmField val kind: Byte) {
    fun isDark(context: Context) = (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
}
object EdgeToEdgeSettings {
    @JvmField val defaultLightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    @JvmField val defaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
    @JvmField var impl: EdgeToEdgeImplBase? = null
}
interface EdgeToEdgeImpl {
    fun setUp(status: SystemBarStyle, navigation: SystemBarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean)
    fun adjustWindow(window: Window) {}
}
open class EdgeToEdgeImplBase : EdgeToEdgeImpl {
    @Suppress("DEPRECATION")
    override fun setUp(status: SystemBarStyle, navigation: SystemBarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        window.statusBarColor = if (statusDark) status.darkScrim else status.lightScrim
        window.navigationBarColor = if (navigationDark) navigation.darkScrim else navigation.lightScrim
    }
}
open class EdgeToEdgeApi30 : EdgeToEdgeImplBase() {
    override fun setUp(status: SystemBarStyle, navigation: SystemBarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        window.setDecorFitsSystemWindows(false)
        super.setUp(status, navigation, window, view, statusDark, navigationDark)
    }
}
class EdgeToEdgeApi35 : EdgeToEdgeApi30() {
    override fun adjustWindow(window: Window) { if (Build.VERSION.SDK_INT >= 28) window.attributes.layoutInDisplayCutoutMode = 3 }
}
/** Applies the styles to the activity's window; the helper view runs it again on configuration changes. */
class EdgeToEdgeApplier(private val impl: EdgeToEdgeImpl, private val status: SystemBarStyle, private val navigation: SystemBarStyle,
                        private val activity: Activity, private val view: View) : Runnable {
    override fun run() = impl.setUp(status, navigation, activity.window, view, status.detectDark.isDark(activity), navigation.detectDark.isDark(activity))
}
class EdgeToEdgeView(private val applier: EdgeToEdgeApplier, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration?) { super.onConfigurationChanged(newConfig); applier.run() }
}

object ViewTreeLifecycle { @JvmStatic fun get(view: View): Any? = view.getTag(R.id.view_tree_lifecycle_owner) }
object ViewTreeViewModelStore { @JvmStatic fun get(view: View): Any? = view.getTag(R.id.view_tree_view_model_store_owner) }
object ViewTreeSavedState { @JvmStatic fun get(view: View): Any? = view.getTag(R.id.view_tree_saved_state_registry_owner) }

object ComposeDefaults { @JvmField val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
/** ComposeView: composes its content on the stand-in composer when given it. */
class ComposeView(context: Context) : View(context) {
    @JvmField var screen: ComposeScreen? = null
    fun setParentCompositionContext(parent: Any?) {}
    fun setContent(content: Any) { screen?.dispose(); AndroidLocals.current = context; screen = ComposeScreen(content) }
}
object ComposableLambdas {
    @JvmStatic fun rememberLambda(key: Int, block: Any?, c: Any?) = ComposeLambda(key, block)
}

object ComposerConstants { @JvmField val EMPTY: Any = Slots.empty }
interface UiModifier : Modifier
object LayoutModifiers { @JvmField val FILL: UiModifier = object : Mod("fillMaxSize"), UiModifier {} }
object BackgroundModifiers { @JvmStatic fun background(m: Any?, color: Long, shape: Any?) = Mods.of(m, "background", color) }
object AppColors { const val BACKGROUND = AppPalette.background }
/** Surface and the app theme's scaffold: they run their content. */
object SurfaceComposable {
    @JvmStatic fun show(m: Any?, shape: Any?, color: Long, elevation: Float, content: Any?, c: ReaderState, changed: Int, default: Int) = c.invokeContent(content)
}
object Scaffolds { @JvmStatic fun show(content: Any?, c: ReaderState, changed: Int) = c.invokeContent(content) }
/** BackHandler: while enabled, a back press runs onBack (the innermost composed wins). */
object BackHandlers { @JvmStatic fun handle(enabled: Boolean, onBack: () -> Any?, c: ReaderState) { if (enabled) c.onBack = onBack } }
/** collectAsState over a StateFlow: the screen reads its value each time it composes. */
class FlowValue(private val flow: StateFlow<*>) : ObservedState { override val value: Any? get() = flow.value }

/* Internals reached only by ContentCaptureInvoker's unused kinds 0, 2, 16, 17. */
class MultiKindHolder(@JvmField val kind: Byte, @JvmField val session: Any?, @JvmField val view: View, @JvmField val flag: Boolean)
object ContentCaptureCompat { @JvmStatic fun enableFor(view: View) {} }
interface ValueProvider { fun provideValue(): Any? }
enum class FocusStateKind { Active, ActiveParent, Captured, Inactive }
interface FocusEventListenerNode { fun onFocusEvent(state: FocusStateKind) }
class NodeSet { @JvmField val elements = arrayOfNulls<Any>(8); @JvmField val metadata = LongArray(2) { -0x7f7f7f7f7f7f7f80L }
    fun contains(e: Any?) = false; fun remove(e: Any?) = false; fun clear() {} }
open class TailNode : ModifierNode()
class NodeChainRef(@JvmField val head: Any?, @JvmField val tail: Any?)
class UiLayoutNode(@JvmField val nodes: NodeChainRef) { fun parentNode(): UiLayoutNode? = null }
object NodeUtils { @JvmStatic fun requireLayoutNode(node: Any?): UiLayoutNode? = null }
class FocusTarget : ModifierNode() {
    fun invalidateFocus() {}
    fun getFocusState() = FocusStateKind.Inactive
    companion object { @JvmStatic fun evaluate(target: Any?): Any? = null }
}
class FocusController(@JvmField val root: FocusTarget) { fun activeTarget(): FocusTarget? = null; fun onInvalidated() {} }
class FocusInvalidator(@JvmField val owner: FocusController) { @JvmField val targetNodes = NodeSet(); @JvmField val eventNodes = NodeSet(); @JvmField var scheduled = false }
class FocusHostNode(@JvmField val focusTarget: FocusTarget)
/** Function0's other renamed name (the remembered click target). */
interface ClickSource
