/*
 * Stand-in: Retrofit internals reached only by AccountRepository's merged adapter kinds:
 * CallAdapter (dq0), Converter (nt) with the kotlinx-serialization converter's serializer (u63),
 * ExecutorCallbackCall (oe0) and its callback runnable (ed), with plain bodies.
 */
package unnamed

import java.lang.reflect.Type
import java.util.concurrent.Executor

interface dq0 {
    fun j(): Type
    fun l(call: retrofit2.Call<*>): Any
}
interface nt { fun i(value: Any?): Any? }
interface c43

typealias dm1 = kotlinx.serialization.DeserializationStrategy<Any?>
class u63(@JvmField val b: kotlinx.serialization.StringFormat)

class oe0(@JvmField val a: Executor, @JvmField val delegate: retrofit2.Call<*>)
class ed(@JvmField val owner: Any?, @JvmField val callback: Any?, @JvmField val value: Any?, @JvmField val kind: Byte) : Runnable {
    override fun run() {}
}
