/*
 * Restores a session from the locally stored account and profile, then refreshes both from the
 * remote profile, saves them and restores again with the fresh copies.
 */
package unnamed

import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio
import kotlinx.coroutines.flow.update

suspend fun AccountSessionManager.loadSession() {
    val (storedCuentaId, storedCuenta, storedPerfil) = components.storage.prefs.let { prefs ->
        val cuentaId = prefs.getLong("cuenta_id", 0L)
        // A stored id of 0 counts as no session, so neither repository fetch runs and both values
        // stay null.
        Triple(cuentaId, if (cuentaId == 0L) null else repository.fetchCuenta(cuentaId), if (cuentaId == 0L) null else repository.fetchPerfil(cuentaId))
    }
    val localSessionRestored = storedCuenta != null && storedPerfil != null

    if (localSessionRestored) {
        restoreSession(storedCuenta!!, storedPerfil!!)
    } else {
        state.update { it.copy(isLoading = true, error = null) }
    }

    try {
        val remoteProfile = socialRepository.fetchAccountProfile()
        val remoteCuenta = remoteProfile.account
        val remotePerfil = remoteProfile.profile

        repository.saveCuenta(remoteCuenta)
        repository.savePerfilPropio(remotePerfil)

        restoreSession(remoteCuenta, remotePerfil)
    } catch (e: Exception) {
        // With a local session already shown, a remote failure is ignored and the cached session
        // stays.
        if (!localSessionRestored) {
            state.update { it.copy(isLoading = false, error = ErrorMapper.map(e)) }
        }
    }
}
