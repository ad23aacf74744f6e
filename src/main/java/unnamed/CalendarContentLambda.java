package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;

public final class CalendarContentLambda implements Function2 {
    public final Function1 $callback;
    public final i43 $modifier;
    public final gc0 $monthHeader;
    public final i32 $monthHeader$inlined;
    public final kg1 $this_CalendarContent;
    public final long $today;
    public final jt $weekRange;

    public CalendarContentLambda(jt weekRange, long today, kg1 range, i32 headerModifier, gc0 monthHeader, Function1 callback, i43 modifier) {
        this.$weekRange = weekRange;
        this.$today = today;
        this.$this_CalendarContent = range;
        this.$monthHeader$inlined = headerModifier;
        this.$monthHeader = monthHeader;
        this.$callback = callback;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i51 readerState = (i51) obj;
        int intValue = ((Number) obj2).intValue();
        // Bit 0 of intValue, and whether its two low bits equal 2, decide whether the content is
        // emitted or skipped through Q().
        if (readerState.N(intValue & 1, (intValue & 3) != 2)) {
            jt weekRange = this.$weekRange;
            ft month = weekRange.d();
            // monthIndex is the week index of the first day of the month from weekRange.d().
            int monthIndex = weekRange.c(LocalDate.of(month.a, month.b, 1)).a;
            int todayIndex = weekRange.b(this.$today).a;
            ig1 range = this.$this_CalendarContent;
            // The list starts three items before today, clamped at 0. For example, todayIndex 10
            // with range.a 2 gives 5.
            jr1 listState = mr1.a(Math.max(0, todayIndex - range.a - 3), 2, readerState);
            d81 contentSpec = new d81();
            gc0 palette = this.$monthHeader;
            long color = palette.a;
            na1 shape = RectangleShapeKt.RectangleShape;
            i32 background = BackgroundModifiers.background(this.$monthHeader$inlined, color, shape);
            jy3 placement = o24.e;
            float spacing = zd0.d;
            lh arrangement = new lh(spacing, true, new lt0((byte) 7));
            boolean rangeChanged = readerState.h(range);
            // The checks are joined with | rather than ||, so every check runs on every pass.
            boolean changed = readerState.h(weekRange) | rangeChanged | readerState.d(todayIndex) | readerState.d(monthIndex) | readerState.f(this.$callback) | readerState.f(this.$modifier) | readerState.f(palette);
            Object remembered = readerState.K();
            // ud0 is rebuilt only when an input changed or nothing is stored yet. Otherwise the
            // stored instance is reused.
            if (changed || remembered == n30.a) {
                ud0 itemContent = new ud0(this.$this_CalendarContent, this.$weekRange, todayIndex, monthIndex, this.$callback, this.$modifier, palette);
                readerState.f0(itemContent);
                remembered = itemContent;
            }
            vm1.b(contentSpec, background, listState, null, arrangement, placement, null, false, null, (Function1) remembered, readerState, 1769472);
        } else {
            readerState.Q();
        }
        return Unit.INSTANCE;
    }
}
