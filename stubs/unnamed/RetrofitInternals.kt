/*
 * Stand-in: Retrofit internals reached only by AccountRepository's merged adapter kinds:
 * Converter (nt) with the kotlinx-serialization converter's serializer (FromStringSerializer),
 * ExecutorCallbackCall and its callback runnable (ed), with plain bodies. (CallAdapter is Retrofit's own.)
 */
package unnamed

import java.util.concurrent.Executor

interface nt { fun i(value: Any?): Any? }
interface c43

class FromStringSerializer(@JvmField val b: kotlinx.serialization.StringFormat)

class ExecutorCallbackCall(@JvmField val callbackExecutor: Executor, @JvmField val delegate: retrofit2.Call<*>)
class ed(@JvmField val owner: Any?, @JvmField val callback: Any?, @JvmField val value: Any?, @JvmField val kind: Byte) : Runnable {
    override fun run() {}
}
