// Stand-in for androidx.collection.MapCollections (package-private in the served library): the entry, key and value
// views that app.collection.ArrayHashMap hands out, working through the abstract accessors it implements.
package app.collection;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

abstract class MapViewCollections {

    protected abstract void clearMap();

    protected abstract Object getArrayEntry(int index, int offset);

    protected abstract Map getMap();

    protected abstract int getSize();

    protected abstract int findKey(Object obj);

    protected abstract int findValue(Object obj);

    protected abstract void putEntry(Object key, Object value);

    protected abstract void removeEntryAt(int index);

    protected abstract Object setEntryValue(int position, Object newObject);

    static boolean removeAll(Map map, Collection collection) {
        int oldSize = map.size();
        for (Object key : collection) {
            map.remove(key);
        }
        return oldSize != map.size();
    }

    /** Walks the entries by index; offset 0 yields keys, 1 values, -1 entries. */
    private final class IndexIterator implements Iterator {
        private final int offset;
        private int index;
        private boolean canRemove;

        IndexIterator(int offset) {
            this.offset = offset;
        }

        @Override
        public boolean hasNext() {
            return index < getSize();
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            final int position = index++;
            canRemove = true;
            if (offset >= 0) {
                return getArrayEntry(position, offset);
            }
            // Each call builds a new entry object bound to its position, so an entry kept after
            // the iterator moves on still reads that slot; androidx MapCollections instead returns
            // the iterator itself as the entry, so it follows later next() calls and its accessors
            // throw IllegalStateException after remove().
            return new Map.Entry() {
                @Override
                public Object getKey() {
                    return getArrayEntry(position, 0);
                }

                @Override
                public Object getValue() {
                    return getArrayEntry(position, 1);
                }

                @Override
                public Object setValue(Object value) {
                    return setEntryValue(position, value);
                }

                @Override
                public boolean equals(Object o) {
                    return o instanceof Map.Entry && Objects.equals(getKey(), ((Map.Entry) o).getKey())
                            && Objects.equals(getValue(), ((Map.Entry) o).getValue());
                }

                @Override
                public int hashCode() {
                    return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
                }
            };
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            removeEntryAt(--index);
            canRemove = false;
        }
    }

    Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new IndexIterator(-1);
            }

            @Override
            public int size() {
                return getSize();
            }
        };
    }

    Set keySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new IndexIterator(0);
            }

            @Override
            public int size() {
                return getSize();
            }

            @Override
            public boolean contains(Object o) {
                return findKey(o) >= 0;
            }

            @Override
            public void clear() {
                clearMap();
            }
        };
    }

    Collection values() {
        return new AbstractCollection() {
            @Override
            public Iterator iterator() {
                return new IndexIterator(1);
            }

            @Override
            public int size() {
                return getSize();
            }

            @Override
            public boolean contains(Object o) {
                return findValue(o) >= 0;
            }

            @Override
            public void clear() {
                clearMap();
            }
        };
    }
}
