/*
 * Builds a scrollable grid of items over the given range when invoked with a ReaderState and a
 * flags integer. If ReaderState.N rejects the call, it calls readerState.Q() and draws nothing.
 * Otherwise it turns the displayed month and the today value into indices through the
 * CalendarModel and starts the grid's remembered scroll state just before today. The grid's
 * background comes from the palette's container color. The per-item content object is cached in
 * the reader's slot and rebuilt only when one of its seven inputs changes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;

public final class CalendarContentLambda implements Function2 {
    public final Function1 $callback;
    public final SelectableDates $selectableDates;
    public final DatePickerColors $colors;
    public final Modifier $monthHeader$inlined;
    public final IntRange $this_CalendarContent;
    public final long $today;
    public final CalendarModel $weekRange;

    public CalendarContentLambda(CalendarModel weekRange, long today, IntRange range, Modifier headerModifier, DatePickerColors colors, Function1 callback, SelectableDates selectableDates) {
        this.$weekRange = weekRange;
        this.$today = today;
        this.$this_CalendarContent = range;
        this.$monthHeader$inlined = headerModifier;
        this.$colors = colors;
        this.$callback = callback;
        this.$selectableDates = selectableDates;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReaderState readerState = (ReaderState) obj;
        int intValue = ((Number) obj2).intValue();
        // Only the low two bits of intValue reach N. When N returns false, the whole body is
        // skipped.
        if (readerState.N(intValue & 1, (intValue & 3) != 2)) {
            CalendarModel weekRange = this.$weekRange;
            CalendarMonth month = weekRange.d();
            // The lookup always uses day 1 of the displayed month, built from the month's a and b
            // fields. Any other day of that month gives the same monthIndex.
            int monthIndex = weekRange.c(LocalDate.of(month.a, month.b, 1)).a;
            // todayIndex drives both the initial scroll position below and the item content built
            // further down.
            int todayIndex = weekRange.b(this.$today).a;
            IntProgression range = this.$this_CalendarContent;
            // The list starts three items before today, clamped at 0. For example, todayIndex 10
            // with range.getFirst() 2 gives 5.
            LazyGridState listState = LazyGridStates.rememberLazyGridState(Math.max(0, todayIndex - range.getFirst() - 3), 2, readerState);
            GridCells contentSpec = new GridCells();
            DatePickerColors palette = this.$colors;
            long color = palette.containerColor;
            CornerBasedShape shape = RectangleShapeKt.RectangleShape;
            // The background is applied on top of the header modifier passed to the constructor,
            // using the palette's containerColor and a rectangle shape.
            Modifier background = BackgroundModifiers.background(this.$monthHeader$inlined, color, shape);
            jy3 placement = o24.spaceEvenly;
            float spacing = DatePickerParts.yearsVerticalPadding;
            // The vertical spacing between rows comes from DatePickerParts.yearsVerticalPadding.
            SpacedAligned arrangement = new SpacedAligned(spacing, true, new lt0((byte) 7));
            boolean rangeChanged = readerState.h(range);
            // The non-short-circuit | makes every h, d and f call run on each pass, even after an
            // earlier one has reported a change. Each input is therefore checked every time.
            boolean changed = readerState.h(weekRange) | rangeChanged | readerState.d(todayIndex) | readerState.d(monthIndex) | readerState.f(this.$callback) | readerState.f(this.$selectableDates) | readerState.f(palette);
            Object remembered = readerState.K();
            // YearPickerItems is rebuilt only when an input changed or nothing is stored yet. Otherwise the
            // stored instance is reused.
            if (changed || remembered == Slots.empty) {
                // It takes exactly the range, model, indices, callback, selectable dates and
                // palette compared above, so a change in any one of them yields a new instance.
                YearPickerItems itemContent = new YearPickerItems(this.$this_CalendarContent, this.$weekRange, todayIndex, monthIndex, this.$callback, this.$selectableDates, palette);
                readerState.f0(itemContent);
                remembered = itemContent;
            }
            // The cached item content becomes the grid's content function, and the list state
            // built above sets where scrolling begins.
            LazyGrids.lazyVerticalGrid(contentSpec, background, listState, null, arrangement, placement, null, false, null, (Function1) remembered, readerState, 1769472);
        } else {
            readerState.Q();
        }
        // Both branches return Unit.
        return Unit.INSTANCE;
    }
}
