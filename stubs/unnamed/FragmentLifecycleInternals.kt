/*
 * Stand-in: AndroidX Fragment internals reached only by AccountRepository kind 24 and ScheduledTask
 * (FragmentLifecycleCallbacksDispatcher): the FragmentManager with its parent fragment,
 * host, dispatcher and back-press parts, and Unreachable.reached() (R8's "unreachable" helper).
 */
package unnamed

import android.content.Context

open class FragmentManager {
    @JvmField var parent: ParentFragment? = null
    @JvmField var t = FragmentHostCallback()
    @JvmField var l = AccountRepository(this)
    /** ScheduledTask's back press: execPendingActions, the back callback's enabled flag, popBackStackImmediate, the dispatcher. */
    @JvmField val h = BackCallbackFlag()
    @JvmField val g = BackDispatcherHolder()
    fun y(force: Boolean) = false
    fun N() = false
}
class BackCallbackFlag { @JvmField var b = false }
class BackDispatcherHolder { fun b() = BackDispatcher() }
class BackDispatcher { fun a() {} }

abstract class ParentFragment { abstract fun n(): FragmentManager }
open class FragmentHostCallback { @JvmField var m0: Context? = null }

object Unreachable { @JvmStatic fun reached() {} }
