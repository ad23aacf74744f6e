/*
 * Stand-in: the renamed build's names for Kotlin's own function, unit and coroutine types. Each
 * name extends or holds the real Kotlin type, so a value made under one name runs where another
 * is expected.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Function1 under its other names. */
interface OneArgFunction : (Any?) -> Any?
interface UnaryCallback : (Any?) -> Any?
interface Callback1 : (Any?) -> Any?
interface TextChangeAction : (Any?) -> Any?

/** Function2 under its other names. */
interface TwoArgFunction : (Any?, Any?) -> Any?
interface BinaryCallback : (Any?, Any?) -> Any?

/** Unit. */
object UnitValue { @JvmField val INSTANCE = Unit }

/** Continuation. */
interface CoroutineContinuation : kotlin.coroutines.Continuation<Any?>

/** FlowCollector. */
interface ChatSource : FlowCollector<Any?>

/** A two-argument suspending consumer, adapted to FlowCollector by FlowCollectorWrapper. */
interface SuspendConsumer { fun accept(first: Any?, second: Any?): Any? }
interface SuspendConsumerLambda : SuspendConsumer

/** kotlinx.coroutines' CoroutineScheduler; its Worker is the element kept by GrowableSlots. */
class CoroutineScheduler { open class Worker }

/** Lazy (lazy { }), KClass (ClassRefs.classOf = Reflection.getOrCreateKotlinClass) and emptyList(). */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
data class KClassRef(@JvmField val value: kotlin.reflect.KClass<*>)
object ClassRefs { @JvmStatic fun classOf(type: Class<*>) = KClassRef(type.kotlin) }
object EmptyConverterList : List<Any?> by emptyList()
