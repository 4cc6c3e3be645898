package app.bundle2;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public final class UserUnlockCompat {

    /**
     * @param context the context used to get the user manager
     * @return whether the user is unlocked; always true before API 24
     */
    public static boolean isUserUnlocked2(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return UserUnlockApi24.isUserUnlocked3(context);
        } else {
            return true;
        }
    }

    public static final class UserUnlockApi24 {
        private UserUnlockApi24() {
        }

        public static boolean isUserUnlocked3(Context context) {
            // Can be false during direct boot, before the user first unlocks after a restart, when
            // credential-protected storage is unavailable.
            return context.getSystemService(UserManager.class).isUserUnlocked();
        }
    }

    private UserUnlockCompat() {
    }
}
