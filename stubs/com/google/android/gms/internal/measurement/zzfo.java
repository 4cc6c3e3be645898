// Stand-in for a supplier type of Play services measurement (play-services-measurement-base, an
// internal class there under its shrunk name), which no registry here serves: only the type that
// the code wraps; its callers call no member of it.
package com.google.android.gms.internal.measurement;

public interface zzfo<T> {
}
