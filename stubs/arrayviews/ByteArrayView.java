// Stand-in for Kotlin's unsigned array view (kotlin.UByteArray, whose members Java cannot call by name) that
// arrays.ArrayFormatter formats: the elements read as unsigned numbers.
package arrayviews;

import java.util.ArrayList;
import java.util.List;

public final class ByteArrayView {

    private ByteArrayView() {
    }

    public static List<Object> wrap(byte[] xs) {
        List<Object> items = new ArrayList<>(xs.length);
        for (byte x : xs) {
            items.add(Byte.toUnsignedInt(x));
        }
        return items;
    }
}
