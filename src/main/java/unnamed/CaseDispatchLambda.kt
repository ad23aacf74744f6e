/*
 * Routes every emitted value through one collector class, picking the handling by the byte
 * caseIndex fixed at construction. The receiver field is cast to a different type in each branch,
 * so a given caseIndex must always be paired with a receiver of the matching type, or emit fails
 * with a ClassCastException. Most branches update state held by the receiver. Branch 4 forwards
 * values to a downstream collector, and branch 6 ends the collection by throwing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.os.Build
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.pelbetia.websocialnative.AppSocial
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

class CaseDispatchLambda(
    @JvmField val receiver: Any,
    @JvmField val caseIndex: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any caseIndex outside 0 to 7 falls to the else branch, which treats the value as a
        // navigation back stack entry.
        when (caseIndex.toInt()) {
            0 -> {
                val xe = receiver as InputMethodManagerImpl
                // Stylus handwriting on the input method manager exists only from API 34, so on
                // older devices the emission is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    val imm = xe.K()
                    val primary = xe.b
                    imm.startStylusHandwriting(primary as View)
                }
            }
            1 -> {
                // The value is the new enabled flag: true registers for push, and false tears down
                // notification delivery.
                val booleanValue = value as Boolean
                val social = receiver as AppSocial
                if (booleanValue) {
                    social.getContainer().pushRegistration.register()
                    return
                }

                val webSocket = social.getContainer().notificationClient
                // The stored token is cleared first; then the enabled holder is reset and every
                // notification posted through the notification center's manager is cancelled.
                webSocket.token.set(null)
                webSocket.enabled.replace(null, false)
                (webSocket.notifier.delegate as NotificationCenter).manager.cancelAll()
            }
            2 -> {
                val sg = value
                val rb = receiver as SnapshotStateList<Interaction>
                // Keeps the list as the set of interactions now in progress. Each start event is
                // added, and each end event removes the start it refers to, so a Press followed by
                // its Release leaves the list as it was. Values of other types change nothing.
                when (sg) {
                    is HoverInteraction.Enter -> rb.add(sg)
                    is HoverInteraction.Exit -> rb.remove(sg.enter)
                    is FocusInteraction.Focus -> rb.add(sg)
                    is FocusInteraction.Unfocus -> rb.remove(sg.focus)
                    is PressInteraction.Press -> rb.add(sg)
                    is PressInteraction.Release -> rb.remove(sg.press)
                    is PressInteraction.Cancel -> rb.remove(sg.press)
                }
            }
            3 -> {
                val longValue = (value as Number).toLong()
                val sw1 = receiver as SessionViewModel
                // Only an id equal to the view model's activeId launches the follow-up task in
                // viewModelScope; every other id is dropped.
                if (longValue == sw1.activeId) {
                    sw1.viewModelScope.launch(
                        block = SessionTaskLambda(sw1, null, 2.toByte()) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            4 -> {
                val xy = receiver as FlowCollector<Any?>
                // A read error is rethrown, a data state forwards its value downstream, and the
                // remaining two states fail with an IllegalStateException.
                when (val state = value as DataStoreState) {
                    is ReadException -> throw state.readException!!
                    is DataState -> xy.emit(state.value)
                    is UnInitialized, is FinalState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            5 -> {
                val xb = receiver as DataStoreImpl
                // Nothing happens while the store's state is still uninitialized; otherwise g is
                // called with true.
                if (xb.o.y() is UnInitialized) {
                    return
                }
                xb.g(true)
            }
            6 -> {
                // Keeps the value and stops the collection.
                (receiver as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }
            7 -> {
                // Any Number is accepted and narrowed to Float, so an Int or Double emission works
                // as well.
                val floatValue = (value as Number).toFloat()
                val holder = receiver as FloatStateHolder
                holder.state.update(floatValue)
            }
            else -> {
                // The MutableState is cleared only when the entry's nested field equals the string
                // "inicio"; any other entry leaves it unchanged.
                if ((value as NavBackStackEntry).b.b.f as String == "inicio") {
                    val g = receiver as MutableState<Any?>
                    g.value = null
                }
            }
        }
    }
}
