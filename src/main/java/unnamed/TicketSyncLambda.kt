/*
 * Bundles six small coroutines that share one source object and one Long argument, selected by
 * caseIndex. The source is cast to a different type in each case, and delayMillis is passed on as
 * a select argument, a selected id, a page request argument or an Offset value, depending on the
 * case. Each case uses resumed to tell the first run, which starts the work, from the resume after
 * a suspension, which only rethrows a failure or returns Unit. Case 2 also folds a paged ticket
 * response, or its error, into the view model's uiState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.pelbetia.websocialnative.datos.modelo.TicketContacto
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class TicketSyncLambda(
    @JvmField val source: Any,
    @JvmField val delayMillis: Long,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Byte
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {

    @JvmField
    var resumed = false

    /**
     * Any caseIndex above 4 is rebuilt as 5, the animation case.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex.toInt()) {
            0 -> TicketSyncLambda(source, delayMillis, completion as Continuation<Any?>, 0)
            1 -> TicketSyncLambda(source, delayMillis, completion as Continuation<Any?>, 1)
            2 -> TicketSyncLambda(source, delayMillis, completion as Continuation<Any?>, 2)
            3 -> TicketSyncLambda(source, delayMillis, completion as Continuation<Any?>, 3)
            4 -> TicketSyncLambda(source, delayMillis, completion as Continuation<Any?>, 4)
            else -> TicketSyncLambda(source, delayMillis, completion as Continuation<Any?>, 5)
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        val result = create(p1, p2) as TicketSyncLambda
        return result.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            0 -> {
                if (resumed) {
                    result.getOrThrow()
                    return Unit
                }
                val selection = (source as SelectionController).selection
                resumed = true
                if (selection.select(delayMillis, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
                return Unit
            }
            1, 3, 4 -> {
                if (resumed) {
                    result.getOrThrow()
                    return Unit
                }
                // Cases 1, 3 and 4 only store delayMillis into their source's selectedId holder.
                // Nothing suspends here, yet resumed is still set.
                val flag = when (caseIndex.toInt()) {
                    1 -> (source as SessionViewModel).selectedId
                    3 -> (source as AccountRepository).selectedId
                    else -> (source as ItemListViewModel).selectedId
                }
                resumed = true
                flag.update(delayMillis)
                return Unit
            }
            2 -> {
                val model = source as TicketListViewModel
                lateinit var failure: Exception
                try {
                    val response = if (resumed) {
                        result.getOrThrow()
                    } else {
                        resumed = true
                        model.ticketRepository.apiCaller.call(this, TicketRequestLambda(model.ticketRepository, delayMillis, null, 3)).also {
                            if (it == coroutineSuspended) return coroutineSuspended
                        }
                    }
                    val data = response as PagedResponse
                    // The next page is saved on the model, and a non-null next page also sets the
                    // has-more flag in the new state.
                    model.nextPage = data.nextPage()

                    val flow = model.uiState
                    while (true) {
                        val state = flow.value
                        // The newly fetched tickets are mapped to ref, subject and status and
                        // appended after those already in state, so pages accumulate in load
                        // order.
                        val filtered = state.tickets + data.items.map {
                            TicketItem((it as TicketContacto).ref, it.subject, it.status)
                        }
                        val newState = TicketListState.copyWith(state, null, null, filtered, false, data.nextPage() != null, null, null, null, null, null, false, null, false, null, null, null, 131015)
                        if (flow.compareAndSet(state, newState)) return Unit
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that the coroutine still cancels; any other
                    // exception becomes an error in uiState.
                    if (e is CancellationException) throw e
                    failure = e
                }
                val flow = model.uiState
                while (true) {
                    val state = flow.value
                    // On failure, the error is built from the caught exception through
                    // ErrorMessages.from, and the state is otherwise rebuilt through copyWith.
                    val newState = TicketListState.copyWith(state, null, null, null, false, false, null, null, null, null, null, false, null, false, ErrorMessages.from(failure), null, null, 114639)
                    if (flow.compareAndSet(state, newState)) return Unit
                }
            }
            else -> {
                if (resumed) {
                    result.getOrThrow()
                    return Unit
                }
                val extractor = source as Animatable
                // The Long is wrapped as an Offset and animated to with the magnifier spring spec,
                // and the call suspends until the animation ends.
                val subject = Offset(delayMillis)
                val type = SelectionMagnifierKt.MagnifierSpringSpec
                resumed = true
                if (Animatable.animateTo(extractor, subject, type, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
                return Unit
            }
        }
    }
}
