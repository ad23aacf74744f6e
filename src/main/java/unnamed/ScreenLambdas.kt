package unnamed

import com.pelbetia.websocialnative.datos.modelo.MotivoReporte
import com.pelbetia.websocialnative.datos.modelo.Pais

/** The locked-account banner's action (kind 4): a text button that runs it. */
class ActionLambdas(private val action: () -> Any?, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, changed: Any?): Any? {
        StandInKit.button(action, true, TextLabel("Contactar con soporte"), c as ReaderState)
        return Unit
    }
}

/** Sets a state to the value it is given (kind 10: the country search text). */
class StateLambdas(private val state: MutableValue, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? { state.value = value; return Unit }
}

/** Blocks that do nothing: kinds 5 and 13 semantics, kind 6 the read-only date field's text. */
class StatelessLambdas(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit
}

/** Chooses a report reason: the selected code becomes the reason's code (kind 21). */
class CaptureLambda(private val reason: MotivoReporte, private val selected: ValueHolder, private val kind: Byte) : () -> Any?, ClickAction {
    override fun invoke(): Any? { (selected as MutableValue).value = reason.code; return Unit }
}

/** Writes typed text into a state (kind 6: the report details). */
class ValueChangeLambda(private val state: MutableValue, private val kind: Byte) : (Any?) -> Any?, UnaryCallback {
    override fun invoke(value: Any?): Any? { state.value = value; return Unit }
}

/** Sends a report: onSubmit(selected code, details) (kind 7). */
class SubmitLambda(private val selected: ValueHolder, private val onSubmit: BinaryCallback, private val details: MutableValue,
                   private val kind: Byte) : () -> Any?, ClickAction {
    override fun invoke(): Any? = onSubmit(selected.value, details.value)
}

/**
 * The country list (kind 6): a spinner while loading with nothing yet, the error, then one
 * checkbox row per country, keyed by keyOf(index, country); a row toggles its code.
 */
class ListLambdas(private val items: List<*>, private val uiState: UiState2, private val selected: Set<*>, private val onToggle: (Any?) -> Any?,
                  private val keyOf: (Any?, Any?) -> Any?, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val list = scope as LazyItems
        if (uiState.loading && items.isEmpty()) list.item("cargando") { ProgressIndicators.circular(null, 0L, 0f, 0L, 0, 0f, it, 0, 63) }
        uiState.error?.let { e -> list.item("error") { StandInKit.text(e, it) } }
        items.forEachIndexed { i, item ->
            val pais = item as Pais
            list.item(keyOf(i, pais)) {
                StandInKit.toggle("checkbox", pais.name, pais.code in selected, ClickOf { onToggle(pais.code) }, it)
            }
        }
        return Unit
    }
}

/** A click action from a Kotlin block. */
class ClickOf(private val block: () -> Any?) : () -> Any?, ClickAction { override fun invoke(): Any? = block() }

/** Field labels drawn as Text: kind 7 the password field, kind 8 the date field. */
class FixedFieldLabel(private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, changed: Any?): Any? {
        StandInKit.text(if (kind.toInt() == 7) "Contrase\u00f1a" else "Fecha de nacimiento", c as ReaderState)
        return Unit
    }
}

/** Text(label) as a field's label (kind 0). */
class FieldLabel(private val label: String?, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, changed: Any?): Any? { StandInKit.text(label, c as ReaderState); return Unit }
}

/** Kind 2: the password field's show/hide icon button; kind 4: the date dialog's "Cancelar". */
class aa(private val state: MutableValue, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, changed: Any?): Any? {
        c as ReaderState
        if (kind.toInt() == 2) {
            val visible = state.value == true
            StandInKit.button(ClickOf { state.value = !visible; Unit }, true, ComposeLambda(0, composableOf {
                StandInKit.icon(if (visible) "Ocultar contrase\u00f1a" else "Mostrar contrase\u00f1a", it)
            }), c)
        } else {
            StandInKit.button(ClickOf { state.value = false; Unit }, true, TextLabel("Cancelar"), c)
        }
        return Unit
    }
}

/** Opens (kind 3) or closes (kind 4) the date picker. */
class id(private val show: MutableValue, private val kind: Byte) : () -> Any?, ClickAction {
    override fun invoke(): Any? { show.value = kind.toInt() == 3; return Unit }
}

/**
 * Kind 13: passes typed text on to onValueChange, cut to maxChars when there is a limit.
 * Kind 17: the date picker state's restore, from the saved selected day.
 */
class j : (Any?) -> Any? {
    private val target: Any?
    private val limit: Int?
    private val kind: Byte

    constructor(onValueChange: (Any?) -> Any?, maxChars: Int?, kind: Byte) { target = onValueChange; limit = maxChars; this.kind = kind }
    constructor(dates: SelectableDates?, locale: java.util.Locale?, kind: Byte) { target = dates; limit = null; this.kind = kind }

