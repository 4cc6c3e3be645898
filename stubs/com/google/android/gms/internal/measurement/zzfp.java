// Stand-in for the serializable supplier wrapper of Play services measurement
// (play-services-measurement-base, an internal class there under its shrunk name), which no
// registry here serves: it keeps the supplier it wraps.
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

public final class zzfp<T> implements zzfo<T>, Serializable {
    final zzfo<T> delegate;

    public zzfp(zzfo<T> delegate) {
        this.delegate = delegate;
    }
}
