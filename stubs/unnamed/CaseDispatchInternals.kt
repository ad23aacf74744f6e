/*
 * Stand-ins: what CaseDispatchLambda's unused cases reach (its InputMethodManagerImpl is in SuspendWorkerInternals.kt):
 * DataStore's read states (DataState, UnInitialized, FinalState) and its state reference, a float state holder, the
 * NavBackStackEntry and the session task.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class DataState(@JvmField val value: Any?) : DataStoreState()
class UnInitialized : DataStoreState()
class FinalState : DataStoreState()
class DataStoreStateRef { fun y(): Any? = null }
class FloatStateHolder { @JvmField val state = FloatCell() }
class FloatCell { @JvmField var value = 0f; fun update(v: Float) { value = v } }
class NavBackStackEntry(@JvmField val b: NavBackStack)
class NavBackStack(@JvmField val b: NavDestination)
class NavDestination(@JvmField val f: Any?)
class SessionTaskLambda(@JvmField val owner: Any?, continuation: Any?, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
