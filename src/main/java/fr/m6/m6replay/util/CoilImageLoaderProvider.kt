/*
 * Builds a Coil ImageLoader whose OkHttp client carries the injected user-agent interceptor and
 * the pre-Lollipop-MR1 TLS setup, registers the injected mapper as a component, and uses a memory
 * cache plus a disk cache in "image_cache" under the app cache directory. Each call to get()
 * builds a new loader, and before returning it removes any leftover "picasso-cache" directory.
 */
package fr.m6.m6replay.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build

import androidx.core.content.getSystemService

import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

import fr.m6.m6replay.helper.ssl.enableTlsPreLollipopMR1

import fr.m6.m6replay.helper.image.CoilAutoImageMapper
import com.obnomex.utils.network.useragent.UserAgentInterceptor

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import okhttp3.OkHttpClient

@Singleton
class CoilImageLoaderProvider @Inject constructor(
    private val context: Context,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val coilAutoImageMapper: CoilAutoImageMapper,
) : Provider<ImageLoader> {

    override fun get(): ImageLoader {
        val builder =
            ImageLoader.Builder(context)
                .okHttpClient(
                    OkHttpClient.Builder()
                        .also { it.enableTlsPreLollipopMR1() }
                        .addInterceptor(userAgentInterceptor)
                        .build()
                )
                .components {
                    add(coilAutoImageMapper)
                }
                .allowHardware(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                .allowRgb565(context.getSystemService<ActivityManager>()?.isLowRamDevice ?: false)
                .crossfade(100)
                .memoryCache {
                    MemoryCache.Builder(context)
                        .build()
                }
                .diskCache {
                    DiskCache.Builder()
                        .directory(context.cacheDir.resolve("image_cache"))
                        .build()
                }
        // Removes the disk cache left over by Picasso.
        deleteOldPicassoCache()
        return builder.build()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun deleteOldPicassoCache() {
        // Any Exception thrown while resolving or deleting the directory is caught and ignored, so
        // cleanup cannot make get() throw.
        try {
            val oldCacheDirectory = context.cacheDir.resolve("picasso-cache")
            if (oldCacheDirectory.exists()) {
                oldCacheDirectory.deleteRecursively()
            }
        } catch (e: Exception) {
        }
    }
}
