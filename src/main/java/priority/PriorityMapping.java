/*
 * Stored ints map back to constants by declaration order, so reordering the constants changes what
 * stored numbers mean.
 */
package priority;

/**
 * The priority of a transport context, stored as its ordinal.
 */
public enum PriorityMapping {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    public static PriorityMapping fromValue(int value) {
        // 0 gives DEFAULT and 2 gives HIGHEST; any value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return values()[value];
    }
}
