/*
 * Builds the app's Coil ImageLoader. Requests go through an OkHttp client carrying the user-agent
 * interceptor, and the component registry holds the size-check interceptor and the auto-sizing
 * mapper. Each call to get builds a new loader and client.
 */
package com.obnomex.plugin.imageloader.coil

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Build
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.obnomex.component.image.interceptor.ImageSizeCheckInterceptor
import com.obnomex.utils.network.useragent.UserAgentInterceptor
import coil.ComponentRegistry
import coil.ImageLoader
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import androidx.core.content.ContextCompat
import okhttp3.OkHttpClient
import v90.configureOkHttpClient

/**
 * Provide an [ImageLoader] using [CoilAutoImageMapper] to resolve image URIs.
 */
@Singleton
class CoilImageLoaderProvider @Inject constructor(
    private val context: Context,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val coilAutoImageMapper: CoilAutoImageMapper,
    private val imageSizeCheckInterceptor: ImageSizeCheckInterceptor
) : Provider<ImageLoader> {

    override fun get(): ImageLoader = ImageLoader.Builder(context).apply {
        val client = OkHttpClient.Builder().apply {
            // The shared configuration is applied first, and the user-agent interceptor is added
            // after it.
            configureOkHttpClient(this)
            addInterceptor(userAgentInterceptor)
        }.build()
        callFactory(client)
        components(
            ComponentRegistry.Builder().apply {
                add(imageSizeCheckInterceptor)
                // Registered for the Uri type, so only Uri data reaches the mapper.
                add(coilAutoImageMapper, Uri::class.java)
            }.build()
        )
        allowHardware(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        // Allows RGB565 bitmaps only on low-RAM devices. If ActivityManager is unavailable, this
        // is treated as false.
        allowRgb565(ContextCompat.getSystemService(context, ActivityManager::class.java)?.isLowRamDevice ?: false)
        crossfade(100)
        memoryCache { MemoryCache.Builder(context).build() }
        // Cached images are kept in an image_cache folder inside the app cache directory.
        diskCache { DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build() }
    }.build()
}
