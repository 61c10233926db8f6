// Stand-in for androidx.collection.SimpleArrayMap as app.collection.ArrayHashMap extends it: the served class keeps the
// array, size and indexOfValue package-private, so this small array map (keys and values interleaved in one array,
// looked up by equals) gives them to the subclass.
package app.collection;

import java.util.Arrays;
import java.util.Objects;

/**
 * Unlike SimpleArrayMap, this stub overrides neither equals, hashCode nor toString, so two maps
 * with the same entries are not equal.
 */
public class BaseArrayMap {
    Object[] array;
    int size;

    public BaseArrayMap() {
        this(0);
    }

    public BaseArrayMap(int capacity) {
        array = new Object[capacity << 1];
    }

    public BaseArrayMap(BaseArrayMap map) {
        this(map == null ? 0 : map.size);
        if (map != null) {
            System.arraycopy(map.array, 0, array, 0, map.size << 1);
            size = map.size;
        }
    }

    public void ensureCapacity(int capacity) {
        if (array.length < capacity << 1) {
            array = Arrays.copyOf(array, capacity << 1);
        }
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(array[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(array[(i << 1) + 1], value)) {
                return i;
            }
        }
        return -1;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? array[(index << 1) + 1] : null;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (array.length < (size + 1) << 1) {
            // Grows to 4 pairs, then by half (4 to 6); SimpleArrayMap grows from 4 to 8 before
            // growing by half.
            ensureCapacity(size < 4 ? 4 : size + (size >> 1));
        }
        array[size << 1] = key;
        array[(size << 1) + 1] = value;
        size++;
        return null;
    }

    public Object setValueAt(int index, Object value) {
        Object old = array[(index << 1) + 1];
        array[(index << 1) + 1] = value;
        return old;
    }

    public Object removeAt(int index) {
        Object old = array[(index << 1) + 1];
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index - 1) << 1);
        size--;
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public void clear() {
        Arrays.fill(array, null);
        size = 0;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }
}
