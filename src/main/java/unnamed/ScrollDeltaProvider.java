/*
 * Places a popup at the anchor's top-left corner, shifted by an offset from the provider and by
 * the content size's alignment. It remembers the last offset it used, so when the provider gives
 * an unspecified offset, the previous one is used again.
 */
package unnamed;

public final class ScrollDeltaProvider implements PopupPositionProvider {
    public final Alignment alignment;
    public final OffsetProvider offsetProvider;
    public long lastOffset;

    public ScrollDeltaProvider(Alignment alignment, OffsetProvider offsetProvider) {
        this.alignment = alignment;
        this.offsetProvider = offsetProvider;
        lastOffset = 0L;
    }

    @Override
    public final long calculatePosition(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection,
            long contentSize) {
        // lastOffset starts at 0, so an unspecified value before any real one adds no shift.
        long position = this.offsetProvider.provide();
        // An unspecified position falls back to the last known one
        if ((0x7fffffff7fffffffL & position) == 9205357640488583168L) {
            position = this.lastOffset;
        }
        this.lastOffset = position;
        long aligned = this.alignment.align(contentSize, 0L, layoutDirection);
        int left = anchorBounds.left;
        // The anchor corner is packed with left in the high 32 bits and top in the low 32. For
        // example, left 10 and top 20 become (10 << 32) | 20; the rounded offset and the aligned
        // value are then added to that.
        return IntOffsets.plus(IntOffsets.plus(anchorBounds.top & 0xffffffffL | (long) left << 32,
                Offsets.round(position)), aligned);
    }
}
