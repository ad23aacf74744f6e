/*
 * Stand-in: what TicketSyncLambda's cases 0, 1, 3, 4 and 5 reach and no job uses: Compose's text
 * SelectionController, the magnifier's Animatable (animateTo, Offset, SelectionMagnifierKt.MagnifierSpringSpec = its spring),
 * and the selected-id flag of SessionViewModel, the home view model (AccountRepository) and
 * ItemListViewModel, until the issues owning those view models bring them.
 */
package unnamed

import java.util.WeakHashMap
import kotlin.coroutines.Continuation

class Selection {
    @JvmField var selected = 0L
    fun select(id: Long, continuation: Continuation<Any?>): Any? { selected = id; return Unit }
}

class SelectionController { @JvmField val selection = Selection() }

class SelectedId {
    @JvmField @Volatile var value = 0L
    fun update(id: Long) { value = id }
}

class SessionViewModel : androidx.lifecycle.ViewModel() { @JvmField val selectedId = SelectedId(); @JvmField var activeId: Long? = null }
class ItemListViewModel { @JvmField val selectedId = SelectedId() }

private val selectedIds = WeakHashMap<AccountRepository, SelectedId>()
val AccountRepository.selectedId: SelectedId get() = synchronized(selectedIds) { selectedIds.getOrPut(this) { SelectedId() } }

class AnimValue(@JvmField var v: Any?) { fun getValue() = v }
class Offset(@JvmField val packed: Long)
object SelectionMagnifierKt { @JvmField val MagnifierSpringSpec: Any? = null }
class Animatable() {
    @JvmField var value: Offset? = null
    /** Animatable(initial, converter) as ThresholdTracker builds it: its value (e) and snapTo (e(v)). */
    constructor(initial: Any?, converter: Any?) : this() { e.v = initial }
    @JvmField val e = AnimValue(null)
    suspend fun e(target: Any?) { e.v = target }
    companion object {
        fun animateTo(target: Animatable, value: Offset, spec: Any?, continuation: Continuation<Any?>): Any? { target.value = value; return Unit }
    }
}
