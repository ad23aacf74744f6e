/*
 * Corner size given as a fixed dp value and converted to pixels through the density, independent
 * of the shape it is applied to.
 */
package unnamed;

public final class FixedCornerSize
implements CornerSizeSpec {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long shapeSize, DensityScale density) {
        // shapeSize is ignored, so a 4 dp corner gives the same pixel count on a small shape as on
        // a large one.
        return density.dpToPx(this.size);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object instanceof FixedCornerSize) {
            FixedCornerSize other = (FixedCornerSize) object;
            // Sizes are compared through DpUnits.areEqual, while hashCode hashes the raw float.
            if (DpUnits.areEqual(this.size, other.size)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
