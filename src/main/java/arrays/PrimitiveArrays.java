/*
 * Public entry point to the array formatting: each method passes its argument straight on to the
 * package-private ArrayFormatter version and returns that text.
 */
package arrays;

public abstract class PrimitiveArrays extends ArrayFormatter {
    public static String formatBytes(byte[] xs) {
        return ArrayFormatter.formatBytes(xs);
    }

    public static String formatInts(int[] xs) {
        return ArrayFormatter.formatInts(xs);
    }

    public static String formatShorts(short[] xs) {
        return ArrayFormatter.formatShorts(xs);
    }

    public static String formatLongs(long[] xs) {
        return ArrayFormatter.formatLongs(xs);
    }
}
