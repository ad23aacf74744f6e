/*
 * Stand-in: kotlinx.coroutines Flow internals reached only by AccountRepository kinds 20-23
 * (onCompletion, onStart, a stateful operator, takeWhile): SafeCollector, ThrowingCollector,
 * invokeSafely (Emitters), takeWhile's collector, AbortFlowException (h) and the operator's
 * collector (jf), with plain bodies.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class SafeCollector(@JvmField val collector: FlowCollector<Any?>, @JvmField val context: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
    fun releaseIntercepted() {}
}
class jf(@JvmField val state: Ref.ObjectRef<Any?>, @JvmField val collector: FlowCollector<Any?>, @JvmField val op: (Any?, Any?) -> Any?, @JvmField val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
class TakeWhileCollector(@JvmField val predicate: suspend (Any?) -> Boolean, @JvmField val collector: FlowCollector<Any?>, @JvmField val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
class h(@JvmField val a: Any?) : RuntimeException()
class ThrowingCollector(@JvmField val cause: Throwable)

object Emitters { @JvmStatic fun invokeSafely(collector: Any?, action: suspend FlowCollector<Any?>.(Throwable?) -> Unit, cause: Throwable) {} }

/** The owner type of AccountRepository's kind 4 (not identified). */
open class ib4
