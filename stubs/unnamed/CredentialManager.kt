/*
 * Stand-in: Credential Manager (androidx.credentials) with Google ID (googleid), and the Firebase
 * and Tasks helpers ProveedorIdTokenFirebase calls, under the names the code uses. The device's
 * Google accounts are Android's AccountManager accounts of type "com.google" (a test or a run adds
 * one); with none, getCredential fails with "no credential". The Google ID token is signed by the
 * Firebase Auth stand-in's IdTokens.
 */
package unnamed

import kotlin.coroutines.intrinsics.intercepted
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseApp
import com.google.firebase.auth.IdTokens
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

open class Credential(val type: String, val data: Bundle)
class CustomCredential(type: String, data: Bundle) : Credential(type, data)
class GetCredentialResponse(val credential: Credential)
class GetGoogleIdOption(val serverClientId: String)
class GetCredentialRequest(val credentialOptions: List<GetGoogleIdOption>)
open class GetCredentialException(val code: String, message: String?) : Exception(message)
class UserCancelledException(message: String?) : GetCredentialException("TYPE_USER_CANCELED", message)
class NoCredentialException(message: String?) : GetCredentialException("TYPE_NO_CREDENTIAL", message)
class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)
class GoogleIdTokenCredential(val idToken: String, val id: String?)

class CredentialManager(kind: Int) {
    /**
     * Unlike the library, which shows an account picker and gets the token from Google, this stub
     * takes only the first option and the device's first "com.google" account and signs its own
     * token, whose sub is the hex of the first 8 bytes of SHA-256 over the lowercased account
     * name.
     */
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val option = request.credentialOptions.firstOrNull() ?: throw GetCredentialException("TYPE_UNKNOWN", "no options")
        val account = AccountManager.get(context).getAccountsByType("com.google").firstOrNull()
            ?: throw NoCredentialException("no credential")
        val sub = MessageDigest.getInstance("SHA-256").digest(account.name.lowercase().toByteArray()).take(8).joinToString("") { "%02x".format(it) }
        val token = IdTokens.sign(IdTokens.GOOGLE, mapOf("sub" to sub, "aud" to option.serverClientId, "email" to account.name, "name" to account.name.substringBefore('@')))
        return GetCredentialResponse(CustomCredential(TYPE, Bundle().apply { putString(KEY, token); putString(KEY_ID, account.name) }))
    }

    companion object {
        const val TYPE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        const val KEY = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"
        const val KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
    }
}

object CoroutineUtils {
    @JvmStatic fun clickable(m: Any?, enabled: Boolean, label: String?, role: Any?, onClick: (() -> Any?)?, mask: Int) = kr3.clickable(m, enabled || (mask and 1) != 0, label, role, onClick, mask) as ComposeModifier

    /** coroutineScope { block } (SliderAnimationTask). */
    suspend fun runScoped(block: Any?) {}
    /** intercepted() (ResumableContinuation). */
    @JvmStatic fun intercept(continuation: kotlin.coroutines.Continuation<Any?>) = continuation.intercepted()
    /** GoogleIdTokenCredential.createFrom(data). */
    @JvmStatic fun parseGoogleIdToken(data: Bundle): GoogleIdTokenCredential =
        GoogleIdTokenCredential(data.getString(CredentialManager.KEY) ?: throw GoogleIdTokenParsingException(null), data.getString(CredentialManager.KEY_ID))
}

object FirebaseAppAccess { @JvmStatic fun named(name: String) = FirebaseApp.getInstance(name) }

/** Task.await() of kotlinx-coroutines-play-services. */
object TaskAwaiter {
    suspend fun <T> await(task: Task<T>): T = suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener { t -> if (t.isSuccessful) cont.resume(t.result) else cont.resumeWithException(t.exception!!) }
    }
}

/** CredentialManagerCallback. */
fun interface CredentialCallback { fun onResult(result: Any?) }
