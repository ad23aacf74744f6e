/*
 * Stand-in: Firebase Auth (com.google.firebase.auth), which can't be had. Signs in with a Google ID
 * token, gives the user's Firebase ID token, and verifies such tokens for the server stand-in (as
 * the Admin SDK's verifyIdToken). Tokens are JWT-shaped and signed by IdTokens below, which also
 * stands in for Google's signing of the Google ID token (Credential Manager stand-in).
 */
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.TokenResult
import unnamed.TokenResultFactory

/** Signed JWT-shaped tokens: header.claims.signature (HMAC-SHA256), with an issuer and an expiry. */
object IdTokens {
    const val GOOGLE = "standin-google-accounts"
    const val FIREBASE = "standin-firebase"
    private val key = SecretKeySpec("standin-google-signing-key".toByteArray(), "HmacSHA256")
    private val b64 = Base64.getUrlEncoder().withoutPadding()

    private fun sig(text: String) = b64.encodeToString(Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(text.toByteArray()))

    fun sign(issuer: String, claims: Map<String, String>): String {
        val now = System.currentTimeMillis() / 1000
        val body = JsonObject((claims + mapOf("iss" to issuer, "iat" to "$now", "exp" to "${now + 3600}")).mapValues { JsonPrimitive(it.value) })
        val text = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64.encodeToString(body.toString().toByteArray())
        return text + "." + sig(text)
    }

    /** The claims of a well-signed, unexpired token of [issuer]; null otherwise. */
    fun verify(token: String, issuer: String): Map<String, String>? {
        val parts = token.split('.')
        if (parts.size != 3 || sig(parts[0] + "." + parts[1]) != parts[2]) return null
        val claims = runCatching { Json.parseToJsonElement(Base64.getUrlDecoder().decode(parts[1]).decodeToString()).jsonObject }.getOrNull()
            ?.mapValues { it.value.jsonPrimitive.content } ?: return null
        return claims.takeIf { it["iss"] == issuer && (it["exp"]?.toLongOrNull() ?: 0) > System.currentTimeMillis() / 1000 }
    }
}

class FirebaseApp(val name: String) {
    companion object { @JvmStatic fun getInstance(name: String = "[DEFAULT]") = FirebaseApp(name) }
}

class AuthCredential(val idToken: String?, val accessToken: String?)
/** The credential of a Google ID token and/or access token. */
object GoogleAuthProvider { @JvmStatic fun getCredential(idToken: String?, accessToken: String?) = AuthCredential(idToken, accessToken) }
class FirebaseUser(val uid: String, val email: String?, val displayName: String?, val appName: String)
class AuthResult(val user: FirebaseUser?)
class FirebaseToken(val uid: String, val email: String?, val name: String?)
class FirebaseAuthException(message: String) : Exception(message)

class FirebaseAuth(private val app: FirebaseApp) {
    /** Signs in with a Google ID token; a token Google did not sign fails the task. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val claims = credential.idToken?.let { IdTokens.verify(it, IdTokens.GOOGLE) }
            ?: return Tasks.forException(FirebaseAuthException("The supplied auth credential is malformed or has expired."))
        return Tasks.forResult(AuthResult(FirebaseUser(claims.getValue("sub"), claims["email"], claims["name"], app.name)))
    }

    /** The user's Firebase ID token (what FirebaseUser.getIdToken calls), made into a result by the app's TokenResultFactory. */
    fun getAccessToken(user: FirebaseUser, forceRefresh: Boolean): Task<TokenResult> = Tasks.forResult(
        TokenResultFactory.fromToken(IdTokens.sign(IdTokens.FIREBASE, listOfNotNull("sub" to user.uid, user.email?.let { "email" to it }, user.displayName?.let { "name" to it }).toMap())),
    )

    /** As the Admin SDK: the claims of a valid Firebase ID token, else FirebaseAuthException. */
    fun verifyIdToken(token: String): FirebaseToken {
        val claims = IdTokens.verify(token, IdTokens.FIREBASE) ?: throw FirebaseAuthException("Firebase ID token is not valid.")
        return FirebaseToken(claims.getValue("sub"), claims["email"], claims["name"])
    }

    companion object {
        @JvmStatic fun getInstance() = FirebaseAuth(FirebaseApp.getInstance())
        @JvmStatic fun getInstance(app: FirebaseApp) = FirebaseAuth(app)
    }
}
