package media.compat;

import android.media.session.MediaSessionManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Identifies a remote media controller by package name, pid and uid. It stores one implementation
 * object, chosen by SDK level, and delegates equals and hashCode to it, so two compat objects are
 * equal exactly when their implementations are.
 */
public final class RemoteUserInfoCompat {
    /**
     * Holds the identity data; the class reads it only for equality and hashing.
     */
    public RemoteUserInfoImplBase impl;

    public RemoteUserInfoCompat(String packageName, int pid, int uid) {
        // A null package name throws NullPointerException and an empty one throws
        // IllegalArgumentException, so every stored package name is non-empty.
        Objects.requireNonNull(packageName, "package shouldn't be null");
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("packageName should be nonempty");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.impl = new RemoteUserInfoImplApi28(packageName, pid, uid);
        } else {
            this.impl = new RemoteUserInfoImplBase(packageName, pid, uid);
        }
    }

    /**
     * Always builds the API 28 implementation regardless of the running version, since its input
     * is a platform RemoteUserInfo.
     */
    public RemoteUserInfoCompat(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        String packageName = RemoteUserInfoImplApi28.getPackageName(remoteUserInfo);
        Objects.requireNonNull(packageName, "package shouldn't be null");
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("packageName should be nonempty");
        }
        this.impl = new RemoteUserInfoImplApi28(remoteUserInfo);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserInfoCompat)) {
            return false;
        }
        // Delegates to the implementation's equals, where a negative pid on either side is
        // ignored.
        return this.impl.equals(((RemoteUserInfoCompat) obj).impl);
    }

    public final int hashCode() {
        return this.impl.hashCode();
    }
}
