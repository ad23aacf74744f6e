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
) {
    companion object {
        /** copy$default as ContentCaptureInvoker calls it: a set bit i of mask keeps field i (isPending is not among them). */
        @JvmStatic fun copy(s: DownloadUiState, url: String?, version: String?, name: String?, birthdate: String?, completed: Boolean, file: TempFile?,
                            fileType: String?, loading: Boolean, errorTitle: String?, error: Any?, notice: String?, mask: Int): DownloadUiState {
            fun keep(i: Int) = mask and (1 shl i) != 0
            @Suppress("UNCHECKED_CAST")
            return s.copy(url = if (keep(0)) s.url else url!!, version = if (keep(1)) s.version else version!!, name = if (keep(2)) s.name else name!!,
                birthdate = if (keep(3)) s.birthdate else birthdate!!, isCompleted = if (keep(4)) s.isCompleted else completed,
                file = if (keep(5)) s.file else file, fileType = if (keep(6)) s.fileType else fileType, isLoading = if (keep(7)) s.isLoading else loading,
                errorTitle = if (keep(8)) s.errorTitle else errorTitle, error = if (keep(9)) s.error else error as Map<String, String>,
                notice = if (keep(10)) s.notice else notice)
        }
    }
}

/** Kind 4: creates the account from the form (ContentCaptureInvoker kind 19); kind 2: the update view model's download. */
class StateTask(private val vm: Any, private val form: Any, continuation: Any?, private val kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (kind.toInt() == 2) return (vm as UpdateViewModel).download()
        val f = form as DownloadUiState
        (vm as RegistrationViewModel).execute { vm.repository.register(f.url.trim(), f.version, f.name.trim(), f.birthdate, f.isCompleted) }
    }
}

/** A picked file kept in the app's storage until it is replaced or the form goes away. */
data class TempFile(val file: File)

typealias PendingAction = suspend () -> Unit

/** Builds the app's view models from the container; kind 6 is the registration form. */
class StateFactory(private val kind: Byte) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        RegistrationViewModel(AppContainerProvider.from(extras[CONTEXT]!!).session) as T

    companion object { @JvmField val CONTEXT = object : CreationExtras.Key<Context> {} }
}
