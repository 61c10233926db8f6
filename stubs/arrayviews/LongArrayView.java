// Stand-in for Kotlin's unsigned array view (kotlin.ULongArray, whose members Java cannot call by name) that
// arrays.ArrayFormatter formats: the elements read as unsigned numbers.
package arrayviews;

import java.util.ArrayList;
import java.util.List;

public final class LongArrayView {

    private LongArrayView() {
    }

    public static List<Object> wrap(long[] xs) {
        List<Object> items = new ArrayList<>(xs.length);
        for (long x : xs) {
            // Elements are Strings here, not ULong values as in Kotlin's ULongArray.
            items.add(Long.toUnsignedString(x));
        }
        return items;
    }
}
