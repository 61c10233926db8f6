// Stand-in for Kotlin's unsigned array view (kotlin.UShortArray, whose members Java cannot call by name) that
// arrays.ArrayFormatter formats: the elements read as unsigned numbers.
package arrayviews;

import java.util.ArrayList;
import java.util.List;

public final class ShortArrayView {

    private ShortArrayView() {
    }

    public static List<Object> wrap(short[] xs) {
        List<Object> items = new ArrayList<>(xs.length);
        for (short x : xs) {
            items.add(Short.toUnsignedInt(x));
        }
        return items;
    }
}
