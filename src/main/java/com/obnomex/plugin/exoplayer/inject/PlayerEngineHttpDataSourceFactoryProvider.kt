package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import network.OkHttpBuilderConfig
import po0.f1_2
import po0.h1_2
import r5.t_2
import hu.welnovik.android.rtlmost.R

class PlayerEngineHttpDataSourceFactoryProvider @Inject constructor(
    private val context: Context
) : Provider<t_2> {

    override fun get(): t_2 {
        // Example result: "MyApp/1.2.0 (Linux;Android 14) AndroidXMedia3/1.4.1".
        val userAgent = buildString {
            val appDisplayName = context.getString(R.string.all_appDisplayName)
            append(appDisplayName)
            append("/")
            var versionName = "?"
            try {
                val packageName = context.packageName
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)

                versionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // the version stays "?"
            }
            append(versionName)
            append(" (Linux;Android ")
            append(Build.VERSION.RELEASE)
            append(") ")
            append("AndroidXMedia3/1.4.1")
        }

        val builder = f1_2().apply {
            b(8L, TimeUnit.SECONDS)
            c(8L, TimeUnit.SECONDS)
            h = true
        }
        OkHttpBuilderConfig.configure(builder)

        // The client is built after OkHttpBuilderConfig.configure, so any changes configure makes
        // to the builder are included.
        val client = h1_2(builder)

        return t5.a_2(client).apply {
            c = userAgent
        }
    }
}
