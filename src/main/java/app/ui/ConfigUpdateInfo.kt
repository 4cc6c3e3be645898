/*
 * Exposes update-related configuration values through the MediaFileInfo properties, reading each
 * one from the ConfigProvider singleton on every access instead of storing it, so a value always
 * follows the current configuration. The same class also serves as a window-insets listener, and
 * its companion turns style properties into platform Property objects, choosing the type by API
 * level.
 */
package app.ui

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.util.Property
import android.view.View
import fr.m6.m6replay.provider.ConfigProvider
import app.ui2.MediaFileInfo
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ConfigUpdateInfo : MediaFileInfo, OnApplyWindowInsetsListener {
    override val priority: Int
        get() = ConfigProvider.getInstance().getInt("updateFrequency")

    override val name: String
        get() = ConfigProvider.getInstance().getString("updateTitle")

    override val size: Long
        get() = ConfigProvider.getInstance().getLong("updateMinimumVersion")

    override val path: String
        get() = ConfigProvider.getInstance().getString("updateBlockedMessage")

    /**
     * The string stored under updateStoreUrl is parsed into a Uri each time the property is read.
     */
    override val uri: Uri
        get() = Uri.parse(ConfigProvider.getInstance().get("updateStoreUrl"))

    /**
     * Runs the default inset handling on v, but discards its result and hands the incoming insets
     * back unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        ViewCompat.onApplyWindowInsets(v, insets)
        return insets
    }

    override val mimeType: String
        get() = ConfigProvider.getInstance().getString("updateBlockedTitle")

    override val modifiedTime: Long
        get() = ConfigProvider.getInstance().getLong("updateLatestVersion")

    override val checksum: String
        get() = ConfigProvider.getInstance().getString("updateMessage")

    override val count: Int
        get() = ConfigProvider.getInstance().getInt("updateMinimumOsVersionToUpdate")

    companion object {
        // On API 24 and above the adapter is wrapped in a FloatPropertyWrapper under the adapter's
        // own name; on older devices the adapter is returned as-is, since it already is a
        // Property.
        @TargetApi(Build.VERSION_CODES.N)
        @JvmStatic
        fun <T> asFloatProperty(adapter: FloatStyleProperty<T>): Property<T, Float> {
            @Suppress("UNCHECKED_CAST")
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                FloatPropertyWrapper(adapter, adapter.name)
            else
                adapter as Property<T, Float>
        }

        // Same API-level choice as asFloatProperty, using IntPropertyWrapper for integer adapters.
        @TargetApi(Build.VERSION_CODES.N)
        @JvmStatic
        fun <T> asIntProperty(adapter: IntStyleProperty<T>): Property<T, Int> {
            @Suppress("UNCHECKED_CAST")
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                IntPropertyWrapper(adapter, adapter.name)
            else
                adapter as Property<T, Int>
        }
    }
}
