/*
 * Saves the name, description and visibility that were edited in estadoPerfil. Only the fields
 * that differ from cuenta and perfil are sent to the API, and the returned account and profile are
 * written to sessionStore. They are then placed in viewModel.uiState with guardandoPerfil cleared
 * and a success message. An exception at any step skips the remaining steps, clears
 * guardandoPerfil and records the mapped error message and detail.
 */
package unnamed

import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio

class SaveProfileAction(private val cuenta: Cuenta, private val estadoPerfil: UiState, private val viewModel: AccountSessionManager, private val perfil: PerfilPropio) {
    suspend fun invoke(): kotlin.Unit {
        val newName = estadoPerfil.nombre
        val newDescription = estadoPerfil.descripcion
        val newVisible = estadoPerfil.visibleConectado
        try {
            var cuentaActualizada = cuenta
            // Only send the name when it differs from the stored one
            if (newName.trim() != cuenta.nombre.orEmpty()) {
                val repository = viewModel.repository
                // The trimmed name is both compared and sent. For example, "  Ana " against a
                // stored "Ana" makes no request, and a null stored name compares as empty.
                val trimmedName = newName.trim()
                cuentaActualizada = repository.requestExecutor.execute { repository.api.account.updateName(trimmedName) }
            }
            // The description is compared untrimmed, unlike the name, so added trailing spaces
            // count as a change.
            val descChanged = newDescription != perfil.description.orEmpty()
            val visibilityChanged = newVisible != perfil.visibleConectado
            var perfilActualizado = perfil
            // Unchanged fields are sent as null
            if (descChanged || visibilityChanged) {
                val repository = viewModel.repository
                val descripcion = if (descChanged) newDescription else null
                val visible = if (visibilityChanged) newVisible else null
                perfilActualizado = repository.requestExecutor.execute { repository.api.account.updateProfile(descripcion, visible) }
            }
            // Both values are saved even when no request was made, in which case the original
            // cuenta and perfil are stored again.
            viewModel.sessionStore.saveCuenta(cuentaActualizada)
            viewModel.sessionStore.savePerfil(perfilActualizado)
            val state = viewModel.uiState
            var updated: Boolean
            do {
                val currentState = state.value
                // This is a retry loop, so fields changed concurrently by other writers survive
                // this update.
                updated = state.compareAndSet(currentState, currentState.copy(cuenta = cuentaActualizada, perfil = perfilActualizado, guardandoPerfil = false, infoPerfil = "Cambios guardados."))
            } while (!updated)
        } catch (e: Exception) {
            val state = viewModel.uiState
            var updated: Boolean
            do {
                val currentState = state.value
                updated = state.compareAndSet(currentState, currentState.copy(guardandoPerfil = false, errorPerfil = ErrorMapper.toMessage(e), errorPerfilDetalle = ErrorMapper.toDetail(e)))
            } while (!updated)
        }
    }
}
