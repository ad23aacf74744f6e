/*
 * Signs the user in through Credential Manager with a Google ID option, exchanges the Google ID
 * token for a Firebase sign-in, and returns the token string fetched for the signed-in user. Each
 * stage is a gate, and every handled failure is logged and returns null: an empty client id, a
 * cancelled or failed credential request, a credential of the wrong kind, an unparseable token, or
 * a sign-in without a user.
 */
package com.pelbetia.websocialnative.firebase

import android.app.Activity
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.pelbetia.socialentrenos.R
import unnamed.CoroutineUtils
import unnamed.CredentialManager
import unnamed.CustomCredential
import unnamed.GetCredentialException
import unnamed.GetCredentialRequest
import unnamed.GetGoogleIdOption
import unnamed.GoogleIdTokenParsingException
import unnamed.IdTokenProvider
import unnamed.FirebaseAppAccess
import unnamed.NoCredentialException
import unnamed.TaskAwaiter
import unnamed.UserCancelledException

/** Obtiene un idToken de Firebase usando el web client id. */
class ProveedorIdTokenFirebase : IdTokenProvider {

    /**
     * Always reports itself usable, without checking configuration; an empty client id only shows
     * up later, in signIn.
     */
    override fun isAvailable(): Boolean = true

    override suspend fun signIn(activity: Activity): String? {
        val serverClientId = activity.getString(R.string.default_web_client_id)
        // The client id is checked before any Credential Manager call, so an empty resource value
        // returns null without prompting the user.
        if (serverClientId.isEmpty()) {
            Log.e("Firebase", "serverClientId should not be empty")
            return null
        }

        val googleIdOption = GetGoogleIdOption(serverClientId)
        val request = GetCredentialRequest(listOf(googleIdOption))
        val credentialManager = CredentialManager(22)

        // Cancellation is logged at info level and the other two failures at warning level; all
        // three return null instead of throwing.
        val credential = try {
            credentialManager.getCredential(activity, request).credential
        } catch (e: UserCancelledException) {
            Log.i("Firebase", "Credential Manager cancelado: ${e.code} ${e.message}")
            return null
        } catch (e: NoCredentialException) {
            Log.w("Firebase", "Credential Manager no devolvio ninguna credencial", e)
            return null
        } catch (e: GetCredentialException) {
            Log.w("Firebase", "Credential Manager rechazo la peticion", e)
            return null
        }

        // This check guards the parse below: only a CustomCredential tagged with the Google ID
        // token type is passed on.
        if (credential !is CustomCredential
            || credential.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            Log.w("Firebase", "Credencial inesperada: ${credential.type}")
            return null
        }

        val googleIdToken = try {
            CoroutineUtils.parseGoogleIdToken(credential.data).idToken
        } catch (e: GoogleIdTokenParsingException) {
            Log.w("Firebase", "El credential no traia un ID token de Google legible", e)
            return null
        }

        // The Google token is wrapped as a Firebase credential with a null second argument, and
        // the sign-in task is awaited in this coroutine.
        val authResult = TaskAwaiter.await(
            FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential(googleIdToken, null)
            )
        )
        val firebaseUser = authResult.user ?: run {
            Log.w("Firebase", "signInWithCredential no devolvio usuario")
            return null
        }

        // The token is requested from the FirebaseAuth instance of the signed-in user's own app,
        // looked up by its app name, not from the default instance.
        val tokenResult = TaskAwaiter.await(
            FirebaseAuth.getInstance(FirebaseAppAccess.named(firebaseUser.appName))
                .getAccessToken(firebaseUser, false)
        )
        return tokenResult.token
    }
}