    override fun invoke(value: Any?): Any? {
        if (kind.toInt() == 17) return DatePickerState(value as Long?)
        val text = value as String
        return (target as (Any?) -> Any?)(if (limit != null && text.length > limit) text.take(limit) else text)
    }
}

/** The dropdown opens and closes only while the field is enabled (kind 1). */
class DropdownExpandedChange(private val enabled: Boolean, private val expanded: MutableValue, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? { if (enabled) expanded.value = value; return Unit }
}

/** The select field's box: a read-only field that opens its list; a choice sets the value and closes. */
class SuggestionFieldBox(private val supportingText: String?, private val value: String?, private val enabled: Boolean, private val label: String?,
         private val expanded: MutableValue, private val suggestions: java.util.ArrayList<*>, private val onValueChange: (Any?) -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, changed: Any?): Any? {
        c as ReaderState
        OutlinedTextFieldKt.OutlinedTextField(value, StatelessLambdas(6), null, enabled, true, null, FieldLabel(label, 0), null, supportingText != null, null, null, null, true, 1, 1,
            null, null, c, 0, 0, 0)
        StandInKit.button(ClickOf { expanded.value = !(expanded.value == true); Unit }, enabled, TextLabel(label ?: ""), c)
        if (expanded.value == true && enabled) c.within("dialog") {
            for (s in suggestions) StandInKit.button(ClickOf { onValueChange((s as? CategoryOption)?.code ?: s); expanded.value = false; Unit }, true, TextLabel(s.toString()), c)
        }
        return Unit
    }
}

/** The date dialog's "Aceptar": hands the chosen day on as yyyy-MM-dd and closes (kind 4). */
class DateConfirmButton(private val state: DatePickerState, private val onValueChange: (Any?) -> Any?, private val show: MutableValue, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, changed: Any?): Any? {
        StandInKit.button(ClickOf {
            state.selectedDate?.let { onValueChange(it.format(DateFieldComponents.isoDateFormatter)) }
            show.value = false; Unit
        }, true, TextLabel("Aceptar"), c as ReaderState)
        return Unit
    }
}

/** The date dialog's content: the date picker (kind 0). */
class du(private val state: DatePickerState, private val kind: Byte) : (Any?, Any?) -> Any? {
    /** Kind 4 (LoaderCoroutine's unused isolator) holds another merged lambda's source, not a date picker state. */
    constructor(source: Any?, kind: Int) : this(DatePickerState(null), kind.toByte())
    override fun invoke(c: Any?, changed: Any?): Any? { DatePickerParts.picker(state, c as ReaderState); return Unit }
}

/** Restarts of DateFieldComponents' composables, with the arguments they were called with. */
class CountedTextFieldRestart(val value: String, val onValueChange: (Any?) -> Any?, val label: String, val modifier: Modifier?, val supportingText: String?, val trailingText: String?,
         val keyboardType: Int, val imeAction: Int, val enabled: Boolean, val maxLines: Int, val minLines: Int, val maxChars: Int?,
         val showCounter: Boolean, val changed: Int, val changed1: Int, val default: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, p: Any?): Any? = DateFieldComponents.CountedTextField(value, onValueChange, label, modifier, supportingText,
        trailingText, keyboardType, imeAction, enabled, maxLines, minLines, maxChars, showCounter, c as ReaderState, ComposeSupport.updateChangedFlags(changed or 1), ComposeSupport.updateChangedFlags(changed1), default)
}
class DateInputFieldRestart(val value: String, val onValueChange: (Any?) -> Any?, val modifier: Modifier?, val supportingText: String?, val imeAction: Int,
         val changed: Int, val default: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, p: Any?): Any? =
        DateFieldComponents.DateInputField(value, onValueChange, modifier, supportingText, imeAction, c as ReaderState, ComposeSupport.updateChangedFlags(changed or 1), default)
}
class SupportingTextRestart(val supportingText: String?, val trailingText: String?, val count: Pair<*, *>?, val changed: Int, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, p: Any?): Any? =
        DateFieldComponents.SupportingText(supportingText, trailingText, count, c as ReaderState, ComposeSupport.updateChangedFlags(changed or 1))
}
class DatePickerFieldRestart(val value: String, val onValueChange: (Any?) -> Any?, val modifier: Modifier?, val supportingText: String?, val enabled: Boolean, val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, p: Any?): Any? =
        DateFieldComponents.DatePickerField(value, onValueChange, modifier, supportingText, enabled, c as ReaderState, ComposeSupport.updateChangedFlags(changed or 1))
}
class SuggestionTextFieldRestart(val label: String, val value: String, val suggestions: java.util.ArrayList<*>, val onValueChange: (Any?) -> Any?, val enabled: Boolean,
         val supportingText: String?, val changed: Int, val default: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, p: Any?): Any? = DateFieldComponents.SuggestionTextField(label, value, suggestions, onValueChange, enabled,
        supportingText, c as ReaderState, ComposeSupport.updateChangedFlags(changed or 1), default)
}
