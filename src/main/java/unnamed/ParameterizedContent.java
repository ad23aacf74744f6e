/*
 * Callback that re-runs ComposeSupport.provideContentStyle with the captured seed, style and
 * content. It takes the composer from its first argument and ignores the second.
 */
package unnamed;

public final class ParameterizedContent
implements BinaryCallback {
    public final TextAppearance modifier;
    public final BinaryCallback content;
    public final short flags;
    public final long seed;

    public ParameterizedContent(long seed, TextAppearance modifier, BinaryCallback content, int flags) {
        this.seed = seed;
        this.modifier = modifier;
        this.content = content;
        // Stored as a short, so only the low 16 bits of the given flags are kept.
        this.flags = (short) flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ReaderState composer = (ReaderState) object;
        // Bit 1 is set on the stored flags before updateChangedFlags runs; for example, stored
        // flags 0 become 1.
        int changedFlags = ComposeSupport.updateChangedFlags(this.flags | 1);
        ComposeSupport.provideContentStyle(this.seed, this.modifier, this.content, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
