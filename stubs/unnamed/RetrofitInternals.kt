/*
 * Stand-in: Retrofit internals reached only by AccountRepository's merged adapter kinds:
 * the kotlinx-serialization converter's serializer (FromStringSerializer),
 * ExecutorCallbackCall and its callback runnable (CallbackRunnable), with plain bodies. (CallAdapter and Converter are Retrofit's own.)
 */
package unnamed

import java.util.concurrent.Executor

interface c43

class FromStringSerializer(@JvmField val b: kotlinx.serialization.StringFormat)

class ExecutorCallbackCall(@JvmField val callbackExecutor: Executor, @JvmField val delegate: retrofit2.Call<*>)
class CallbackRunnable(@JvmField val owner: Any?, @JvmField val callback: Any?, @JvmField val value: Any?, @JvmField val kind: Byte) : Runnable {
    override fun run() {}
}
