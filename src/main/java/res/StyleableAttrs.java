/*
 * Holds attribute id arrays for the color picker and the named positions used to index into them.
 */
package res;

public abstract class StyleableAttrs {

    public static final int wheelIndexBase = 0;

    public static final int wheelIndexOne = 1;

    /**
     * indexZero to indexSix cover the seven entries of colorPickerAttrs, while wheelIndexBase and
     * wheelIndexOne cover the two entries of colorPickerStyleable.
     */
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;
    public static final int indexFour = 4;
    public static final int indexFive = 5;
    public static final int indexSix = 6;

    public static final int[] colorPickerStyleable;
    public static final int[] colorPickerAttrs;

    static {
        // Both arrays are filled once, when the class is initialized.
        colorPickerStyleable = new int[]{2130969215, 2130969640};
        colorPickerAttrs = new int[]{16842931, 2130969227, 2130969228, 2130969229, 2130969278, 2130969288, 2130969289};
    }
}
