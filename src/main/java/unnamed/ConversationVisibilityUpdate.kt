/*
 * Hides or shows the conversations with one other account in both the full and the filtered lists
 * of label.uiState before the server confirms, then asks the repository to store the change. Every
 * state write is a compareAndSet retry loop, so concurrent writers to the same state are not lost.
 * If the repository call throws, matching entries are flipped back and an error message is set. If
 * it succeeds, conversations and then the summary are reloaded.
 */
package unnamed

import com.pelbetia.websocialnative.datos.modelo.Conversacion

class ConversationVisibilityUpdate(private val label: Account2, private val otherAccountId: Long, private val visible: Boolean) {
    companion object {
        /**
         * Builds a new list in the same order. Entries whose otraCuentaId matches get a copy with
         * ocultaParaConectado set to the given flag, and other entries are kept as they are. An
         * empty list gives an empty list.
         */
        fun flagConversations(otherAccountId: Long, list: List<Conversacion>, visible: Boolean): List<Conversacion> {
            return list.map { conversacion ->
                if (conversacion.otraCuentaId == otherAccountId) {
                    conversacion.copy(ocultaParaConectado = visible)
                } else {
                    conversacion
                }
            }
        }
    }

    suspend fun invoke(): kotlin.Unit {
        val state = label.uiState
        var updated: Boolean
        // Mark the conversations before the server confirms
        do {
            // Each pass rebuilds both lists from a fresh snapshot. compareAndSet fails if another
            // writer changed the state in between, and the loop then retries.
            val uiState = state.value
            updated = state.compareAndSet(uiState, uiState.copy(
                conversaciones = flagConversations(otherAccountId, uiState.conversaciones, visible),
                conversacionesFiltradas = flagConversations(otherAccountId, uiState.conversacionesFiltradas, visible)))
        } while (!updated)
        try {
            label.repository.setConversationHidden(otherAccountId, visible)
        } catch (e: Exception) {
            // Revert both lists and report the error
            do {
                val uiState = state.value
                // Sets matching entries to the opposite of visible rather than their earlier value.
                val newState = uiState.copy(conversaciones = uiState.conversaciones.map { conversacion ->
                    if (conversacion.otraCuentaId == otherAccountId) {
                        conversacion.copy(ocultaParaConectado = !visible)
                    } else {
                        conversacion
                    }
                }, conversacionesFiltradas = flagConversations(otherAccountId, uiState.conversacionesFiltradas, !visible), error = ErrorMapper.toMessage(e))
                updated = state.compareAndSet(uiState, newState)
            } while (!updated)
            // Returning here skips both refreshes after a failure.
            return
        }
        // Reached only when setConversationHidden returned without throwing.
        label.refreshConversations()
        label.refreshSummary()
    }
}
