/*
 * Holds the app's cloud-to-device messaging permission name as a string constant.
 */
package hu.welnovik.android.rtlmost;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="hu.welnovik.android.rtlmost.permission.C2D_MESSAGE";
    }
}
