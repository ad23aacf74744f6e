package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * One class serves two functions. kind 0 needs a RangeCalculator delegate, and any other kind
 * needs an IntRange. A mismatch throws ClassCastException.
 */
public final class TypedBiFunction implements Function2 {
    public final byte kind;
    public final Object delegate;

    public TypedBiFunction(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Object measurePassResult;
        byte kind = this.kind;
        Object delegate = this.delegate;
        switch(kind) {
            case 0: {
                RangeCalculator calculator = (RangeCalculator)delegate;
                PositionState state = (PositionState)arg1;
                LayoutDirectionValue input = (LayoutDirectionValue)arg2;
                long measuredSize = calculator.calculate(0L, state.packedValue, input);
                measurePassResult = new LongResult(measuredSize);
                break;
            }
            default: {
                IntRange range = (IntRange)delegate;
                PositionState state = (PositionState)arg1;
                // only the lower 32 bits of the packed value are passed on
                long measuredSize = range.align(0, (int)(4294967295L & state.packedValue)) & 4294967295L;
                measurePassResult = new LongResult(measuredSize);
            }
        }

        return measurePassResult;
    }
}
