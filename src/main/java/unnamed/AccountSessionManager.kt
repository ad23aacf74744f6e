package unnamed

import androidx.lifecycle.ViewModel
import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The own account screen: the account and profile shown, the edited fields and the save/delete progress. */
data class UiState(
    val cuenta: Cuenta? = null,
    val perfil: PerfilPropio? = null,
    val nombre: String = "",
    val descripcion: String = "",
    val visibleConectado: Boolean = false,
    val guardandoPerfil: Boolean = false,
    val infoPerfil: String? = null,
    val errorPerfil: String? = null,
    val errorPerfilDetalle: Map<String, String> = emptyMap(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val deleting: Boolean = false,
    val bannerBusy: Boolean = false,
    /** The sign-out confirmation: AVISO while it asks. */
    val banner: BannerType = BannerType.NINGUNO,
) {
    // The named changes of ContentCaptureInvoker kinds 24, 25/28 and 27.
    fun startDeleting() = copy(deleting = true, error = null)
    fun withBanner(type: BannerType) = copy(banner = type)
    fun startSaving() = copy(guardandoPerfil = true, infoPerfil = null, errorPerfil = null, errorPerfilDetalle = emptyMap())
    val account: Cuenta? get() = cuenta
    val profile: PerfilPropio? get() = perfil
    val saving: Boolean get() = guardandoPerfil
}

/** The own account: restores the session, edits name/description/visibility and the gallery, and ends or deletes the session. */
class AccountSessionManager(@JvmField val components: AppContainer) : ViewModel() {
    val repository: AccountRepository = components.repository
    val sessionStore: AccountRepository get() = repository
    val socialRepository: SocialRepository = components.socialRepository
    val state = MutableStateFlow(UiState())
    val uiState: MutableStateFlow<UiState> get() = state

    fun restoreSession(cuenta: Cuenta, perfil: PerfilPropio) = state.update {
        it.copy(cuenta = cuenta, perfil = perfil, nombre = cuenta.nombre.orEmpty(), descripcion = perfil.description.orEmpty(),
            visibleConectado = perfil.visibleConectado, isLoading = false, error = null)
    }

    /** Shows the cached account, then the server's (AccountSessionLoader). */
    suspend fun load() = loadSession()

    fun nombre(value: String) = state.update { it.copy(nombre = value, infoPerfil = null) }
    fun descripcion(value: String) = state.update { it.copy(descripcion = value, infoPerfil = null) }
    fun visibleConectado(value: Boolean) = state.update { it.copy(visibleConectado = value, infoPerfil = null) }

    /** Sends the changed fields; needs a loaded account and no save running. */
    suspend fun guardarPerfil() {
        val current = state.value
        val cuenta = current.cuenta ?: return
        val perfil = current.perfil ?: return
        if (current.guardandoPerfil) return
        state.update { it.copy(guardandoPerfil = true, infoPerfil = null, errorPerfil = null, errorPerfilDetalle = emptyMap()) }
        SaveProfileAction(cuenta, current, this, perfil).invoke()
    }

    /** Puts a photo at [position] of the gallery (or removes it with [file] null) and shows the new gallery. */
    suspend fun foto(position: Int, file: File?, mime: String?) {
        try {
            val fotos = if (file == null) socialRepository.fetchPhotos(position)
            else socialRepository.uploadGalleryPhoto(position, file, mime ?: "image/jpeg", UUID.randomUUID().toString())
            val perfil = state.value.perfil?.copy(photos = fotos) ?: return
            sessionStore.savePerfil(perfil)
            state.update { it.copy(perfil = perfil, errorPerfil = null) }
        } catch (e: Exception) {
            state.update { it.copy(errorPerfil = ErrorMapper.toMessage(e)) }
        }
    }

    suspend fun logout() = components.session.logout()

    /** Closes every session of the account; gives how many were revoked. */
    suspend fun closeAllSessions(): Int = components.session.checkSessionRevoked()

    /** Deletes the account with the typed confirmation phrase and the password or a Google ID token. */
    suspend fun deleteAccount(frase: String, contrasena: String?, idToken: String?) {
        state.update { it.copy(deleting = true, error = null) }
        try {
            components.session.deleteAccount(idToken, contrasena, frase)
            state.update { UiState() }
        } catch (e: Exception) {
            state.update { it.copy(deleting = false, error = ErrorMapper.toMessage(e)) }
        }
    }
}

enum class BannerType { NINGUNO, AVISO }

/** Kind 0: signs out (the confirmed banner, kind 24); kind 1: saves the edited profile (kind 27). */
class AccountTask(private val vm: AccountSessionManager, continuation: Any?, private val kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val s = vm.state.value
        if (kind.toInt() == 1) { SaveProfileAction(s.cuenta ?: return, s, vm, s.perfil ?: return).invoke(); return }
        try { vm.logout(); vm.state.value = UiState() } catch (e: Exception) { vm.state.update { it.copy(deleting = false, banner = BannerType.NINGUNO, error = ErrorMapper.toMessage(e)) } }
    }
}
