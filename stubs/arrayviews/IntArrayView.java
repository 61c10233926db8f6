// Stand-in for Kotlin's unsigned array view (kotlin.UIntArray, whose members Java cannot call by name) that
// arrays.ArrayFormatter formats: the elements read as unsigned numbers.
package arrayviews;

import java.util.ArrayList;
import java.util.List;

public final class IntArrayView {

    private IntArrayView() {
    }

    public static List<Object> wrap(int[] xs) {
        List<Object> items = new ArrayList<>(xs.length);
        for (int x : xs) {
            items.add(Integer.toUnsignedLong(x));
        }
        return items;
    }
}
