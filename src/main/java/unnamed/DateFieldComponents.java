/*
 * Builds Compose form fields and the row of messages shown under them. The four fields are a text
 * field drawn with PasswordVisualTransformation until its remembered textVisible flag is true, a
 * read-only date field whose clickable overlay opens a date picker dialog, a text field with an
 * optional used/limit counter, and a field inside an exposed dropdown box that receives a
 * suggestion list. Each entry point folds its arguments into $dirty words with three bits per
 * parameter, and runs its body only when $composer.N returns true; otherwise it calls $composer.Q.
 * The first three fields emit a full-width column holding an outlined text field and then call
 * SupportingText for the message row. Every function, including SupportingText's early return,
 * ends by storing a Restart object built from its resolved arguments in the restart scope.
 */
package unnamed;

import android.content.res.Configuration;
import androidx.compose.runtime.CompositionLocalMap;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Has only static members, the two shared date formatters and the composable functions, and being
 * abstract it cannot be instantiated itself.
 */
public abstract class DateFieldComponents {
    /**
     * DatePickerField parses the stored value with this formatter, so the value must be
     * dash-separated year-month-day text; any other text is shown as an empty field.
     */
    public static final DateTimeFormatter isoDateFormatter = DateTimeFormatter.ISO_LOCAL_DATE;
    /**
     * Used only to format what the user sees, as day/month/four-digit year; it never parses, so
     * value keeps its ISO form.
     */
    public static final DateTimeFormatter displayDateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /**
     * $default has one bit per omitted parameter: 8 for modifier, 0x10 for supportingText and 0x20
     * for imeAction. Omitted values become EmptyModifier, null and 7 inside the body.
     */
    public static final void DateInputField(String value, Function1 onValueChange, Modifier modifier, String supportingText, int imeAction, ReaderState $composer, int $changed, int $default) {
        $composer.W(1308651376);
        // value's result goes in the 0xe slot as 4 or 2 and onValueChange's in the 0x70 slot as 32
        // or 16, each OR'd with whatever $changed already holds.
        int $dirty = ($composer.f(value) ? 4 : 2) | $changed | ($composer.h(onValueChange) ? 32 : 16);
        int modifierDefault = $default & 8;
        Modifier modifier2 = modifier;
        // An omitted modifier sets 0xc00, which includes bit 10, the bit the mask below tests,
        // just as choosing 1024 would; otherwise the slot gets 2048 or 1024 unless $changed
        // already fills it.
        if (modifierDefault != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty |= $composer.f(modifier) ? 2048 : 1024;
        }
        int supportingTextDefault = $default & 0x10;
        int $dirty2;
        String supportingText2 = supportingText;
        if (supportingTextDefault != 0) {
            $dirty2 = $dirty | 0x6000;
        } else {
            $dirty2 = $dirty | ($composer.f(supportingText) ? 16384 : 8192);
        }
        int imeActionDefault = $default & 0x20;
        if (imeActionDefault != 0) {
            $dirty2 |= 0x30000;
        } else if ((0x30000 & $changed) == 0) {
            $dirty2 |= $composer.d(imeAction) ? 131072 : 65536;
        }
        int imeAction2 = imeAction;
        // 0x12493 keeps bit 0 and bits 1, 4, 7, 10, 13 and 16, and 74898 is 0x12492, so N gets
        // false only when bit 0 is clear and every slot shows its lower marker: value 2,
        // onValueChange 16, modifier 1024 or 0xc00, supportingText 8192 or 0x6000, imeAction 65536
        // or 0x30000.
        if ($composer.N($dirty2 & 1, ($dirty2 & 0x12493) != 74898)) {
            if (modifierDefault != 0) {
                modifier2 = EmptyModifier.INSTANCE;
            }
            if (supportingTextDefault != 0) {
                supportingText2 = null;
            }
            if (imeActionDefault != 0) {
                // The default IME action is 7, the same number as the Password keyboard type passed first to KeyboardOptions below.
                imeAction2 = 7;
            }
            // When K returns Slots.empty, a value built from Boolean.FALSE is handed to f0; later
            // passes get a non-empty object and reuse it, so textVisible starts false and is not
            // reset by recomposition.
            Object object = $composer.K();
            if (object == Slots.empty) {
                object = nk1.t(Boolean.FALSE);
                $composer.f0(object);
            }
            // Whether the entered text is shown in plain form
            MutableValue textVisible = (MutableValue) object;
            FillElement fillWidth = SizeModifiers.fillMaxWidth;
            // The caller's modifier comes first in the chain and fillMaxWidth after it; the field
            // itself gets a separate fill-width modifier below.
            Modifier columnModifier = modifier2.then(fillWidth);
            ColumnPolicy columnMeasurePolicy = ColumnLayout.measurePolicy(o24.top, Alignment.start, $composer, 0);
            int compositeKeyHash = Long.hashCode($composer.T);
            CompositionLocalMap density = $composer.l();
            Modifier materialized = ModifierMaterializer.materializeModifier($composer, columnModifier);
            NodeOps.shared.getClass();
            // The column node is emitted by hand: key hash, composition locals and materialized
            // modifier are gathered before Y, a node is built from LayoutNode.Constructor when
            // $composer.S is true or i0 is called otherwise, then measure policy, locals, key hash
            // and modifier are set in that order.
            $composer.Y();
            if ($composer.S) {
                $composer.k(LayoutNode.Constructor);
            } else {
                $composer.i0();
            }
            NodeUpdater.set(NodeSetters.setMeasurePolicy, $composer, columnMeasurePolicy);
            NodeUpdater.set(NodeSetters.setLocals, $composer, density);
            NodeUpdater.set(NodeSetters.setKeyHash, $composer, Integer.valueOf(compositeKeyHash));
            NodeUpdater.applyKeyHash($composer);
            NodeUpdater.set(NodeSetters.setModifier, $composer, materialized);
            Modifier baseModifier = SizeModifiers.sizeIn(fillWidth, 0.0F, 48.0F, 1);
            // Any non-null supportingText, even an empty string, puts the field in its error
            // state, and SupportingText then draws it in the error color.
            boolean isError = supportingText2 != null;
            // All three outlined fields use the same 14-unit rounded shape and the same 48-unit
            // sizeIn on a fill-width base.
            RoundedShape shape = RoundedShapes.rounded(14.0F);
            TextAppearance textStyle = ((Typography) $composer.j(TypographyLocals.local)).bodyLarge;
            // A new PasswordVisualTransformation is built on every composition while the text is hidden. jy3.b is used only
            // once textVisible is true.
            VisualTransformation visualTransformation = ((Boolean) textVisible.getValue()).booleanValue() ? jy3.b : new PasswordVisualTransformation();
            KeyboardOptions keyboardOptions = new KeyboardOptions(7, imeAction2, 115);
            long accentColor = AppPalette.primary;
            long borderColor = AppPalette.outline;
            long errorColor = AppPalette.error;
            long textColor = AppPalette.text;
            // Colors come from AppPalette: text for the first two positions, primary for the
            // accent ones, outline for the border and error for the error one, plus colorScheme
            // field q; the 0L positions are the ones DatePickerField fills with its own colors.
            TextFieldColors colors = OutlinedTextFieldDefaults.colors(textColor, textColor, 0L, accentColor, accentColor, borderColor, 0L, errorColor, 0L, accentColor,
                    MaterialTheme.colorScheme($composer).q, 0L, 0L, $composer, 2122295036);
            // The label and trailing lambdas are remembered under fixed keys. Besides the
            // visualTransformation choice, textVisible goes only to the aa lambda. $dirty2 & 0xe
            // and $dirty2 & 0x70 forward the value and onValueChange slots unchanged.
            OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, baseModifier, false, false, textStyle, ComposableLambdas.rememberLambda(-1399040288, new FixedFieldLabel((byte) 7), $composer),
                    ComposableLambdas.rememberLambda(745691811, new aa(textVisible, (byte) 2), $composer), isError, visualTransformation, keyboardOptions,
                    null, true, 0, 0, shape, colors, $composer,
                    $dirty2 & 0xe | 0x30180000 | $dirty2 & 0x70, 12582912, 1908120);
            // Shifting by 12 moves the supportingText slot (8192 or 16384) to 2 or 4,
            // SupportingText's first slot. 0x1b0 fills the trailingText and characterCount slots,
            // so SupportingText skips its own checks on those two null arguments.
            SupportingText(supportingText2, null, null, $composer, $dirty2 >> 12 & 0xe | 0x1b0);
            $composer.p(true);
        } else {
            $composer.Q();
        }
        // Runs after both branches. The restart object captures the resolved modifier2,
        // supportingText2 and imeAction2 together with the original $changed and $default.
        RestartScope scope = $composer.r();
        if (scope != null) {
            scope.block = new DateInputFieldRestart(value, onValueChange, modifier2, supportingText2, imeAction2, $changed, $default);
        }
    }

    /**
     * Shows an ISO date string in a read-only outlined field formatted as day/month/year, under a
     * clickable overlay that opens a date picker dialog. There is no $default word, so every
     * argument must be supplied.
     */
    public static final void DatePickerField(String value, Function1 onValueChange, Modifier modifier, String supportingText, boolean enabled, ReaderState $composer, int $changed) {
        $composer.W(778977255);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(value) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // The modifier slot is forced to 0xc00 without checking modifier, and so is 0x30000 for
        // the next slot. enabled takes 1048576 or 524288 in the 0x380000 slot.
        int $dirty1 = (($changed & 0x30) == 0 ? $dirty | ($composer.h(onValueChange) ? 32 : 16) : $dirty) | 0xc00;
        int $dirty2 = (($changed & 0x6000) == 0 ? $dirty1 | ($composer.f(supportingText) ? 16384 : 8192) : $dirty1)
                | 0x30000 | ($composer.g(enabled) ? 1048576 : 524288);
        Modifier modifier2;
        // 0x92493 adds bit 19 to the usual low-bit mask, and 599186 is 0x92492, so N gets false
        // only when bit 0 is clear and value, onValueChange, supportingText and enabled all show
        // their lower markers; the forced 0xc00 and 0x30000 always satisfy bits 10 and 16.
        if ($composer.N($dirty2 & 1, ($dirty2 & 0x92493) != 599186)) {
            Object object = $composer.K();
            jy3 emptyMarker = Slots.empty;
            if (object == emptyMarker) {
                object = nk1.t(Boolean.FALSE);
                $composer.f0(object);
            }
            MutableValue showDatePicker = (MutableValue) object;
            // A value slot holding 4 forces a fresh parse. Otherwise the remembered LocalDate from
            // an earlier pass is reused, so value is parsed only on first composition or when its
            // slot holds 4.
            boolean valueChanged = ($dirty2 & 0xe) == 4;
            Object object2 = $composer.K();
            if (valueChanged || object2 == emptyMarker) {
                Object parsed;
                // Any Throwable from parsing, such as text not in year-month-day form or a null
                // value, becomes a Result failure and then a null date, so a bad value does not
                // throw out of composition.
                try {
                    parsed = LocalDate.parse(value, isoDateFormatter);
                } catch (Throwable th) {
                    parsed = ResultKt.createFailure(th);
                }
                object2 = (LocalDate) (parsed instanceof Result.Failure ? null : parsed);
                $composer.f0(object2);
            }
            LocalDate dateObject = (LocalDate) object2;
            // A null date gives an empty display string, so an unparseable value shows a blank
            // field rather than the raw text.
            String str = dateObject != null ? dateObject.format(displayDateFormatter) : null;
            String displayValue = str == null ? "" : str;
            long borderColor;
            // Disabled wins over error. A disabled field with supportingText still gets the
            // disabled border, not AppPalette.error.
            if (!enabled) {
                $composer.V(1272855820);
                borderColor = MaterialTheme.colorScheme($composer).s;
                $composer.p(false);
            } else if (supportingText != null) {
                $composer.V(1272856817);
                $composer.p(false);
                borderColor = AppPalette.error;
            } else {
                $composer.V(1272857682);
                $composer.p(false);
                borderColor = AppPalette.outline;
            }
            long textColor;
            if (enabled) {
                $composer.V(1272859372);
                $composer.p(false);
                textColor = AppPalette.text;
            } else {
                $composer.V(1272859921);
                textColor = MaterialTheme.colorScheme($composer).q;
                $composer.p(false);
            }
            // The label turns to the error color only when the field is enabled and has
            // supportingText; a disabled field keeps colorScheme q even when there is a message.
            long labelColor;
            if (enabled && supportingText != null) {
                $composer.V(1272862033);
                $composer.p(false);
                labelColor = AppPalette.error;
            } else {
                $composer.V(1272862737);
                labelColor = MaterialTheme.colorScheme($composer).q;
                $composer.p(false);
            }
            // The same fill-width element is the modifier of the column and of the box, and is the
            // base of the field's size constraint.
            FillElement columnModifier = SizeModifiers.fillMaxWidth;
            ColumnPolicy columnMeasurePolicy = ColumnLayout.measurePolicy(o24.top, Alignment.start, $composer, 0);
            int compositeKeyHash = Long.hashCode($composer.T);
            CompositionLocalMap density = $composer.l();
            Modifier materialized = ModifierMaterializer.materializeModifier($composer, columnModifier);
            NodeOps.shared.getClass();
            $composer.Y();
            boolean inserting = $composer.S;
            NodeFactory nodeFactory = LayoutNode.Constructor;
            if (inserting) {
                $composer.k(nodeFactory);
            } else {
                $composer.i0();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, $composer, columnMeasurePolicy);
            NodeSetter setLocalMap = NodeSetters.setLocals;
            NodeUpdater.set(setLocalMap, $composer, density);
            NodeSetter setCompositeKeyHash = NodeSetters.setKeyHash;
            NodeUpdater.set(setCompositeKeyHash, $composer, Integer.valueOf(compositeKeyHash));
            NodeUpdater.applyKeyHash($composer);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(setModifier, $composer, materialized);
            // Box that stacks the read-only field under a clickable overlay
            LayoutPolicy box = Boxes.boxPolicy(Alignment.topStart, false);
            // The box node repeats the column's emit steps, but sets the key hash through
            // KeyHashes.setKeyHash instead of separate set and applyKeyHash calls.
            int compositeKeyHash2 = Long.hashCode($composer.T);
            CompositionLocalMap density2 = $composer.l();
            Modifier materialized2 = ModifierMaterializer.materializeModifier($composer, columnModifier);
            $composer.Y();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.i0();
            }
            NodeUpdater.set(setMeasurePolicy, $composer, box);
            NodeUpdater.set(setLocalMap, $composer, density2);
            KeyHashes.setKeyHash(compositeKeyHash2, $composer, setCompositeKeyHash, $composer);
            NodeUpdater.set(setModifier, $composer, materialized2);
            Modifier baseModifier = SizeModifiers.sizeIn(columnModifier, 0.0F, 48.0F, 1);
            boolean isError = supportingText != null;
            RoundedShape shape = RoundedShapes.rounded(14.0F);
            TextAppearance textStyle = ((Typography) $composer.j(TypographyLocals.local)).bodyLarge;
            long secondaryColor = MaterialTheme.colorScheme($composer).q;
            // textColor, borderColor and labelColor fill exactly the positions that DateInputField
            // passes as 0L (third, seventh, ninth and twelfth), and secondaryColor the last one.
            // The rest are 0L here.
            TextFieldColors colors = OutlinedTextFieldDefaults.colors(0L, 0L, textColor, 0L, 0L, 0L, borderColor, 0L, textColor, 0L, 0L, labelColor, secondaryColor,
                    $composer, 1574952955);
            Object object3 = $composer.K();
            if (object3 == emptyMarker) {
                object3 = new StatelessLambdas((byte) 6);
                $composer.f0(object3);
            }
            // The field shows displayValue and gets a remembered StatelessLambdas callback instead of
            // onValueChange. The caller's callback reaches only DateConfirmButton in the confirm button, so a
            // new value can only come through the picker.
            OutlinedTextFieldKt.OutlinedTextField(displayValue, (Function1) object3, baseModifier, false, true, textStyle, ComposableLambdas.rememberLambda(-574106735, new FixedFieldLabel((byte) 8), $composer),
                    DateFieldIcons.calendar, isError, null, null, null, true, 0, 0, shape, colors, $composer, 806906928, 12582912, 1957248);
            // The overlay is a spacer placed in the box through BoxChildDataElement and tagged
            // "campoFecha" for tests. Its modifier comes from kr3.clickable with enabled, the
            // label "Elegir fecha", Role(0) and the remembered callback built from showDatePicker.
            Modifier clickTarget = TestTags.testTag(new BoxChildDataElement(Alignment.center, true), "campoFecha");
            Role role = new Role(0);
            Object object4 = $composer.K();
            if (object4 == emptyMarker) {
                object4 = new id(showDatePicker, (byte) 3);
                $composer.f0(object4);
            }
            FoundationLayouts.spacer($composer, kr3.clickable(clickTarget, enabled, "Elegir fecha", role, (Function0) object4, 8));
            $composer.p(true);
            // Gets the supportingText slot shifted down by 12 plus 0x1b0, as in DateInputField, so
            // only the message is checked.
            SupportingText(supportingText, null, null, $composer, $dirty2 >> 12 & 0xe | 0x1b0);
            $composer.p(true);
            // The dialog is composed only while showDatePicker is true. That flag starts false
            // and, besides this check, goes only to the overlay click callback, the dismiss
            // callback and the two dialog button lambdas.
            if (((Boolean) showDatePicker.getValue()).booleanValue()) {
                $composer.V(806193003);
                // With no parsed date the picker starts on today's date in the system zone. Either
                // date becomes epoch milliseconds at UTC midnight; the day after the epoch, for
                // example, gives 86,400,000.
                Long initialMillis = (dateObject == null ? LocalDate.now() : dateObject).atStartOfDay(ZoneOffset.UTC)
                        .toInstant().toEpochMilli();
                SelectableDates selectableDates = new SelectableDates();
                kg2 displayMode = DatePickerParts.a;
                IntRange yearRange = DatePickerDefaults.yearRange;
                $composer.V(2088426481);
                // The first locale of the current Configuration is one of the inputs that decide
                // whether the state factory below is rebuilt.
                Locale currentLocale = ((Configuration) $composer.j(LocalConfiguration.key)).getLocales().get(0);
                $composer.p(false);
                Object[] inputs = new Object[0];
                Saver saver = nk1.r(new o20((byte) 13), new j(selectableDates, currentLocale, (byte) 17));
                // initialMillis is checked twice because it fills both of the first two DatePickerStateFactory
                // arguments. If any input differs, a new state factory is remembered.
                boolean invalid = $composer.f(initialMillis) | $composer.f(initialMillis) | $composer.h(yearRange)
                        | $composer.d(0) | $composer.f(selectableDates) | $composer.h(currentLocale);
                Object object5 = $composer.K();
                if (invalid || object5 == emptyMarker) {
                    DatePickerStateFactory stateFactory = new DatePickerStateFactory(initialMillis, initialMillis, yearRange, selectableDates, currentLocale, (byte) 2);
                    $composer.f0(stateFactory);
                    object5 = stateFactory;
                }
                DatePickerState datePickerState = (DatePickerState) hn1.B(inputs, saver, (Function0) object5, $composer, 0);
                // selectableDates is written into the obtained state on every pass while the
                // dialog is shown, not only when the factory is first remembered.
                datePickerState.selectableDates.setValue(selectableDates);
                Object object6 = $composer.K();
                if (object6 == emptyMarker) {
                    object6 = new id(showDatePicker, (byte) 4);
                    $composer.f0(object6);
                }
                Function0 onDismiss = (Function0) object6;
                ComposeLambda confirmButton = ComposableLambdas.rememberLambda(-482976102, new DateConfirmButton(datePickerState, onValueChange, showDatePicker, (byte) 4), $composer);
                ComposeLambda dismissButton = ComposableLambdas.rememberLambda(-1851436712, new aa(showDatePicker, (byte) 4), $composer);
                DatePickerDefaults pickerDefaults = DatePickerDefaults.instance;
                // The dialog colors take AppPalette.background as the first argument, and the
                // content lambda receives only datePickerState.
                DatePickerDialogs.datePickerDialog(onDismiss, confirmButton, null, dismissButton, null, DatePickerDefaults.colors(AppPalette.background, 0L, 0L, 0L, 0L, $composer, 33554430), null,
                        ComposableLambdas.rememberLambda(160773795, new du(datePickerState, (byte) 0), $composer), $composer, 100666422);
                $composer.p(false);
            } else {
                $composer.V(807961243);
                $composer.p(false);
            }
            modifier2 = EmptyModifier.INSTANCE;
        } else {
            $composer.Q();
            modifier2 = modifier;
        }
        RestartScope scope = $composer.r();
        if (scope != null) {
            scope.block = new DatePickerFieldRestart(value, onValueChange, modifier2, supportingText, enabled, $changed);
        }
    }

    /**
     * An outlined field with a label, an optional hint and an optional used/limit counter below
     * it. $changed covers the ten slots from value to maxLines and $changed1 the last three
     * (minLines, maxChars, showCounter), since thirteen three-bit slots do not fit one int.
     * $default bits 8 through 0x1000 mark the ten parameters from modifier on.
     */
    public static final void CountedTextField(String value, Function1 onValueChange, String label, Modifier modifier, String supportingText, String trailingText, int keyboardType, int imeAction, boolean enabled, int maxLines, int minLines, Integer maxChars, boolean showCounter, ReaderState $composer, int $changed, int $changed1, int $default) {
        $composer.W(1712014115);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(value) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.h(onValueChange) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.f(label) ? 256 : 128;
        }
        int modifierDefault = $default & 8;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty |= $composer.f(modifier) ? 2048 : 1024;
        }
        int supportingTextDefault = $default & 0x10;
        String supportingText2 = supportingText;
        if (supportingTextDefault != 0) {
            $dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            $dirty |= $composer.f(supportingText) ? 16384 : 8192;
        }
        int trailingTextDefault = $default & 0x20;
        if (trailingTextDefault != 0) {
            $dirty |= 0x30000;
        } else if (($changed & 0x30000) == 0) {
            $dirty |= $composer.f(trailingText) ? 131072 : 65536;
        }
        int keyboardTypeDefault = $default & 0x40;
        if (keyboardTypeDefault != 0) {
            $dirty |= 0x180000;
        } else if (($changed & 0x180000) == 0) {
            $dirty |= $composer.d(keyboardType) ? 1048576 : 524288;
        }
        int imeActionDefault = $default & 0x80;
        if (imeActionDefault != 0) {
            $dirty |= 0xc00000;
        } else if (($changed & 0xc00000) == 0) {
            $dirty |= $composer.d(imeAction) ? 8388608 : 4194304;
        }
        int enabledDefault = $default & 0x100;
        if (enabledDefault != 0) {
            $dirty |= 0x6000000;
        } else if (($changed & 0x6000000) == 0) {
            $dirty |= $composer.g(enabled) ? 67108864 : 33554432;
        }
        int maxLinesDefault = $default & 0x200;
        if (maxLinesDefault != 0) {
            $dirty |= 0x30000000;
        } else if (($changed & 0x30000000) == 0) {
            $dirty |= $composer.d(maxLines) ? 536870912 : 268435456;
        }
        int $dirty1;
        if (($changed1 & 6) == 0) {
            // minLines's slot is 4 only when it is not defaulted and d returns true; a defaulted
            // minLines always gets 2.
            $dirty1 = $changed1 | (($default & 0x400) == 0 && $composer.d(minLines) ? 4 : 2);
        } else {
            $dirty1 = $changed1;
        }
        int maxCharsDefault = $default & 0x800;
        if (maxCharsDefault != 0) {
            $dirty1 |= 0x30;
        } else if (($changed1 & 0x30) == 0) {
            $dirty1 |= $composer.f(maxChars) ? 32 : 16;
        }
        int showCounterDefault = $default & 0x1000;
        if (showCounterDefault != 0) {
            $dirty1 |= 0x180;
        } else if (($changed1 & 0x180) == 0) {
            $dirty1 |= $composer.g(showCounter) ? 256 : 128;
        }
        Integer maxChars2;
        String trailingText2;
        // 306783378 is 0x12492492, the low bits of all ten $dirty slots without bit 0, and 146 is
        // 0x92 for the three $dirty1 slots. N gets false only when bit 0 is clear in both words
        // and every slot shows its lower marker.
        if ($composer.N($dirty & 1, ($dirty & 0x12492493) != 306783378 || ($dirty1 & 0x93) != 146)) {
            $composer.S();
            // Bit 0 of $changed set while $composer.x() is false keeps the incoming values as
            // given and skips every default below. Only the minLines slot is still cleared.
            if (($changed & 1) != 0 && !$composer.x()) {
                $composer.Q();
                trailingText2 = trailingText;
                maxChars2 = maxChars;
                if (($default & 0x400) != 0) {
                    $dirty1 &= ~0xe;
                }
            } else {
                // Omitted modifier, supportingText and trailingText become EmptyModifier, null and
                // null. These resolved values, not the raw arguments, go to the restart object at
                // the end.
                if (modifierDefault != 0) {
                    modifier2 = EmptyModifier.INSTANCE;
                }
                if (supportingTextDefault != 0) {
                    supportingText2 = null;
                }
                trailingText2 = trailingTextDefault != 0 ? null : trailingText;
                if (keyboardTypeDefault != 0) {
                    keyboardType = 1;
                }
                // Defaults: keyboard type 1, IME action 6, enabled, and maxLines 1.
                imeAction = imeActionDefault != 0 ? 6 : imeAction;
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (maxLinesDefault != 0) {
                    maxLines = 1;
                }
                if (($default & 0x400) != 0) {
                    $dirty1 &= ~0xe;
                    // This must run after maxLines's own default. When both are defaulted,
                    // minLines becomes 1. Its slot is cleared because the value no
                    // longer comes from the caller.
                    minLines = maxLines;
                }
                // maxChars defaults to null, which leaves characterCount null below. showCounter
                // defaults to true, so a caller that passes only maxChars gets a counter.
                maxChars2 = maxCharsDefault != 0 ? null : maxChars;
                if (showCounterDefault != 0) {
                    showCounter = true;
                }
            }
            $composer.q();
            FillElement fillWidth = SizeModifiers.fillMaxWidth;
            Modifier columnModifier = modifier2.then(fillWidth);
            ColumnPolicy columnMeasurePolicy = ColumnLayout.measurePolicy(o24.top, Alignment.start, $composer, 0);
            int compositeKeyHash = Long.hashCode($composer.T);
            CompositionLocalMap density = $composer.l();
            Modifier materialized = ModifierMaterializer.materializeModifier($composer, columnModifier);
            NodeOps.shared.getClass();
            $composer.Y();
            if ($composer.S) {
                $composer.k(LayoutNode.Constructor);
            } else {
                $composer.i0();
            }
            NodeUpdater.set(NodeSetters.setMeasurePolicy, $composer, columnMeasurePolicy);
            NodeUpdater.set(NodeSetters.setLocals, $composer, density);
            NodeUpdater.set(NodeSetters.setKeyHash, $composer, Integer.valueOf(compositeKeyHash));
            NodeUpdater.applyKeyHash($composer);
            NodeUpdater.set(NodeSetters.setModifier, $composer, materialized);
            // The caller's modifier is applied to the column, not to the field, which gets its own
            // fill-width size constraint.
            Modifier inputFieldModifier = SizeModifiers.sizeIn(fillWidth, 0.0F, 48.0F, 1);
            boolean isError = supportingText2 != null;
            // maxLines 1 makes the field single-line. Any other value is passed on unchanged as
            // the line count, so lines always equals maxLines.
            boolean singleLine = maxLines == 1;
            int lines = maxLines == 1 ? 1 : maxLines;
            RoundedShape shape = RoundedShapes.rounded(14.0F);
            TextAppearance textStyle = ((Typography) $composer.j(TypographyLocals.local)).bodyLarge;
            // keyboardType and imeAction are passed to KeyboardOptions together with 115, in the positions
            // DateInputField fills with 7 (Password) and its IME action.
            KeyboardOptions keyboardOptions = new KeyboardOptions(keyboardType, imeAction, 115);
            long accentColor = AppPalette.primary;
            long borderColor = AppPalette.outline;
            long errorColor = AppPalette.error;
            long textColor = AppPalette.text;
            TextFieldColors colors = OutlinedTextFieldDefaults.colors(textColor, textColor, 0L, accentColor, accentColor, borderColor, 0L, errorColor, 0L, accentColor,
                    MaterialTheme.colorScheme($composer).q, 0L, 0L, $composer, 2122295036);
            // The wrapper is rebuilt when maxChars's slot in $dirty1 or onValueChange's slot in
            // $dirty holds 32; both slots use mask 0x70 in their word.
            boolean callbackChanged = ($dirty1 & 0x70) == 32 | ($dirty & 0x70) == 32;
            Object object = $composer.K();
            if (callbackChanged || object == Slots.empty) {
                // The field gets this remembered object, built from onValueChange and maxChars2,
                // in place of onValueChange itself.
                object = new j(onValueChange, maxChars2, (byte) 13);
                $composer.f0(object);
            }
            // $dirty & 0xe forwards value's slot. $dirty >> 15 & 0x1c00 moves the enabled slot
            // from bits 25-27 to 0x1c00, and $dirty1 << 27 & 0x70000000 moves minLines's slot from
            // bits 1-3 to bits 28-30.
            OutlinedTextFieldKt.OutlinedTextField(value, (Function1) object, inputFieldModifier, enabled, false, textStyle, ComposableLambdas.rememberLambda(-1357703757, new FieldLabel(label, (byte) 0), $composer),
                    null, isError, null, keyboardOptions, null, singleLine, lines, minLines, shape, colors, $composer,
                    $dirty & 0xe | 0x180000 | $dirty >> 15 & 0x1c00, $dirty1 << 27 & 0x70000000, 1138576);
            Pair characterCount;
            // The counter pair exists only when maxChars2 is non-null and showCounter is true. For
            // example, value "abc" with maxChars 10 gives (3, 10), shown as 3/10; value.length()
            // counts UTF-16 code units.
            if (maxChars2 != null) {
                Number limit;
                if (showCounter) {
                    limit = maxChars2;
                } else {
                    limit = null;
                }
                if (limit != null) {
                    int intValue = limit.intValue();
                    characterCount = new Pair(Integer.valueOf(value.length()), Integer.valueOf(intValue));
                } else {
                    characterCount = null;
                }
            } else {
                characterCount = null;
            }
            // ">> 12 & 0x7e" carries the supportingText and trailingText slots over.
            // characterCount's slot stays 0 because a new Pair is built on every pass.
            SupportingText(supportingText2, trailingText2, characterCount, $composer, $dirty >> 12 & 0x7e);
            $composer.p(true);
        } else {
            $composer.Q();
            trailingText2 = trailingText;
            maxChars2 = maxChars;
        }
        // The restart object gets the resolved trailingText2 and maxChars2, and the possibly
        // defaulted keyboardType, imeAction, enabled, maxLines, minLines and showCounter, along
        // with both changed words and $default.
        RestartScope scope = $composer.r();
        if (scope != null) {
            scope.block = new CountedTextFieldRestart(value, onValueChange, label, modifier2, supportingText2, trailingText2, keyboardType, imeAction, enabled,
                    maxLines, minLines, maxChars2, showCounter, $changed, $changed1, $default);
        }
    }

    /**
     * A field whose remembered expanded flag drives o24.exposedDropdownMenuBox. The content lambda
     * receives label, value, enabled, supportingText2, suggestions and onValueChange. The message
     * under it is drawn here with a Text, not through SupportingText, so there is no trailing text
     * or counter.
     */
    public static final void SuggestionTextField(String label, String value, ArrayList suggestions, Function1 onValueChange, boolean enabled, String supportingText, ReaderState $composer, int $changed, int $default) {
        $composer.W(-761085985);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(label) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.f(value) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            // Bit 0x200 of $changed picks which composer check suggestions gets: f when the bit is
            // clear, h when it is set.
            $dirty |= (($changed & 0x200) == 0 ? $composer.f(suggestions) : $composer.h(suggestions)) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.h(onValueChange) ? 2048 : 1024;
        }
        int enabledDefault = $default & 0x10;
        if (enabledDefault != 0) {
            $dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            $dirty |= $composer.g(enabled) ? 16384 : 8192;
        }
        // 0x30000 is set in every case. An omitted supportingText sets 0x1b0000, which is that
        // plus its own 0x180000 slot.
        int $dirty2 = 0x30000 | $dirty;
        int supportingTextDefault = $default & 0x40;
        String supportingText2 = supportingText;
        if (supportingTextDefault != 0) {
            $dirty2 = 0x1b0000 | $dirty;
        } else if ((0x180000 & $changed) == 0) {
            $dirty2 |= $composer.f(supportingText) ? 1048576 : 524288;
        }
        // 0x92493 against 599186 (0x92492) means N gets false only when bit 0 is clear and all
        // seven slots show their lower marker; the forced 0x30000 always provides bit 16.
        if ($composer.N($dirty2 & 1, (0x92493 & $dirty2) != 599186)) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (supportingTextDefault != 0) {
                supportingText2 = null;
            }
            Object object = $composer.K();
            jy3 emptyMarker = Slots.empty;
            if (object == emptyMarker) {
                object = nk1.t(Boolean.FALSE);
                $composer.f0(object);
            }
            MutableValue expanded = (MutableValue) object;
            ColumnPolicy columnMeasurePolicy = ColumnLayout.measurePolicy(o24.top, Alignment.start, $composer, 0);
            int compositeKeyHash = Long.hashCode($composer.T);
            CompositionLocalMap density = $composer.l();
            EmptyModifier baseModifier = EmptyModifier.INSTANCE;
            Modifier materialized = ModifierMaterializer.materializeModifier($composer, baseModifier);
            NodeOps.shared.getClass();
            $composer.Y();
            if ($composer.S) {
                $composer.k(LayoutNode.Constructor);
            } else {
                $composer.i0();
            }
            NodeUpdater.set(NodeSetters.setMeasurePolicy, $composer, columnMeasurePolicy);
            NodeUpdater.set(NodeSetters.setLocals, $composer, density);
            NodeUpdater.set(NodeSetters.setKeyHash, $composer, Integer.valueOf(compositeKeyHash));
            NodeUpdater.applyKeyHash($composer);
            NodeUpdater.set(NodeSetters.setModifier, $composer, materialized);
            // When enabled is false the box gets false even if the stored flag is still true, so a
            // disabled field is never passed an expanded state.
            boolean menuExpanded = ((Boolean) expanded.getValue()).booleanValue() && enabled;
            // 16384 in the enabled slot rebuilds DropdownExpandedChange, so the callback never keeps an old enabled
            // value.
            boolean enabledChanged = (0xe000 & $dirty2) == 16384;
            Object object1 = $composer.K();
            if (enabledChanged || object1 == emptyMarker) {
                object1 = new DropdownExpandedChange(enabled, expanded, (byte) 1);
                $composer.f0(object1);
            }
            // The same expanded object goes to DropdownExpandedChange and to the content lambda,
            // so both work on one flag.
            o24.exposedDropdownMenuBox(menuExpanded, (Function1) object1, null,
                    ComposableLambdas.rememberLambda(56756331, new SuggestionFieldBox(supportingText2, value, enabled, label, expanded, suggestions, onValueChange), $composer),
                    $composer, 3072);
            // The message is drawn only for a non-null supportingText2, in bodySmall with
            // AppPalette.error, below the dropdown box in the column.
            String message = supportingText2;
            if (message != null) {
                $composer.V(1547753250);
                TextAppearance textStyle = ((Typography) $composer.j(TypographyLocals.local)).bodySmall;
                long textColor;
                if (supportingText2 != null) {
                    $composer.V(-88615681);
                    $composer.p(false);
                    textColor = AppPalette.error;
                } else {
                    $composer.V(-88614977);
                    textColor = MaterialTheme.colorScheme($composer).q;
                    $composer.p(false);
                }
                TextViews.text(message, rh1.padding(baseModifier, 16.0F, 4.0F, 0.0F, 0.0F, 12), textColor, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, textStyle, $composer, 0, 0, 131064);
                $composer.p(false);
            } else {
                $composer.V(1548019757);
                $composer.p(false);
            }
            $composer.p(true);
        } else {
            $composer.Q();
        }
        RestartScope scope = $composer.r();
        if (scope != null) {
            scope.block = new SuggestionTextFieldRestart(label, value, suggestions, onValueChange, enabled, supportingText2, $changed, $default);
        }
    }

    /**
     * Draws the row under a field: a weighted hint text, then a used/limit counter when
     * characterCount is given. With all three arguments null it emits nothing.
     */
    public static final void SupportingText(String supportingText, String trailingText, Pair characterCount, ReaderState $composer, int $changed) {
        $composer.W(1811713919);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(supportingText) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.f(trailingText) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.f(characterCount) ? 256 : 128;
        }
        RestartScope scope;
        if ($composer.N($dirty & 1, ($dirty & 0x93) != 146)) {
            // Nothing to show below the field
            if (supportingText == null && trailingText == null && characterCount == null) {
                // The early return must register its own restart object, here tagged 0, because
                // returning skips the registration at the end.
                scope = $composer.r();
                if (scope != null) {
                    scope.block = new SupportingTextRestart(supportingText, trailingText, characterCount, $changed, (byte) 0);
                }
                return;
            }
            Modifier modifier = rh1.padding(SizeModifiers.fillMaxWidth, 16.0F, 4.0F, 16.0F, 0.0F, 8);
            RowPolicy rowMeasurePolicy = RowLayout.measurePolicy(o24.start, Alignment.top, $composer, 0);
            int compositeKeyHash = Long.hashCode($composer.T);
            CompositionLocalMap density = $composer.l();
            Modifier materialized = ModifierMaterializer.materializeModifier($composer, modifier);
            NodeOps.shared.getClass();
            $composer.Y();
            if ($composer.S) {
                $composer.k(LayoutNode.Constructor);
            } else {
                $composer.i0();
            }
            NodeUpdater.set(NodeSetters.setMeasurePolicy, $composer, rowMeasurePolicy);
            NodeUpdater.set(NodeSetters.setLocals, $composer, density);
            NodeUpdater.set(NodeSetters.setKeyHash, $composer, Integer.valueOf(compositeKeyHash));
            NodeUpdater.applyKeyHash($composer);
            NodeUpdater.set(NodeSetters.setModifier, $composer, materialized);
            String hintText;
            // supportingText takes precedence over trailingText, so trailingText appears only when
            // there is no supportingText. Only supportingText gets the error color.
            if (supportingText == null) {
                hintText = trailingText;
            } else {
                hintText = supportingText;
            }
            if (hintText != null) {
                $composer.V(-530258213);
                TextAppearance textStyle = ((Typography) $composer.j(TypographyLocals.local)).bodySmall;
                long textColor;
                if (supportingText != null) {
                    $composer.V(-1402574139);
                    $composer.p(false);
                    textColor = AppPalette.error;
                } else {
                    $composer.V(-1402573435);
                    textColor = MaterialTheme.colorScheme($composer).q;
                    $composer.p(false);
                }
                TextViews.text(hintText, LayoutWeights.weightOne(), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, $composer, 0, 0, 131064);
                $composer.p(false);
            } else {
                // With no hint, an element with the same LayoutWeights.weightOne() modifier stands in for the text,
                // so the counter keeps the same position in the row.
                $composer.V(-530013964);
                FoundationLayouts.spacer($composer, LayoutWeights.weightOne());
                $composer.p(false);
            }
            if (characterCount != null) {
                $composer.V(-529906053);
                Object current = characterCount.getFirst();
                Object limit = characterCount.getSecond();
                // The counter text joins the pair's first and second values with a slash, giving
                // for example 3/10.
                String counterText = current + "/" + limit;
                TextAppearance overlineStyle = ((Typography) $composer.j(TypographyLocals.local)).labelSmall;
                long counterColor = MaterialTheme.colorScheme($composer).q;
                Modifier modifierThen = rh1.padding(EmptyModifier.INSTANCE, 8.0F, 0.0F, 0.0F, 0.0F, 14);
                Object object = $composer.K();
                if (object == Slots.empty) {
                    object = new StatelessLambdas((byte) 5);
                    $composer.f0(object);
                }
                // The counter's semantics go through clearAndSetSemantics with a StatelessLambdas
                // created once and then reused, so what that lambda sets replaces the semantics
                // the plain 3/10 text would have.
                TextViews.text(counterText, SemanticsModifiers.clearAndSetSemantics(modifierThen, (Function1) object), counterColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        overlineStyle, $composer, 0, 0, 131064);
                $composer.p(false);
            } else {
                $composer.V(-529454073);
                $composer.p(false);
            }
            $composer.p(true);
        } else {
            $composer.Q();
        }
        scope = $composer.r();
        if (scope == null) {
            return;
        }
        // The normal path registers the restart object tagged 1. Both tags carry the same three
        // arguments and $changed.
        scope.block = new SupportingTextRestart(supportingText, trailingText, characterCount, $changed, (byte) 1);
    }
}
