/*
 * Immutable path command for a straight line to the point (x, y); it passes 3 to the PathCommand
 * constructor. Equality and hashing use both coordinates.
 */
package unnamed;

public final class LineTo
extends PathCommand {
    public final float x;
    public final float y;

    public LineTo(float x, float y) {
        super(3);
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LineTo)) {
            return false;
        }
        LineTo other = (LineTo) object;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.x, other.x) != 0) {
            return false;
        }
        return Float.compare(this.y, other.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with a 31 multiplier: x hash h1 and y hash h2 give 31*h1 + h2.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "LineTo(x=" + this.x + ", y=" + this.y + ")";
    }
}
