package fr.m6.m6replay.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.pm.PackageInfoCompat;

import com.sollevia.common.util.DebugLog;

import hu.welnovik.android.rtlmost.R;

import java.util.List;
import java.util.Locale;

/**
 * Static helpers for package info, Play Store links and process identity.
 */
public class ApplicationUtils {

    /**
     * @return 0 if not available
     */
    public static long getCurrentVersionCode(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0: the version fields come with the base package info.
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Returned as a long because PackageInfoCompat combines the major and minor version
            // codes where the platform supports it.
            return PackageInfoCompat.getLongVersionCode(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen
            return 0;
        }
    }

    /**
     * @return null if not available
     */
    public static String getCurrentVersionName(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen
            return null;
        }
    }

    /**
     * Reads a string resource that is fixed per build, which is why the lint warning is
     * suppressed.
     */
    @SuppressWarnings("SameReturnValue")
    public static String getCustomerName(Context context) {
        //noinspection ResourceType
        return context.getString(R.string.all_customerName);
    }

    @SuppressWarnings("SameReturnValue")
    public static String getApplaunchName(Context context) {
        //noinspection ResourceType
        return context.getString(R.string.all_applaunchName);
    }

    @SuppressWarnings("SameReturnValue")
    public static String getCustomerParameter(Context context) {
        //noinspection ResourceType
        return context.getString(R.string.all_customerParameter);
    }

    @SuppressWarnings("SameReturnValue")
    public static String getCapacityToken(Context context) {
        //noinspection ResourceType
        return context.getString(R.string.all_capacityToken);
    }

    /**
     * @return true if the application is installed on external storage medium, false otherwise or if PackageManager.NameNotFoundException
     */
    public static boolean isInstalledOnExternalStorage(final Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Tests only the external-storage bit of the application flags.
            return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @return Uri of the current application on the play store
     */
    public static Uri getApplicationPlayStoreUri(Context context) {
        // Locale.US keeps the formatting independent of the device locale. The package name is
        // inserted without encoding.
        return Uri.parse(String.format(Locale.US, "https://play.google.com/store/apps/details?id=%s", context.getPackageName()));
    }

    /**
     * @return Uri of the current application subscription on the play store
     */
    public static Uri getApplicationPlayStoreSkuUri(Context context, String sku) {
        // Positional arguments put the sku first and the package second. The sku is not
        // URL-encoded.
        return Uri.parse(String.format(Locale.US, "https://play.google.com/store/account/subscriptions?sku=%1$s&package=%2$s",
                sku, context.getPackageName()));
    }

    /**
     * Start the current application on the Play Store
     */
    public static void startApplicationPlayStoreActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, getApplicationPlayStoreUri(context));
        // Restricted to the Play Store app. If it is absent, the ActivityNotFoundException below
        // is only logged.
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.printStackTrace(e);
        }
    }

    /**
     * Start the current application sku on the Play Store
     */
    public static void startApplicationPlayStoreSkuActivity(Context context, String sku) {
        Intent intent = new Intent(Intent.ACTION_VIEW, getApplicationPlayStoreSkuUri(context, sku));
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.printStackTrace(e);
        }
    }

    @SuppressWarnings({"SameParameterValue", "deprecation"})
    public static boolean isInProcess(Context context, String packageName) {
        try {
            // The current pid is looked up in the running process list to find this process's
            // name.
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // A null manager, a null list or any exception all end in false.
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
            if (runningProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (myPid == processInfo.pid) {
                        // The first pid match decides the result by comparing names.
                        return packageName.equals(processInfo.processName);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * @return true if this code is executed in the main process
     */
    public static boolean isInMainProcess(Context context) {
        // The main process is named after the package. Processes declared with a ":suffix" have a
        // different name.
        return isInProcess(context, context.getPackageName());
    }

    /**
     * Try to get the class of the activity of an intent
     *
     * @param intent the intent to determine the class to
     * @return null if the class couldn't be determined, the class otherwise
     */
    public static Class<? extends Activity> getLaunchActivityClass(Intent intent) {
        // Null intent, component or class name yields null. Whatever class the component names is
        // returned.
        Class activityClass = null;
        // Get activity class to launch
        ComponentName componentName = intent != null ? intent.getComponent() : null;
        String className = componentName != null ? componentName.getClassName() : null;
        if (className != null) {
            try {
                // Class.forName also initializes the loaded class.
                activityClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                DebugLog.printStackTrace(e);
            }
        }
        return activityClass;
    }
}
