/*
 * Makes SimpleArrayMap usable as a java.util.Map by supplying its key, value and entry views
 * through one lazily built MapCollections adapter. The adapter reads the map's interleaved array
 * directly and sends writes and removals made through the views back to the map's own put,
 * setValueAt, removeAt and clear, so the views stay live over the same storage.
 */
package r;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import androidx.collection.MapCollections;
import androidx.collection.SimpleArrayMap;

/**
 * A {@link Map} over the array storage of {@link SimpleArrayMap}, whose entry, key and value
 * collections are supplied through {@link MapCollections}.
 *
 * @param <K> Type of key for the map
 * @param <V> Type of value of the map
 */
public final class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {

    /**
     * Created on the first view request and then kept for the map's lifetime.
     */
    public MapCollections<K, V> mCollections;

    public ArrayMap() {
    }

    public ArrayMap(final int capacity) {
        super(capacity);
    }

    public ArrayMap(final SimpleArrayMap map) {
        super(map);
    }

    /**
     * Every call after the first returns the same adapter, so the views it caches are shared.
     */
    public final MapCollections<K, V> getCollection() {
        if (mCollections == null) {
            mCollections = new MapCollections<K, V>() {
                @Override
                public final int colGetSize() {
                    return ArrayMap.this.mSize;
                }

                @Override
                public final Object colGetEntry(final int index, final int offset) {
                    // Keys and values alternate in mArray, key i at 2i and its value at 2i+1;
                    // offset picks which one, so index 2 with offset 1 reads mArray[5].
                    return ArrayMap.this.mArray[(index << 1) + offset];
                }

                @Override
                public final int colIndexOfKey(final Object key) {
                    return ArrayMap.this.indexOfKey(key);
                }

                @Override
                public final int colIndexOfValue(final Object value) {
                    return ArrayMap.this.indexOfValue(value);
                }

                @Override
                public final void colPut(final K key, final V value) {
                    ArrayMap.this.put(key, value);
                }

                @Override
                public final V colSetValue(final int index, final V value) {
                    return ArrayMap.this.setValueAt(index, value);
                }

                @Override
                public final void colRemoveAt(final int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override
                public final Map<K, V> colGetMap() {
                    return ArrayMap.this;
                }

                @Override
                public final void colClear() {
                    ArrayMap.this.clear();
                }
            };
        }
        return mCollections;
    }

    @Override
    public void putAll(final Map<? extends K, ? extends V> map) {
        // Reserving room for all incoming entries up front avoids repeated growth; keys that
        // already exist are overwritten, so the reserve can exceed the final size.
        ensureCapacity(mSize + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        MapCollections<K, V> collections = getCollection();
        // Each view is built once per adapter and then returned again, so callers see the same
        // live set on every call.
        if (collections.mEntrySet == null) {
            collections.mEntrySet = collections.new EntrySet();
        }
        return collections.mEntrySet;
    }

    @Override
    public Set<K> keySet() {
        MapCollections<K, V> collections = getCollection();
        if (collections.mKeySet == null) {
            collections.mKeySet = collections.new KeySet();
        }
        return collections.mKeySet;
    }

    @Override
    public Collection<V> values() {
        MapCollections<K, V> collections = getCollection();
        if (collections.mValues == null) {
            collections.mValues = collections.new ValuesCollection();
        }
        return collections.mValues;
    }
}
