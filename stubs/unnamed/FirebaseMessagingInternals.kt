/*
 * Stand-in: Firebase Messaging internals reached only by the unused FcmBroadcastProcessor kind of
 * AccountRepository (executor DirectExecutor, WithinAppServiceConnection, wake-lock holder ku, ServiceStarter,
 * and the task steps StartMessagingServiceCall, BindFallbackContinuation, iy, bp0), with plain
 * bodies.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class DirectExecutor(@JvmField val kind: Byte) : Executor { override fun execute(command: Runnable) = command.run() }
class StartMessagingServiceCall(@JvmField val context: Context, @JvmField val intent: Intent) : Callable<Any?> { override fun call(): Any? = 500 }
class BindFallbackContinuation(@JvmField val context: Context, @JvmField val intent: Intent, @JvmField val foreground: Boolean) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = task
}
class iy(@JvmField val intent: Intent, @JvmField val kind: Byte) : OnCompleteListener<Any?> {
    constructor(observer: w, kind: Byte) : this(Intent(), kind)
    override fun onComplete(task: Task<Any?>) {}
    fun c() {}
}
class bp0(@JvmField val kind: Byte) : Continuation<Any?, Any?> { override fun then(task: Task<Any?>): Any? = -1 }
/**
 * Completes at once with null, whereas the library sends the intent to the messaging service over
 * a binding.
 */
class WithinAppServiceConnection(@JvmField val context: Context) { fun b(intent: Intent): Task<Any?> = Tasks.forResult(null) }

class ServiceStarter {
    /**
     * Always false without consulting the context; the library checks for the WAKE_LOCK
     * permission.
     */
    fun hasWakeLockPermission(context: Context) = false

    companion object {
        @JvmStatic fun getInstance() = ServiceStarter()
    }
}
object ku {
    @JvmField val u = Any()
    @JvmField val v = FcmWakeLock()
    @JvmStatic fun k(context: Context) {}
    @JvmStatic fun r(fieldState: Any?) {}
}
class FcmWakeLock { fun a() {} }
