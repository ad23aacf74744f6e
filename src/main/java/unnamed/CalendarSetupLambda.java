package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Locale;

/**
 * Holds the arguments and passes them unchanged to DatePickerParts.i when invoked with a reader state and an
 * Integer.
 */
public final class CalendarSetupLambda implements Function2 {
    public final SelectableDates $selectableDates;
    public final Function1 $displayedDateChanged;
    public final DatePickerFormatter $dateFormatter;
    public final Long $excludeDaysBefore;
    public final DatePickerColors $colors;
    public final long $monthsInPastForLocalDate;
    public final DatePickerState $state;
    public final Locale $this_CalendarSetup;

    public CalendarSetupLambda(DatePickerState state, Function1 displayedDateChanged, long monthsInPast, Long excludeDaysBefore, DatePickerFormatter dateFormatter, SelectableDates selectableDates, DatePickerColors colors, Locale locale, int flags) {
        this.$state = state;
        this.$displayedDateChanged = displayedDateChanged;
        this.$monthsInPastForLocalDate = monthsInPast;
        this.$excludeDaysBefore = excludeDaysBefore;
        this.$dateFormatter = dateFormatter;
        this.$selectableDates = selectableDates;
        this.$colors = colors;
        this.$this_CalendarSetup = locale;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, but its value is ignored. A fixed
        // argument goes through ComposeSupport.updateChangedFlags instead.
        ReaderState readerState = (ReaderState) obj;
        ((Integer) obj2).getClass();
        Locale locale = this.$this_CalendarSetup;
        DatePickerParts.i(this.$state, this.$displayedDateChanged, this.$monthsInPastForLocalDate, this.$excludeDaysBefore, this.$dateFormatter, this.$selectableDates, this.$colors, locale, readerState, ComposeSupport.updateChangedFlags(221185));
        return Unit.INSTANCE;
    }
}
