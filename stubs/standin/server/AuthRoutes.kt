/*
 * Stand-in (social server): the sign-in endpoints under api/v1/social/auth (password and Google
 * login, access methods, register, logout, close sessions), finishing the onboarding (alta with the
 * password, or the account update with a Google ID token) and account deletion, with their rules:
 * password check, locked accounts, onboarding, field errors, token revocation. The Google login
 * takes a Firebase ID token, checked as the Admin SDK would (Firebase Auth stand-in).
 */
package standin.server

import com.google.firebase.auth.FirebaseAuth
import com.pelbetia.websocialnative.datos.modelo.Credenciales
import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.MetodosAcceso
import com.pelbetia.websocialnative.datos.modelo.PeticionAcceso
import com.pelbetia.websocialnative.datos.modelo.PeticionBaja
import com.pelbetia.websocialnative.datos.modelo.PeticionFirebase
import com.pelbetia.websocialnative.datos.modelo.PeticionRegistro
import com.pelbetia.websocialnative.datos.modelo.SesionesCerradas
import java.time.LocalDate
import java.time.Period
import java.util.UUID

object AuthRoutes {
    private const val API = "api/v1/social"

    fun install(server: SocialServer) = with(server) {
        val db = store

        fun age(birthdate: String?) = birthdate?.let { runCatching { Period.between(LocalDate.parse(it), LocalDate.now()).years }.getOrNull() }
        fun cuenta(a: Account) = Cuenta(a.id, a.email, a.name, a.birthdate, age(a.birthdate), "active", "user", true, a.createdAt, a.createdAt, null)
        fun credentials(a: Account): Reply {
            if (a.locked) throw HttpError(403, "account_locked", "Tu cuenta est\u00e1 bloqueada.")
            if (a.onboarding) throw HttpError(403, "onboarding_required", "Completa tu registro para entrar.")
            val refresh = UUID.randomUUID().toString().also { db.refreshTokens[it] = a.id }
            return ok(Credenciales.serializer(), Credenciales("Bearer", db.issueToken(a), 3600, refresh, 30 * 86400L, cuenta(a)))
        }
        fun validEmail(email: String) = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)
        /** A text part of a multipart form ("" when missing). */
        fun List<FilePart>.text(name: String) = firstOrNull { it.name == name && it.filename == null }?.bytes?.decodeToString().orEmpty()
        /** The onboarding form (name, optional email and photo): checked, then applied; the account leaves onboarding. */
        fun finish(a: Account, parts: List<FilePart>) {
            fun text(name: String) = parts.text(name).trim()
            val errors = LinkedHashMap<String, String>()
            val name = text("display_name")
            if (name.length !in 1..40) errors["display_name"] = "Entre 1 y 40 caracteres."
            val email = text("email")
            if (email.isNotEmpty() && !validEmail(email)) errors["email"] = "Escribe un correo valido."
            else if (db.accounts.values.any { it.id != a.id && it.email.equals(email, true) }) errors["email"] = "Ya hay una cuenta con ese correo."
            val photo = parts.firstOrNull { it.name == "foto" && it.filename != null }
            if (photo != null && photo.mime?.startsWith("image/") != true) errors["foto"] = "Debe ser una imagen."
            if (errors.isNotEmpty()) throw HttpError(422, "validation_failed", "Revisa los datos del alta.", errors)
            a.name = name
            if (email.isNotEmpty()) a.email = email
            if (text("quitar_foto") == "true") a.photos.remove(0)
            photo?.let { a.photos[0] = db.store(it.bytes, it.mime!!) }
            a.onboarding = false
        }
        fun revoke(a: Account): Int {
            val n = db.tokens.values.count { it == a.id }
            db.tokens.values.removeAll { it == a.id }
            db.refreshTokens.values.removeAll { it == a.id }
            return n
        }

