/*
 * Stand-in: what the unused kinds of SyncLambda (Compose's magnifier update loop, kind 1, and a
 * pointer-input job, kind 2) and ChatViewModel's companion reach, with plain bodies.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class MagnifierHolder(@JvmField var value: Any?)
class Session {
    @JvmField var refresher: Channel<Unit>? = null
    @JvmField var magnifierHolder: MagnifierHolder? = null
}
class PointerJob(@JvmField val handler: Any?) { suspend operator fun invoke() {} }
class ActionSet(@JvmField val kind: Byte)
