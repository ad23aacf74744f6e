/* Stand-ins: AndroidX fragment internals (intent-sender results, the fragment store) that only StateHolder's unused kinds reach. */
package unnamed

import android.content.Intent

interface SenderResultCallback { fun onIntentSenderResult(`object`: Any?) }
class SenderResult(@JvmField val resultCode: Int, @JvmField val data: Intent?)
class PendingLaunch(@JvmField val who: String, @JvmField val requestCode: Int)
open class AccessNode { open fun deliverResult(requestCode: Int, resultCode: Int, data: Intent?) {} }
/**
 * Looks only at direct entries; AndroidX also searches each fragment's child fragments.
 */
class FragmentStore { @JvmField val byWho = HashMap<String, AccessNode>(); fun findByWho(who: String): AccessNode? = byWho[who] }
class FragmentHost { @JvmField val pendingIntentSenders = java.util.ArrayDeque<Any>(); @JvmField val store = FragmentStore() }
class AccessNodeProvider(@JvmField val owner: Any?)
class ScopeOwner
