/*
 * Lookup table from AppContainerProvider value ordinals to switch case numbers. It is sized by the
 * number of values and filled once in a static initializer.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    // Maps entry ordinals to switch indices
    public static final int[] mapping = new int[AppContainerProvider.allValues().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError on one entry leaves the
        // others filled. For example, ordinal 3 maps to 1 and ordinal 0 maps to 6, and any ordinal
        // that is never set keeps the default 0.
        try {
            EnumOrdinalMap.mapping[3] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.mapping[4] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.mapping[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.mapping[5] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.mapping[6] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.mapping[0] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.mapping[1] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
