/*
 * Holds a sign-up form in a MutableStateFlow of DownloadUiState and submits it. Each field setter
 * rewrites one field and clears errorTitle. crearCuenta takes a snapshot of the form, marks it
 * loading and launches execute, which runs the registration and then either clears the loading
 * flags or fills in the error fields. The picked TempFile is owned here: replacing it, or clearing
 * the view model, deletes the old file.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The registration form's view model; registration goes through the session manager, which stores the new session. */
class RegistrationViewModel(
    val repository: AuthSessionManager
) : ViewModel() {

    /**
     * Starts with four empty strings, every flag false, the nullable fields null and an empty
     * error map.
     */
    val stateHolder = MutableStateFlow(
        DownloadUiState(
            "",
            "",
            "",
            "",
            false,
            null,
            null,
            false,
            null,
            emptyMap(),
            false,
            null
        )
    )

    val stateFlow = stateHolder.asStateFlow()

    /**
     * A fresh random UUID for each view-model instance.
     */
    val sessionId = UUID.randomUUID().toString()

    override fun onCleared() {

        (stateHolder.value as DownloadUiState)
            .file
            ?.file
            ?.delete()
    }

    suspend fun execute(action: PendingAction) {

        try {

            action()

            // Compare-and-set loop: if another writer changed the state between the read and the
            // set, the copy is rebuilt from the newer value, so no concurrent update is lost.
            while (true) {

                val value = stateHolder.value

                if (
                    stateHolder.compareAndSet(
                        value,
                        (value as DownloadUiState).copy(
                            isLoading = false,
                            isPending = false
                        )
                    )
                ) {
                    break
                }
            }

        } catch (throwable: Exception) {

            // On failure isPending is left as it was; only isLoading drops and the two error
            // fields are filled from ErrorMapper.
            while (true) {

                val value = stateHolder.value

                if (
                    stateHolder.compareAndSet(
                        value,
                        (value as DownloadUiState).copy(
                            isLoading = false,
                            errorTitle = ErrorMapper.toMessage(throwable),
                            error = ErrorMapper.toDetail(throwable)
                        )
                    )
                ) {
                    break
                }
            }
        }
    }

    fun setFile(file: TempFile?) {

          while (true) {

              val value = stateHolder.value

              val state = value as DownloadUiState

              // the previously picked file is removed once it is replaced
              if (
                  state.file?.file != file?.file
              ) {
                  state.file?.file?.delete()
              }

              if (
                  stateHolder.compareAndSet(
                      value,
                      state.copy(
                          file = file,
                          errorTitle = null
                      )
                  )
              ) {
                  break
              }
          }
    }

    fun setUrl(url: String) {

        while (true) {

            val value = stateHolder.value

            if (
                stateHolder.compareAndSet(
                    value,
                    (value as DownloadUiState).copy(
                        url = url,
                        errorTitle = null
                    )
                )
            ) {
                break
            }
        }
    }

    fun setVersion(version: String) {

        while (true) {

            val value = stateHolder.value

            if (
                stateHolder.compareAndSet(
                    value,
                    (value as DownloadUiState).copy(
                        version = version,
                        errorTitle = null
                    )
                )
            ) {
                break
            }
        }
    }

    fun setCompleted(completed: Boolean) {

        while (true) {

            val value = stateHolder.value

            if (
                stateHolder.compareAndSet(
                    value,
                    (value as DownloadUiState).copy(
                        isCompleted = completed,
                        errorTitle = null
                    )
                )
            ) {
                break
            }
        }
    }

    /**
     * correo, contrasena and terminos store into url, version and isCompleted through the loop
     * setters; nombre and nacimiento use update, which retries in the same way.
     */
    fun correo(value: String) = setUrl(value)
    fun contrasena(value: String) = setVersion(value)
    fun nombre(value: String) = stateHolder.update { it.copy(name = value, errorTitle = null) }
    fun nacimiento(value: String) = stateHolder.update { it.copy(birthdate = value, errorTitle = null) }
    fun terminos(value: Boolean) = setCompleted(value)

    /** Sends the form; the server's field errors come back in error, keyed by field. */
    fun crearCuenta() {
        // The form is read before the loading flag is set, so the values submitted are this
        // snapshot. A call while isLoading is true is ignored.
        val form = stateHolder.value
        if (form.isLoading) return
        stateHolder.update { it.copy(isLoading = true, errorTitle = null, error = emptyMap()) }
        // url and name are trimmed before sending; version and birthdate go as typed.
        viewModelScope.launch { execute { repository.register(form.url.trim(), form.version, form.name.trim(), form.birthdate, form.isCompleted) } }
    }

    companion object {

        val stateFactory = StateFactory(6)
    }
}
