/* Stand-ins: Play Core's service connection manager (ServiceManager with its logger, pending calls and death listener), reached only by BinderDeathHandler. */
package unnamed

import android.util.Log
import java.util.concurrent.atomic.AtomicReference

class ServiceLogger(private val tag: String) { fun log(message: String, vararg args: Any?) { Log.i(tag, message.format(*args)) } }
interface ResultCallback { fun fail(e: Exception) }
object Reporter { @JvmStatic fun report() {} }

class ServiceManager(@JvmField val tag: String?) {
    @JvmField val logger = ServiceLogger("PlayCore")
    @JvmField val deathListener = AtomicReference<Any?>()
    @JvmField val pendingCallbacks = ArrayList<ResultCallback>()
    @JvmField val lock = Any()
    @JvmField var service: Any? = null
    fun releaseService() { service = null }
}
