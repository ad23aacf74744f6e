/*
 * Checks for a newer app version, downloads it and starts its installation, keeping all progress
 * in one MutableStateFlow of UpdateState. checkForUpdates stores the fetched EstadoVersion.
 * startDownloadOrInstall then either launches UpdateTask to download the announced version or,
 * once a file exists, installs it, first walking the user through the unknown-sources permission.
 * versionState mirrors the state for the version gate.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import com.pelbetia.websocialnative.AppSocial
import com.pelbetia.websocialnative.datos.modelo.EstadoVersion
import com.pelbetia.websocialnative.datos.modelo.VersionAnunciada
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class UpdateChecker(
	val services: VersionRepository,
	val appServices: AppServices,
	val downloadFile: File,
	val scope: CoroutineScope
) {

	@Volatile
	private var lastCheckTime : Long? =
		null

	@Volatile
	private var checking = false

	private val clock: () -> Any? =
		CurrentTimeMillisFunction.INSTANCE

	val state =
		MutableStateFlow(
			UpdateState(null, false, null, null, null, false)
		)

	val stateView =
		state.asStateFlow()

	/** What the version gate reads: a check has answered, its answer, and the download's state. */
	@JvmField val versionState =
		state.map { VersionState(it.version != null, it.version, it) }.stateIn(scope, SharingStarted.Eagerly, VersionState(false, null))

	/** The forced-update screen's button: downloads, then installs. */
	fun actualizar() = startDownloadOrInstall()

	fun startDownloadOrInstall() {

		val ctx: Context =
			appServices.application as AppSocial

		val st =
			state.value as UpdateState

		if (
			st.downloading
		) {
			return
		}

		val file =
			st.downloadedFile

		if (file != null) {

			if (
				ctx
					.getPackageManager()
					.canRequestPackageInstalls()
			) {

				installApk(file)

				return
			}

			// Without permission, the first tap only sets installPermissionAsked and shows
			// nothing; the next tap opens the unknown-sources settings for this package. Once
			// permission is granted, a tap installs the file and installApk resets the flag.
			if (st.installPermissionAsked) {

				Intent(
					Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
					Uri.parse(
						"package:${ctx.getPackageName()}"
					)
				).addFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK
				).also {
					ctx.startActivity(
						it
					)
				}

				return
			}

			// retry until the compare-and-set wins
			while (true) {

				val value =
					state.value

				if (
					state.compareAndSet(
						value,
						(value as UpdateState).copy(
							installPermissionAsked = true
						)
					)
				) {
					break
				}
			}
		}
		else {

			val latest: VersionAnunciada? =
				st.version?.latest

			if (latest == null) {
				return
			}

			while (true) {

				val value =
					state.value

				val current =
					value as UpdateState

				// Positional copy: version, downloadedFile and installPermissionAsked are kept,
				// the second argument becomes true, and the third and fourth become null.
				if (
					state.compareAndSet(
						value,
						current.copy(
							current.version,
							true,
							null,
							null,
							current.downloadedFile,
							current.installPermissionAsked
						)
					)
				) {
					break
				}
			}

			scope.launch(
				block = UpdateTask(this, latest, null, 3)
			)
		}
	}

	suspend fun checkForUpdates(
		force : Boolean
	) {

		val last =
			lastCheckTime

		// automatic checks run at most every 3 hours
		if (
			!force &&
			last != null &&
			(clock.invoke() as Number).toLong() -
			last <
			3 * 60 * 60 * 1000L
		) {
			// The window is 3 * 60 * 60 * 1000 = 10,800,000 ms. With the last check at T, an
			// unforced call at T + 2 h returns here and one at T + 3 h proceeds.
			return
		}

		if (
			checking
		) {
			return
		}

		checking = true

		try {

			val state1 =
				(services.backend as AppServices)
					.execute(
						ServiceTask(services, null, 0)
					) as EstadoVersion

			// Only a successful fetch sets the time, so a failed check does not start the
			// three-hour window.
			lastCheckTime = clock.invoke() as Long

			while (true) {

				val value =
					state.value

				val current =
					value as UpdateState

				// Matching version codes, or both absent, keep the downloaded file and the
				// permission flag. A new code, such as 43 after 42, drops both so the older file
				// is not installed.
				val sameVersion =
					state1.latest?.versionCode ==
					current.version
						?.latest?.versionCode

				if (
					state.compareAndSet(
						value,
						current.copy(
							version = state1,
							downloadedFile = if (sameVersion) current.downloadedFile else null,
							installPermissionAsked = current.installPermissionAsked &&
								sameVersion
						)
					)
				) {
					break
				}
			}

		} catch (e: CancellationException) {

			// Cancellation is rethrown so the caller's coroutine stops; other exceptions fall
			// through to the empty catch.
			throw e

		} catch (e: Exception) {

			// a failed check leaves the current state untouched

		} finally {

			checking = false
		}
	}

	fun installApk(
		file : File
	) {

		while (true) {

			val value =
				state.value

			if (
				state.compareAndSet(
					value,
					(value as UpdateState).copy(
						installPermissionAsked = false
					)
				)
			) {
				break
			}
		}

		val ctx: Context = appServices.application as AppSocial

		// The authority must match a FileProvider declared for this package, and the read-grant
		// flag lets the installer open the content URI. NEW_TASK is required because the context
		// is the application, not an activity.
		FileProvider.getUriForFile(
			ctx,
			"${ctx.getPackageName()}.fileprovider",
			file
		).let {

			Intent(
				Intent.ACTION_VIEW
			).setDataAndType(
				it,
				"application/vnd.android.package-archive"
			).addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK or
					Intent.FLAG_GRANT_READ_URI_PERMISSION
			).also {
				ctx.startActivity(it)
			}
		}
	}
}
