/*
 * Lets an ArraySet reuse MapCollections views by treating each element as both key and value at
 * the same index. Operations that need a distinct value or a backing Map throw
 * UnsupportedOperationException.
 */
package r;

import java.util.Map;

import androidx.collection.ArraySet;
import androidx.collection.MapCollections;

public final class ArraySetMapCollections extends MapCollections<Object, Object> {
    public final ArraySet d;

    public ArraySetMapCollections(final ArraySet set) {
        this.d = set;
    }

    @Override
    public final int colGetSize() {
        return d.mSize;
    }

    @Override
    public final Object colGetEntry(final int index, final int offset) {
        // offset is ignored, so reading a key and reading a value return the same element.
        return d.mArray[index];
    }

    @Override
    public final int colIndexOfKey(final Object key) {
        return d.indexOf(key);
    }

    @Override
    public final int colIndexOfValue(final Object value) {
        return d.indexOf(value);
    }

    @Override
    public final void colPut(final Object key, final Object value) {
        // Only the key is stored; the value argument is dropped.
        d.add(key);
    }

    @Override
    public final Object colSetValue(final int index, final Object value) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final void colRemoveAt(final int index) {
        d.removeAt(index);
    }

    @Override
    public final Map<Object, Object> colGetMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final void colClear() {
        d.clear();
    }
}
