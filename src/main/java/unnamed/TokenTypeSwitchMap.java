/*
 * Builds a lookup table from each JsonTokenKind constant's ordinal to a case number from 1 to 6,
 * filled once when the class initializes.
 */
package unnamed;

/**
 * Maps {@link JsonTokenKind} ordinals to switch case indices.
 */
public abstract class TokenTypeSwitchMap {
    /**
     * Sized to the enum's constant count, so any ordinal indexes safely; kinds not assigned below
     * keep the default 0.
     */
    public static final int[] CASE_INDEX_BY_ORDINAL = new int[JsonTokenKind.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one absent constant leaves
        // only that slot at 0 and the remaining mappings still run.
        try {
            CASE_INDEX_BY_ORDINAL[JsonTokenKind.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX_BY_ORDINAL[JsonTokenKind.BEGIN_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX_BY_ORDINAL[JsonTokenKind.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX_BY_ORDINAL[JsonTokenKind.NUMBER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX_BY_ORDINAL[JsonTokenKind.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX_BY_ORDINAL[JsonTokenKind.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
