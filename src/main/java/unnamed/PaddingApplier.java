/*
 * Builds a static lookup from single-bit flag values to padding specs, plus an array of the same
 * specs in a different order. applyPadding unpacks a packed long into four edge values on a
 * target.
 */
package unnamed;

public abstract class PaddingApplier {
    public static final FlagTable flagMap;
    public static final PaddingFlag[] flagArray;

    static {
        FlagTable flagTable = new FlagTable(8);
        PaddingFlag.Companion.getClass();
        flagTable.put(1, PaddingSpecs.FLAG_1);
        flagTable.put(2, PaddingSpecs.FLAG_2);
        flagTable.put(4, PaddingSpecs.FLAG_4);
        flagTable.put(8, PaddingSpecs.FLAG_8);
        flagTable.put(16, PaddingSpecs.FLAG_16);
        flagTable.put(32, PaddingSpecs.FLAG_32);
        flagTable.put(64, PaddingSpecs.FLAG_64);
        flagTable.put(128, PaddingSpecs.FLAG_128);
        flagMap = flagTable;
        // The order differs from the table: 64 sits fourth, 8 sits seventh, and UNFLAGGED appears
        // only here.
        flagArray = new PaddingFlag[]{PaddingSpecs.FLAG_1, PaddingSpecs.FLAG_2, PaddingSpecs.FLAG_4, PaddingSpecs.FLAG_64, PaddingSpecs.FLAG_16, PaddingSpecs.FLAG_32, PaddingSpecs.FLAG_8, PaddingSpecs.UNFLAGGED, PaddingSpecs.FLAG_128};
    }

    // The long packs four 16-bit values; -1 means nothing to apply
    public static final void applyPadding(PaddingTarget paddingTarget, PaddingEdges paddingEdges, long j, int i, int i2) {
        if (ParcelReader.isEqual(j, -1L)) {
            return;
        }
        // Bits 63–48 set left and bits 47–32 set top. Right and bottom are the lower two fields
        // subtracted from i and i2. For example, j = 0x0001000200030004 with i = 100 and i2 = 50
        // gives left 1, top 2, right 97 and bottom 46.
        paddingTarget.set(paddingEdges.left, (int) (j >>> 48));
        paddingTarget.set(paddingEdges.top, (int) ((j >>> 32) & 65535));
        paddingTarget.set(paddingEdges.right, i - ((int) ((j >>> 16) & 65535)));
        paddingTarget.set(paddingEdges.bottom, i2 - ((int) (j & 65535)));
    }
}
