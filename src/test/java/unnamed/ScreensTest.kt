/*
 * Renders Compose content inside ComposeScreen and drives it by pressing, typing and reading the
 * nodes it shows, each with a kind such as field, button, checkbox or dialog, and a text.
 * Callbacks are ClickOf lambdas that append their name to calls, so each press is checked by the
 * names recorded. Screen state lives in MutableValue objects that the callbacks and the tests
 * write to. After a test assigns state directly, it calls settle() before using the screen again.
 */
package unnamed

import com.pelbetia.websocialnative.datos.modelo.MetodosAcceso
import com.pelbetia.websocialnative.datos.modelo.MotivoReporte
import com.pelbetia.websocialnative.datos.modelo.Pais
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val calls = ArrayList<String>()
    /**
     * calls belongs to one test instance, so comparing it to a one-element list also proves no
     * other callback ran.
     */
    private fun call(name: String) = ClickOf { calls += name }

    /** The login screen over a state that its email and password fields update. */
    private fun login(initial: LoginUiState): Pair<ComposeScreen, MutableValue> {
        val state = nk1.t(initial) as MutableValue
        // The email and password callbacks copy the current LoginUiState with the typed text, so
        // typing changes the state the screen reads.
        val screen = ComposeScreen(composableOf { c ->
            AuthScreenContent(state.value as LoginUiState, call("soporte"), Fn1 { state.value = (state.value as LoginUiState).copy(email = it as String) },
                Fn1 { state.value = (state.value as LoginUiState).copy(password = it as String) }, call("entrar"), call("google"),
                call("desbloqueo"), call("recuperar"), call("registro")).invoke(c, 0)
        })
        return screen to state
    }

    @Test
    fun loginShowsTheFieldsAndButtonsItsStateCallsFor() {
        // Both access methods with the FIREBASE backend show the email and password fields,
        // together with the Google and forgot-password buttons.
        val (both, _) = login(LoginUiState(googleEnabled = true, accessMethods = MetodosAcceso.AMBOS, backend = AccessMode.FIREBASE))
        assertNotNull(both.find("field", "Correo"))
        assertNotNull(both.find("field", "Contrase\u00f1a"))
        assertNotNull(both.find("button", "\u00bfOlvidaste tu contrase\u00f1a?"))
        assertNotNull(both.find("button", "Entrar con Google"))
        both.press("Crear cuenta")
        assertEquals(listOf("registro"), calls)

        val (googleOnly, _) = login(LoginUiState(googleEnabled = true, accessMethods = MetodosAcceso(password = false, google = true)))
        assertNull(googleOnly.find("field", "Correo"))
        assertTrue(googleOnly.get("button", "Entrar con Google").enabled)

        val (checking, _) = login(LoginUiState(checking = true))
        // While checking, only the tag and a progress indicator are shown.
        assertEquals(listOf("tag[acceso_comprobando]", "progress[null]"), checking.shown.map { it.toString() })
    }

    @Test
    fun entrarNeedsEmailAndPasswordAndReachesTheLogin() {
        val (screen, state) = login(LoginUiState())
        // Entrar stays disabled until both email and password are filled in.
        assertFalse(screen.get("button", "Entrar").enabled)
        screen.type("Correo", "ana@correo.es")
        assertFalse(screen.get("button", "Entrar").enabled)
        screen.type("Contrase\u00f1a", "secreta")
        assertEquals("secreta", (state.value as LoginUiState).password)
        screen.press("Entrar")
        assertEquals(listOf("entrar"), calls)
    }

    @Test
    fun errorBannerShowsAndOnlyTheLockedAccountOneHasAnAction() {
        val (screen, state) = login(LoginUiState(errorMessage = "Correo o contrase\u00f1a incorrectos"))
        assertTrue(screen.get("banner", "Correo o contrase\u00f1a incorrectos").error)
        // A plain credential error offers no support action; the locked-account message adds a
        // button that calls desbloqueo.
        assertNull(screen.find("button", "Contactar con soporte"))
        state.value = LoginUiState(errorMessage = "Tu cuenta est\u00e1 bloqueada hasta el lunes")
        // settle() lets the screen pick up the state just assigned before the button is pressed.
        screen.settle()
        screen.press("Contactar con soporte")
        assertEquals(listOf("desbloqueo"), calls)
    }

    @Test
    fun countryPickerFiltersTogglesAndSelectsAllAndNone() {
        val selected = nk1.t(emptySet<String>()) as MutableValue
        val countries = listOf(Pais("ES", "Espa\u00f1a"), Pais("AR", "Argentina"), Pais("PE", "Per\u00fa"))
        val screen = ComposeScreen(CountryPicker(countries, UiState2(), selected, call("cerrar")))
        // Matching ignores case: ar finds Argentina, while España and Perú contain no ar.
        screen.type("Buscar pais", "ar")
        assertEquals(listOf("Argentina"), screen.shown.filter { it.kind == "checkbox" }.map { it.text })
        screen.press("Argentina")
        assertEquals(setOf("AR"), selected.value)
        assertTrue(screen.get("checkbox", "Argentina").checked)
        // The search is cleared first, so the select-all press runs with all three countries
        // listed.
        screen.type("Buscar pais", "")
        screen.press("Seleccionar todos")
        assertEquals(setOf("ES", "AR", "PE"), selected.value)
        screen.press("Deseleccionar todos")
        assertEquals(emptySet<String>(), selected.value)
        screen.press("Cerrar")
        assertEquals(listOf("cerrar"), calls)
    }

    @Test
    fun reportSendsTheChosenReasonAndDetailsAndNeedsAReason() {
        val sent = ArrayList<Any?>()
        val onSubmit = object : BinaryCallback { override fun invoke(p1: Any?, p2: Any?): Any? = sent.addAll(listOf(p1, p2)) }
        val reasons = listOf(MotivoReporte("spam", "Spam"), MotivoReporte("acoso", "Acoso"))
        val screen = ComposeScreen(ReportReasonContent("Reportar usuario", reasons, onSubmit, false, call("cancelar"),
            nk1.t(null) as MutableValue, nk1.t("") as MutableValue))
        // With no reason chosen, pressing Enviar throws AssertionError and nothing is sent.
        assertThrows(AssertionError::class.java) { screen.press("Enviar") }
        screen.press("Acoso")
        assertTrue(screen.get("radio", "Acoso").checked)
        // Typing 600 characters leaves 500 in the details field.
        screen.type("Detalles (opcional)", "x".repeat(600))
        assertEquals(500, screen.get("field", "Detalles (opcional)").value!!.length)
        screen.type("Detalles (opcional)", "Insultos")
        screen.press("Enviar")
        assertEquals(listOf("acoso", "Insultos"), sent)
    }

    @Test
    fun dateFieldOpensThePickerAndWritesTheDate() {
        val value = nk1.t("") as MutableValue
        val screen = ComposeScreen(composableOf { c ->
            DateFieldComponents.DatePickerField(value.value as String, Fn1 { value.value = it }, null, null, true, c, 0)
        })
        assertTrue(screen.shown.none { it.kind == "dialog" })
        screen.press("Elegir fecha")
        assertNotNull(screen.shown.firstOrNull { it.kind == "dialog" })
        // The value keeps the year-month-day text typed in the dialog, the field shows it as
        // day/month/year, and the dialog closes on Aceptar.
        screen.type("Fecha", "2001-02-03")
        screen.press("Aceptar")
        assertEquals("2001-02-03", value.value)
        assertEquals("03/02/2001", screen.get("field", "Fecha de nacimiento").value)
        assertTrue(screen.shown.none { it.within == "dialog" })
    }
}
