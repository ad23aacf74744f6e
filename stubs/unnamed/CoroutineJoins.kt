/*
 * Stand-in: the renamed build's names for kotlinx.coroutines, lifecycle and stdlib helpers:
 * CoroutineStarter.launch = launch$default (as issue 5 writes it), sizeOrDefault = collectionSizeOrDefault,
 * ViewModelScopes.viewModelScope = viewModelScope, FlowUtils.asStateFlow = asStateFlow, and State =
 * MutableStateFlow (a state cell made by ErrorMapper.createState).
 */
@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** launch under its other name. */
object Coroutines {
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int) = CoroutineStarter.launch(scope, context, block, mask)
}

object CoroutineStarter {
    /** BackHandler. */
    @JvmStatic fun backHandler(enabled: Boolean, onBack: ClickAction, c: ReaderState, changed: Int) = BackHandlers.handle(enabled, { onBack.invoke() }, c)
    /** The app's titled screen scaffold: its title, then its content. */
    @JvmStatic fun screen(title: String?, a: Any?, b: Any?, content: Any?, c: ReaderState, changed: Int, default: Int) { StandInKit.text(title, c); c.invokeContent(content) }
    @JvmStatic fun collectionSize(items: Iterable<*>, default: Int) = sizeOrDefault(items, default)
    /** launch on a scope the caller may not have (an animation's). */
    @JvmStatic fun startJob(scope: Any?, context: CoroutineContext?, block: Any?, mask: Int) {}

    /** launch with its defaults (mask bit 1: no context given); the block runs on [scope]. */
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    /** resumeCancellableWith (ResumableContinuation). */
    @JvmStatic fun resumeCancellable(continuation: kotlin.coroutines.Continuation<Any?>, result: Any?) = continuation.resumeWith(Result.success(result))

    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object ViewModelScopes {
    @JvmStatic fun of(model: ViewModel): CoroutineScope = model.viewModelScope
    @JvmStatic
    fun viewModelScope(model: ViewModel): CoroutineScope = model.viewModelScope
}

object FlowUtils {
    @JvmStatic
    fun <T> asStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
}

/** MutableStateFlow under the renamed build's name. */
interface State : MutableStateFlow<Any?>

class FlowState(initial: Any?) : State, MutableStateFlow<Any?> by MutableStateFlow(initial)
