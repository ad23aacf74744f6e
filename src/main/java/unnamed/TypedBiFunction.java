package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * One class serves two functions. kind 0 needs an Alignment delegate, and any other kind
 * needs a VerticalAlign (Alignment.Vertical). A mismatch throws ClassCastException.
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
        Object offset;
        byte kind = this.kind;
        Object delegate = this.delegate;
        switch(kind) {
            case 0: {
                Alignment alignment = (Alignment)delegate;
                IntSize size = (IntSize)arg1;
                LayoutDirection layoutDirection = (LayoutDirection)arg2;
                long alignedOffset = alignment.align(0L, size.packedValue, layoutDirection);
                offset = new IntOffset(alignedOffset);
                break;
            }
            default: {
                VerticalAlign vertical = (VerticalAlign)delegate;
                IntSize size = (IntSize)arg1;
                // only the lower 32 bits of the packed value are passed on
                long alignedOffset = vertical.align(0, (int)(4294967295L & size.packedValue)) & 4294967295L;
                offset = new IntOffset(alignedOffset);
            }
        }

        return offset;
    }
}
