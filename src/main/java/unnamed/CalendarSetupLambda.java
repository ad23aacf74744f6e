package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Locale;

/**
 * Holds the arguments and passes them unchanged to zd0.i when invoked with a reader state and an
 * Integer.
 */
public final class CalendarSetupLambda implements Function2 {
    public final i43 $dateFormatter;
    public final Function1 $displayedDateChanged;
    public final nc0 $eventSource;
    public final Long $excludeDaysBefore;
    public final gc0 $monthHeader;
    public final long $monthsInPastForLocalDate;
    public final kt $state;
    public final Locale $this_CalendarSetup;

    public CalendarSetupLambda(kt state, Function1 displayedDateChanged, long monthsInPast, Long excludeDaysBefore, nc0 eventSource, i43 dateFormatter, gc0 monthHeader, Locale locale, int flags) {
        this.$state = state;
        this.$displayedDateChanged = displayedDateChanged;
        this.$monthsInPastForLocalDate = monthsInPast;
        this.$excludeDaysBefore = excludeDaysBefore;
        this.$eventSource = eventSource;
        this.$dateFormatter = dateFormatter;
        this.$monthHeader = monthHeader;
        this.$this_CalendarSetup = locale;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, but its value is ignored. A fixed
        // argument goes through ComposeSupport.updateChangedFlags instead.
        ReaderState readerState = (ReaderState) obj;
        ((Integer) obj2).getClass();
        Locale locale = this.$this_CalendarSetup;
        zd0.i(this.$state, this.$displayedDateChanged, this.$monthsInPastForLocalDate, this.$excludeDaysBefore, this.$eventSource, this.$dateFormatter, this.$monthHeader, locale, readerState, ComposeSupport.updateChangedFlags(221185));
        return Unit.INSTANCE;
    }
}
