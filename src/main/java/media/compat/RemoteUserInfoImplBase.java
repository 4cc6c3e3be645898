/*
 * Plain holder for package name, pid and uid. Equality always compares package and uid, and
 * compares pid only when both sides are non-negative. The hash uses only package and uid, so equal
 * objects hash alike even when pid was skipped.
 */
package media.compat;

import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

public class RemoteUserInfoImplBase {
    public String packageName;
    public int pid;
    public int uid;

    public RemoteUserInfoImplBase(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserInfoImplBase)) {
            return false;
        }
        // For example, ("a", -1, 10) equals ("a", 42, 10), while ("a", 5, 10) and ("a", 6, 10) are
        // not equal.
        RemoteUserInfoImplBase other = (RemoteUserInfoImplBase) obj;
        // A negative pid on either side means the pid is unknown and is not compared.
        if (this.pid < 0 || other.pid < 0) {
            if (!TextUtils.equals(this.packageName, other.packageName) || this.uid != other.uid) {
                return false;
            }
            return true;
        } else if (!TextUtils.equals(this.packageName, other.packageName) || this.pid != other.pid || this.uid != other.uid) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * pid is left out because equals may ignore it; ("a", 5, 10) and ("a", 6, 10) share a hash
     * even though they are unequal.
     */
    public final int hashCode() {
        return ObjectsCompat.hash(this.packageName, this.uid);
    }
}
