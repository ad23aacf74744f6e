/*
 * Stand-in: kotlinx.coroutines Flow internals reached only by AccountRepository kinds 20-23
 * (onCompletion, onStart, a stateful operator, takeWhile): Flow (wy0, t61), FlowCollector (xy0),
 * SafeCollector (o03), AbortFlowException (h), and the helpers around them, with plain bodies.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

interface xy0
interface wy0 { suspend fun b(collector: xy0) {} }
interface t61 : wy0
interface jb0 { fun b(collector: Any?, cause: Any?): Any? = null }
interface ib0

class o03(@JvmField val collector: xy0, @JvmField val context: CoroutineContext) : xy0 { fun releaseIntercepted() {} }
class jf(@JvmField val state: sv2, @JvmField val collector: xy0, @JvmField val op: (Any?, Any?) -> Any?, @JvmField val kind: Byte) : xy0
class tj0(@JvmField val predicate: ib0, @JvmField val collector: xy0, @JvmField val kind: Byte) : xy0
class sv2 { @JvmField var element: Any? = null }
class h(@JvmField val a: Any?) : RuntimeException()
class pn3(@JvmField val cause: Throwable)

object z02 { @JvmStatic fun p(collector: Any?, action: jb0, cause: Throwable) {} }

open class ib4 {
    companion object {
        @JvmStatic fun E(context: CoroutineContext) = context.ensureActive()
        @JvmStatic fun M(context: CoroutineContext): kotlinx.coroutines.Job = context[kotlinx.coroutines.Job]!!
    }
}
