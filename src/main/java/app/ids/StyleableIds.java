/*
 * Constant tables of attribute resource ids, grouped into int arrays by the feature their names
 * give, plus small int codes for shape (0, 1 and 2) and for size (0 and 1).
 */
package app.ids;

public abstract class StyleableIds {

    /**
     * The first id here also opens textAttrs. Each array is its own lookup set, not one part of a
     * split of the ids.
     */
    public static final int[] borderAttrs = new int[]{16843173, 16843551, 16844359, 2130968622, 2130969216};

    public static final int shapeRound = 0;

    public static final int shapeOval = 1;

    public static final int sizeSmall = 0;

    /**
     * shapeRect is 2, while shapeRound and sizeSmall are both 0. A shape code and a size code can
     * hold the same number, so the two sets must not be mixed.
     */
    public static final int shapeRect = 2;

    public static final int[] alphaAttrs = new int[]{2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
        2130969114, 2130969115};

    public static final int[] paddingAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969107,
        2130969116, 2130969117, 2130969118, 2130969844};

    /**
     * gradientAttrs is this array without its middle id.
     */
    public static final int[] shadowAttrs = new int[]{16842755, 16842960, 16842961};

    public static final int sizeLarge = 1;

    public static final int[] gradientAttrs = new int[]{16842755, 16842961};

    public static final int[] gravityAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
        16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] textAttrs = new int[]{16843173, 16844052};
}
