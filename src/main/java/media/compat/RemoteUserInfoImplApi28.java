/*
 * Subclass used on API 28 and above. It keeps the same package, pid and uid fields as the base
 * class and adds construction from, and package lookup on, the platform RemoteUserInfo.
 */
package media.compat;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfoImplApi28 extends RemoteUserInfoImplBase {
    public RemoteUserInfoImplApi28(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public RemoteUserInfoImplApi28(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        // Copies package, pid and uid out of the platform object, so equality is decided by the
        // base class fields alone.
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }

    public static String getPackageName(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        return remoteUserInfo.getPackageName();
    }
}
