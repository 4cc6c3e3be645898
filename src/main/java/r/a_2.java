package r;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Map} over the array storage of {@link g_2}, whose entry, key and value
 * collections are supplied through {@link f_2}.
 *
 * @param <K> Type of key for the map
 * @param <V> Type of value of the map
 */
public final class a_2<K, V> extends g_2<K, V> implements Map<K, V> {

    public f_2<K, V> v;

    public a_2() {
    }

    public a_2(final int capacity) {
        super(capacity);
    }

    public a_2(final g_2 map) {
        super(map);
    }

    public final f_2<K, V> o() {
        // One adapter per map, created on first use and shared by all three views.
        if (v == null) {
            v = new f_2<K, V>() {
                @Override
                public final int d() {
                    return a_2.this.q;
                }

                @Override
                public final Object b(final int index, final int offset) {
                    // Two slots per entry in p: index 3 with offset 1 reads p[7].
                    return a_2.this.p[(index << 1) + offset];
                }

                @Override
                public final int e(final Object key) {
                    return a_2.this.h(key);
                }

                @Override
                public final int f(final Object value) {
                    return a_2.this.j(value);
                }

                @Override
                public final void g(final K key, final V value) {
                    // Adapter methods delegate straight to this map, so changes made through the
                    // views change the map itself.
                    a_2.this.put(key, value);
                }

                @Override
                public final V i(final int index, final V value) {
                    return a_2.this.m(index, value);
                }

                @Override
                public final void h(final int index) {
                    a_2.this.l(index);
                }

                @Override
                public final Map<K, V> c() {
                    // Returns this map, not a copy.
                    return a_2.this;
                }

                @Override
                public final void a() {
                    a_2.this.clear();
                }
            };
        }
        return v;
    }

    @Override
    public void putAll(final Map<? extends K, ? extends V> map) {
        // Called once with the summed count before the loop; keys already present still count
        // toward that figure.
        d(q + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        f_2<K, V> collections = o();
        // Each view is created once and cached in the adapter, so repeated calls return the same
        // instance.
        if (collections.a == null) {
            collections.a = collections.new b_2();
        }
        return collections.a;
    }

    @Override
    public Set<K> keySet() {
        f_2<K, V> collections = o();
        if (collections.b == null) {
            // Cached like entrySet, so every call returns the same key view.
            collections.b = collections.new c_2();
        }
        return collections.b;
    }

    @Override
    public Collection<V> values() {
        f_2<K, V> collections = o();
        if (collections.c == null) {
            // Cached like entrySet, so every call returns the same values view.
            collections.c = collections.new e_2();
        }
        return collections.c;
    }
}
