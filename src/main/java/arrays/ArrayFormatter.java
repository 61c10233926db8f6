/*
 * Turns byte, int, short and long arrays into text by wrapping each array in a matching view and
 * joining it with IterableUtils.joinToString, using ", " between items and "[" and "]" around
 * them. Each of the four methods follows the same path and shares no state.
 */
package arrays;

import arrayviews.ByteArrayView;
import arrayviews.IntArrayView;
import arrayviews.LongArrayView;
import arrayviews.ShortArrayView;

import iterables.IterableUtils;

/**
 * Package-private and abstract, so callers outside the package reach these methods through
 * PrimitiveArrays.
 */
abstract class ArrayFormatter extends ArraysBase {
    public static String formatBytes(byte[] xs) {
        // A null array gives the text "null" rather than throwing.
        if (xs == null) {
            return "null";
        } else {
            String joined = IterableUtils.joinToString(ByteArrayView.wrap(xs), ", ", "[", "]", 0, null, null, 56, null);
            // A null join result is also turned into "null", so none of these methods returns a
            // null reference.
            if (joined == null) {
                return "null";
            }

            return joined;
        }
    }

    public static String formatInts(int[] xs) {
        if (xs == null) {
            return "null";
        } else {
            String joined = IterableUtils.joinToString(IntArrayView.wrap(xs), ", ", "[", "]", 0, null, null, 56, null);
            if (joined == null) {
                return "null";
            }

            return joined;
        }
    }

    public static String formatShorts(short[] xs) {
        if (xs == null) {
            return "null";
        } else {
            String joined = IterableUtils.joinToString(ShortArrayView.wrap(xs), ", ", "[", "]", 0, null, null, 56, null);
            if (joined == null) {
                return "null";
            }

            return joined;
        }
    }

    public static String formatLongs(long[] xs) {
        if (xs == null) {
            return "null";
        } else {
            String joined = IterableUtils.joinToString(LongArrayView.wrap(xs), ", ", "[", "]", 0, null, null, 56, null);
            if (joined == null) {
                return "null";
            }

            return joined;
        }
    }
}
