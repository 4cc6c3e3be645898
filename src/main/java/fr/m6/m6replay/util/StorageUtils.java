package fr.m6.m6replay.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollevia.common.util.DebugLog;

public class StorageUtils {


    /**
     * @return the formatted space currently available for internal memory
     */
    @NonNull
    public static String getInternalAvailableFormattedSize(Context context) {
        StatFs statFs = getInternalStatFs();
        if (statFs != null) {
            long availableSize = getAvailableSize(statFs);
            return formatFileSize(context, availableSize);
        } else {
            // Returned when no StatFs could be created.
            return "unknown";
        }
    }

    /**
     * @return the formatted space currently available for external storage
     */
    @NonNull
    public static String getExternalAvailableFormattedSize(Context context) {
        StatFs statFs = getExternalStatFs();
        if (statFs != null) {
            long availableSize = getAvailableSize(statFs);
            return formatFileSize(context, availableSize);
        } else {
            // Tells an unmounted medium apart from other StatFs failures.
            if (!isExternalStorageAvailable()) {
                return "unmounted";
            } else {
                return "unknown";
            }
        }
    }

    /**
     * @return the available size in bytes (available blocks * block size)
     */
    public static long getAvailableSize(@NonNull StatFs statFs) {
        // Example: 1,000,000 free blocks of 4096 bytes gives 4,096,000,000 bytes. Long arithmetic
        // keeps sizes like this from overflowing an int.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /**
     * Get the {@link StatFs} instance for internal memory
     *
     * @return an instance of {@link StatFs} or null if the data directory is not available
     */
    @Nullable
    public static StatFs getInternalStatFs() {
        try {
            // Measures the directory returned by Environment.getDataDirectory.
            return new StatFs(Environment.getDataDirectory().getAbsolutePath());
        } catch (IllegalStateException e) {
            DebugLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * Get the {@link StatFs} instance for external memory (external storage medium)
     *
     * @return an instance of {@link StatFs} or null if the external directory is not available
     */
    @Nullable
    public static StatFs getExternalStatFs() {
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        } catch (IllegalStateException | IllegalArgumentException e) {
            DebugLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * @return true if the external storage medium is mounted
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String formatFileSize(Context context, long size) {
        // The size is formatted with the context's locale and units.
        return Formatter.formatFileSize(context, size);
    }
}
