package r;

import java.util.Map;

public final class b_2 extends f_2<Object, Object> {
    public final c_2 d;

    public b_2(final c_2 set) {
        this.d = set;
    }

    @Override
    public final int d() {
        return d.q;
    }

    @Override
    public final Object b(final int index, final int offset) {
        // One slot per element: offset is ignored, so key and value reads give the same element.
        return d.p[index];
    }

    @Override
    public final int e(final Object key) {
        return d.indexOf(key);
    }

    @Override
    public final int f(final Object value) {
        // Values are the elements themselves, so lookup matches e.
        return d.indexOf(value);
    }

    @Override
    public final void g(final Object key, final Object value) {
        // The value is discarded; only the key is added.
        d.add(key);
    }

    @Override
    public final Object i(final int index, final Object value) {
        // A set-backed adapter cannot replace values or expose a map, so both calls throw.
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final void h(final int index) {
        d.f(index);
    }

    @Override
    public final Map<Object, Object> c() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final void a() {
        d.clear();
    }
}
