/*
 * Runs one of eight account coroutines from a single suspend lambda class, chosen by caseIndex,
 * with all of them sharing the owner account and one resumed flag. The first invokeSuspend starts
 * the suspending work and sets resumed. When that work completes, the coroutine machinery calls
 * invokeSuspend again, and resumed routes the call to result handling instead of starting the work
 * a second time. Cases 0 and 1 collect account event flows. Cases 2 to 5 call the social
 * repository and fold success or failure into owner.uiState. Cases 6 and 7 run a notification sync
 * or a settings refresh.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.SharedPreferences
import com.pelbetia.websocialnative.datos.modelo.Conversacion
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The two parameters, a scope and a continuation, match the block type that launch expects.
 */
class ConversationSyncLambda(
    @JvmField val owner: Account2,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Byte
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {

    /**
     * Marks that the suspending call has already been issued. It is false only on a fresh
     * instance, which is why invoke always runs a newly created copy.
     */
    @JvmField
    var resumed = false

    /**
     * Each branch rebuilds the lambda with the same owner and caseIndex; any caseIndex above 6
     * becomes 7.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex.toInt()) {
            0 -> ConversationSyncLambda(owner, completion as Continuation<Any?>, 0)
            1 -> ConversationSyncLambda(owner, completion as Continuation<Any?>, 1)
            2 -> ConversationSyncLambda(owner, completion as Continuation<Any?>, 2)
            3 -> ConversationSyncLambda(owner, completion as Continuation<Any?>, 3)
            4 -> ConversationSyncLambda(owner, completion as Continuation<Any?>, 4)
            5 -> ConversationSyncLambda(owner, completion as Continuation<Any?>, 5)
            6 -> ConversationSyncLambda(owner, completion as Continuation<Any?>, 6)
            else -> ConversationSyncLambda(owner, completion as Continuation<Any?>, 7)
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        val result = create(p1, p2) as ConversationSyncLambda
        when (caseIndex.toInt()) {
            // These collections never complete normally.
            0, 1 -> {
                result.invokeSuspend(Result.success(Unit))
                return COROUTINE_SUSPENDED
            }
        }
        return result.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            0, 1 -> {
                // Reaching this point a second time means the collection ended. A failure is
                // rethrown, and a normal end throws as well, because these collections are typed
                // to return Nothing.
                if (resumed) {
                    result.getOrThrow()
                    throw KotlinNothingValueException()
                }
                resumed = true
                val events = owner.events
                val condition = if (caseIndex.toInt() == 0) {
                    events.messageEvents
                } else {
                    events.readEvents
                }
                // The collection runs as a suspend block with this lambda as its continuation, so
                // when it finishes, this object is resumed with resumed already true.
                suspend { condition.collect(AccountEventCollector(owner, caseIndex)) }.startCoroutineUninterceptedOrReturn(this)
                return coroutineSuspended
            }
            2 -> {
                lateinit var failure: Exception
                try {
                    if (!resumed) {
                        resumed = true
                        if (owner.socialRepository.apiCaller.execute(this, SocialUpdateLambda(owner.socialRepository, null, true, null, 3)) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    } else {
                        result.getOrThrow()
                    }
                    // After the update succeeds, the previous polling job, if there is one, is
                    // cancelled and polling is started again.
                    owner.pollingJob?.cancel(null)
                    owner.startPolling()
                    return Unit
                } catch (e: Exception) {
                    failure = e
                }
                val flow = owner.uiState
                // compareAndSet is retried until no other writer has changed uiState between the
                // read and the write, so concurrent updates are not lost; the later loops follow
                // the same pattern.
                while (true) {
                    val state = flow.value
                    val newState = state.copy(error = ErrorMessages.from(failure))
                    if (flow.compareAndSet(state, newState)) return Unit
                }
            }
            3 -> {
                lateinit var failure: Exception
                try {
                    // On resume the response comes from result, and a failed result throws into
                    // the catch below.
                    val response = if (resumed) {
                        result.getOrThrow()
                    } else {
                        resumed = true
                        owner.socialRepository.fetchAccountStatus(this).also {
                            if (it == coroutineSuspended) return coroutineSuspended
                        }
                    }
                    val model = response as AccountStatus
                    val flow = owner.uiState
                    while (true) {
                        val state = flow.value
                        // A successful fetch copies details and verified and clears any earlier
                        // error.
                        val newState = state.copy(details = model.details, verified = model.verified, error = null)
                        if (flow.compareAndSet(state, newState)) return Unit
                    }
                } catch (e: Exception) {
                    failure = e
                }
                val flow = owner.uiState
                while (true) {
                    val state = flow.value
                    // Any exception marks the account as not verified and stores an error message
                    // built from the exception.
                    val newState = state.copy(verified = false, error = ErrorMessages.from(failure))
                    if (flow.compareAndSet(state, newState)) return Unit
                }
            }
            4 -> {
                lateinit var failure: Exception
                try {
                    val response = if (resumed) {
                        result.getOrThrow()
                    } else {
                        resumed = true
                        owner.socialRepository.apiCaller.call(this, SocialRequestLambda(owner.socialRepository, null, 2)).also {
                            if (it == coroutineSuspended) return coroutineSuspended
                        }
                    }
                    val model = response as PagedResponse
                    val flow = owner.uiState
                    while (true) {
                        val state = flow.value
                        // unreadCount is the number of items whose sinLeer flag is true; for
                        // example, three items with the flag set on two give 2.
                        val count = model.items.count { (it as Conversacion).sinLeer }
                        // The full list and the filtered list are both reset to the fetched items,
                        // so any earlier filter is dropped.
                        val newState = state.copy(conversaciones = model.items as List<Conversacion>, conversacionesFiltradas = model.items as List<Conversacion>, unreadCount = count, loading = false, error = null)
                        if (flow.compareAndSet(state, newState)) return Unit
                    }
                } catch (e: Exception) {
                    failure = e
                }
                val flow = owner.uiState
                while (true) {
                    val state = flow.value
                    // On failure, conversaciones is rebuilt from a copy of state.conversations,
                    // loading stops and unreadCount drops to 0.
                    val newState = state.copy(conversaciones = ListUtils.copyOf(state.conversations), loading = false, error = ErrorMessages.from(failure), unreadCount = 0)
                    if (flow.compareAndSet(state, newState)) return Unit
                }
            }
            5 -> {
                lateinit var failure: Exception
                try {
                    val response = if (resumed) {
                        result.getOrThrow()
                    } else {
                        resumed = true
                        owner.socialRepository.apiCaller.call(this, SocialRequestLambda(owner.socialRepository, null, 3)).also {
                            if (it == coroutineSuspended) return coroutineSuspended
                        }
                    }
                    val model = response as PagedResponse
                    val flow = owner.uiState
                    while (true) {
                        val state = flow.value
                        // The contacts list is replaced with the fetched items; the list's meta tells
                        // whether the user appears online.
                        val newState = state.copy(contacts = model.items, youAppearOnline = model.meta?.youAppearOnline)
                        if (flow.compareAndSet(state, newState)) return Unit
                    }
                } catch (e: Exception) {
                    failure = e
                }
                val flow = owner.uiState
                while (true) {
                    val state = flow.value
                    // The current contacts are kept as a copy and the error is recorded;
                    // youAppearOnline keeps its old value.
                    val newState = state.copy(contacts = ListUtils.copyOf(state.contacts), error = ErrorMessages.from(failure))
                    if (flow.compareAndSet(state, newState)) return Unit
                }
            }
            6 -> {
                if (resumed) {
                    result.getOrThrow()
                    return Unit
                }
                resumed = true
                // Returns Unit at once when the sync finishes without suspending. Otherwise the
                // resumed path rethrows any failure or returns Unit.
                if (owner.notificationSync.sync(this) == coroutineSuspended) {
                    return coroutineSuspended
                }
                return Unit
            }
            else -> {
                if (resumed) {
                    result.getOrThrow()
                    return Unit
                }
                resumed = true
                val f = owner.settings
                (f.preferences as SharedPreferences).edit().putBoolean("permiso_notificaciones_pedido", true).apply()
                if (f.refresh(this) == coroutineSuspended) {
                    return coroutineSuspended
                }
                return Unit
            }
        }
    }
}
