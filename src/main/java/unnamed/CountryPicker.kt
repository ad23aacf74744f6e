package unnamed

import com.pelbetia.websocialnative.datos.modelo.Pais

/**
 * The country multi-select (AuthScreenContent mode 1) with its search: shows the countries whose
 * name or code contains the search text; a row toggles its code in [selected] (a state holding a
 * Set of codes); "Seleccionar todos"/"Deseleccionar todos" add or remove the shown ones.
 */
class CountryPicker(
    private val countries: List<Pais>,
    private val uiState: UiState2,
    private val selected: MutableValue,
    private val onClose: () -> Any?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Any?, changed: Any?): Any? {
        c as ReaderState
        var query = c.rememberedValue()
        if (query === Slots.empty) { query = nk1.t(""); c.updateRememberedValue(query) }
        val text = ((query as MutableValue).value as String).trim()
        val shown = countries.filter { text.isEmpty() || it.name.contains(text, true) || it.code.equals(text, true) }
        val chosen = selected.value as Set<String>
        val toggle = Fn1 { code -> selected.value = if (code in chosen) chosen - code as String else chosen + code as String; Unit }
        val keyOf = object : (Any?, Any?) -> Any? { override fun invoke(index: Any?, item: Any?) = (item as Pais).code }
        AuthScreenContent(shown, uiState, chosen, toggle, keyOf, onClose, query, ClickOf { selected.value = chosen + shown.map { it.code }; Unit },
            ClickOf { selected.value = chosen - shown.map { it.code }.toSet(); Unit }).invoke(c, 0)
        return Unit
    }
}