        route("GET", "$API/auth/metodos", auth = false) { ok(MetodosAcceso.serializer(), MetodosAcceso(db.passwordLogin, true)) }
        route("POST", "$API/auth/login", auth = false) { c ->
            if (!db.passwordLogin) throw HttpError(404, "not_found", "Este servidor solo admite Google.")
            val p = c.read(PeticionAcceso.serializer())
            val missing = listOf("email" to p.email, "password" to p.password).filter { it.second.isBlank() }.associate { it.first to "Obligatorio." }
            if (missing.isNotEmpty()) throw HttpError(422, "validation_failed", "Revisa los datos.", missing)
            val a = db.accounts.values.firstOrNull { it.email.equals(p.email.trim(), true) }
            if (a == null || a.password.isEmpty() || a.password != p.password) throw HttpError(401, "invalid_credentials", "Correo o contrasena incorrectos.")
            credentials(a)
        }
        route("POST", "$API/auth/google", auth = false) { c ->
            val token = c.read(PeticionFirebase.serializer()).idToken
            val user = runCatching { FirebaseAuth.getInstance().verifyIdToken(token) }.getOrNull()
            val email = user?.email ?: throw HttpError(401, "invalid_token", "No hemos podido validar tu cuenta de Google.")
            // The first Google login creates the account, which then has to finish its sign-up.
            val a = db.accounts.values.firstOrNull { it.email.equals(email, true) }
                ?: db.addAccount(email, "", user.name ?: email.substringBefore('@')).also { it.onboarding = true }
            credentials(a)
        }
        route("POST", "$API/auth/registro", auth = false) { c ->
            val p = c.read(PeticionRegistro.serializer())
            val email = p.email.trim()
            val errors = LinkedHashMap<String, String>()
            if (!validEmail(email)) errors["email"] = "Escribe un correo valido."
            else if (db.accounts.values.any { it.email.equals(email, true) }) errors["email"] = "Ya hay una cuenta con ese correo."
            if (p.password.length < 8) errors["password"] = "Al menos 8 caracteres."
            if (p.nombre.trim().length !in 1..40) errors["display_name"] = "Entre 1 y 40 caracteres."
            val years = age(p.birthdate)
            if (years == null) errors["birthdate"] = "Fecha no valida (AAAA-MM-DD)." else if (years < 18) errors["birthdate"] = "Tienes que ser mayor de edad."
            if (!p.terms) errors["terms"] = "Tienes que aceptar las condiciones."
            if (errors.isNotEmpty()) throw HttpError(422, "validation_failed", "Revisa los datos del registro.", errors)
            credentials(db.addAccount(email, p.password, p.nombre.trim(), p.birthdate))
        }
        // The password onboarding: the login identifier (telefono) and password name the account.
        route("POST", "$API/auth/alta", auth = false) { c ->
            val parts = c.parts()
            val a = db.accounts.values.firstOrNull { it.email.equals(parts.text("telefono").trim(), true) }
            if (a == null || a.password.isEmpty() || a.password != parts.text("password")) throw HttpError(401, "invalid_credentials", "Correo o contrasena incorrectos.")
            if (parts.text("primera_vez") == "true" && !a.onboarding) throw HttpError(409, "conflict", "Esta cuenta ya ha completado el alta.")
            finish(a, parts)
            credentials(a)
        }
        // The Google onboarding: the account of the Google ID token (a blank email leaves its own).
        route("PUT", "$API/cuenta", auth = false) { c ->
            val token = c.header("Authorization")?.removePrefix("Bearer ").orEmpty()
            val email = runCatching { FirebaseAuth.getInstance().verifyIdToken(token) }.getOrNull()?.email
                ?: throw HttpError(401, "invalid_token", "No hemos podido validar tu cuenta de Google.")
            val a = db.accounts.values.firstOrNull { it.email.equals(email, true) } ?: throw HttpError(404, "not_found", "Esa cuenta no existe.")
            finish(a, c.parts())
            ok(Cuenta.serializer(), cuenta(a))
        }
        route("POST", "$API/auth/logout") { c ->
            db.tokens.remove(c.header("Authorization")!!.substring(7))
            Reply(204)
        }
        route("POST", "$API/auth/sesiones/cerrar") { c -> ok(SesionesCerradas.serializer(), SesionesCerradas(revoke(c.me))) }
        route("DELETE", "$API/cuenta") { c ->
            val p = c.read(PeticionBaja.serializer())
            if (p.confirmation != PeticionBaja.FRASE) throw HttpError(422, "validation_failed", "Escribe la frase de confirmacion.", mapOf("confirmation" to "Escribe ${PeticionBaja.FRASE}."))
            val ok = when {
                p.contrasena != null -> c.me.password.isNotEmpty() && p.contrasena == c.me.password
                p.idToken != null -> runCatching { FirebaseAuth.getInstance().verifyIdToken(p.idToken!!) }.getOrNull()?.email.equals(c.me.email, true)
                else -> false
            }
            if (!ok) throw HttpError(403, "reauthentication_failed", "No hemos podido confirmar que eres tu.")
            revoke(c.me)
            db.accounts.remove(c.me.id)
            Reply(204)
        }
    }
}
