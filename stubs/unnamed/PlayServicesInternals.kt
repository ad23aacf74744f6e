/* Stand-ins: Play services' remote-call internals (binder call of a GMS client) that only StateHolder's unused kinds reach. */
package unnamed

import android.os.Parcel
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.tasks.TaskCompletionSource

interface RemoteInvocation { fun accept(o: Any?, o1: Any?) }
class ServiceRequest(@JvmField val argument: String?)
abstract class RemoteClient : BaseGmsClient<Any?>()
class TaskResultCallback(@JvmField val source: TaskCompletionSource<*>) : android.os.Binder()
open class BinderProxy(@JvmField val binder: android.os.IBinder) {
    fun obtainData(): Parcel = Parcel.obtain()
    fun transactOneway(parcel: Parcel, code: Int) { try { binder.transact(code, parcel, null, android.os.IBinder.FLAG_ONEWAY) } finally { parcel.recycle() } }
}
class RemoteService(binder: android.os.IBinder) : BinderProxy(binder)
object ParcelCodec { @JvmField val version = 1 }
