package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import android.content.Context
import java.io.File
import kotlin.reflect.KClass

/**
 * The registration form (the screen calls it RegisterUiState): url is the email, version the
 * password, isCompleted the accepted terms; errorTitle is the banner, error the field errors by
 * field (email, password, display_name, birthdate, terms).
 */
data class DownloadUiState(
    val url: String,
    val version: String,
    val name: String,
    val birthdate: String,
    val isCompleted: Boolean,
    val file: TempFile?,
    val fileType: String?,
    val isLoading: Boolean,
    val errorTitle: String?,
    val error: Map<String, String>,
    val isPending: Boolean,
    val notice: String?,
)

/** A picked file kept in the app's storage until it is replaced or the form goes away. */
data class TempFile(val file: File)

typealias PendingAction = suspend () -> Unit

/** Registration goes through the session manager, which stores the new session. */
typealias DownloadRepository = AuthSessionManager

/** Builds the app's view models from the container; kind 6 is the registration form. */
class StateFactory(private val kind: Byte) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        DownloadViewModel(AppContainerProvider.from(extras[CONTEXT]!!).session) as T

    companion object { @JvmField val CONTEXT = object : CreationExtras.Key<Context> {} }
}
