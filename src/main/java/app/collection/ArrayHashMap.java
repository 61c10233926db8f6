/*
 * Map interface over the key-value storage kept by BaseArrayMap, whose array holds two slots per
 * entry. The keySet, values and entrySet views come from one MapViewCollections adapter, built on
 * the first view request and then reused. That adapter reads the array and size directly, and
 * sends edits made through a view back to this map's clear, put, removeAt and setValueAt. The
 * compute, merge, forEach and replaceAll overrides just call the Map interface defaults.
 */
package app.collection;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public class ArrayHashMap extends BaseArrayMap implements Map {

    /**
     * Null until getCollections first runs; after that, every view shares this one adapter.
     */
    MapViewCollections collections;

    /**
     * The Map default is built on this map's own get, put and remove, so it follows the same
     * storage rules.
     */
    @Override
    public Object compute(Object key, BiFunction remappingFunction) {
        return Map.super.compute(key, remappingFunction);
    }

    @Override
    public @NonNull
    Object computeIfAbsent(@NonNull Object key, @NonNull Function mappingFunction) {
        return Map.super.computeIfAbsent(key, mappingFunction);
    }

    @Override
    public Object computeIfPresent(Object key, BiFunction remappingFunction) {
        return Map.super.computeIfPresent(key, remappingFunction);
    }

    @Override
    public @NonNull
    Set entrySet() {
        return getCollections().entrySet();
    }

    @Override
    public void forEach(BiConsumer action) {
        Map.super.forEach(action);
    }

    /**
     * Built lazily, so a map whose views are never requested never creates the adapter.
     */
    private MapViewCollections getCollections() {
        if(this.collections == null)
            this.collections = new MapViewCollections() {

                @Override
                protected void clearMap() {
                    ArrayHashMap.this.clear();
                }

                @Override
                protected Object getArrayEntry(int index, int offset) {
                    // Each entry takes two adjacent slots, so entry 3 with offset 1 reads
                    // array[7].
                    return ArrayHashMap.this.array[(index << 1) + offset];
                }

                @Override
                protected Map getMap() {
                    return ArrayHashMap.this;
                }

                @Override
                protected int getSize() {
                    return ArrayHashMap.this.size;
                }

                @Override
                protected int findKey(Object obj) {
                    return ArrayHashMap.this.indexOfKey(obj);
                }

                @Override
                protected int findValue(Object obj) {
                    return ArrayHashMap.this.indexOfValue(obj);
                }

                @Override
                protected void putEntry(Object key, Object value) {
                    ArrayHashMap.this.put(key, value);
                }

                @Override
                protected void removeEntryAt(int index) {
                    ArrayHashMap.this.removeAt(index);
                }

                @Override
                protected Object setEntryValue(int position, Object newObject) {
                    return ArrayHashMap.this.setValueAt(position, newObject);
                }
            };
        return this.collections;
    }

    @Override
    public @NonNull
    Set keySet() {
        return getCollections().keySet();
    }

    @Override
    public Object merge(Object key, Object value, BiFunction remappingFunction) {
        return Map.super.merge(key, value, remappingFunction);
    }

    @Override
    public void putAll(@NonNull Map map) {
        // Grows the storage once for the worst case before any puts. With size 4 and 3 incoming
        // entries, room for 7 is reserved even if some keys turn out to be duplicates.
        ensureCapacity(this.size + map.size());
        for(Object item: map.entrySet()) {
            Map.Entry entry = (Map.Entry)item;
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Delegates to MapViewCollections.removeAll with this map and returns whatever that reports.
     */
    public boolean removeAllEntries(@NonNull Collection collection) {
        return MapViewCollections.removeAll(this, collection);
    }

    @Override
    public void replaceAll(BiFunction function) {
        Map.super.replaceAll(function);
    }

    @Override
    public @NonNull
    Collection values() {
        return getCollections().values();
    }

    public ArrayHashMap() {
    }

    public ArrayHashMap(int capacity) {
        super(capacity);
    }

    public ArrayHashMap(BaseArrayMap map) {
        super(map);
    }


}
