// Stand-in for the supplier wrapper of Play services measurement (play-services-measurement-base,
// an internal class there under its shrunk name), which no registry here serves: it keeps the
// supplier it wraps.
package com.google.android.gms.internal.measurement;

public final class zzfq<T> implements zzfo<T> {
    final zzfo<T> delegate;

    public zzfq(zzfo<T> delegate) {
        this.delegate = delegate;
    }
}
