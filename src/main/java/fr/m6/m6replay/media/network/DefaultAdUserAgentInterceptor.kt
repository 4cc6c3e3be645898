/*
 * Supplies the user agent for ad network requests, built once at construction from the app's
 * label, version name and code, package name, Android SDK level and device model.
 */
package fr.m6.m6replay.media.network

import android.content.Context
import android.os.Build
import network.AdUserAgentInterceptor
import media.getVersionCode
import media.getVersionName
import javax.inject.Inject

class DefaultAdUserAgentInterceptor @Inject constructor(
    context: Context
) : AdUserAgentInterceptor() {

    /**
     * Example: label MyApp, version 2.1, code 210, package com.example.app, SDK 33 and model Pixel
     * 7 give "MyApp/2.1 (com.example.app; VersionCode:210; Android SDK 33) okhttp/4.9.3 Pixel 7".
     */
    override var userAgent: String? = buildString {
        val pm = context.packageManager
        append(context.applicationInfo.loadLabel(pm))
        append('/')
        append(context.getVersionName())
        append(" (")
        append(context.packageName)
        append("; VersionCode:")
        append(context.getVersionCode())
        append("; Android SDK ")
        append(Build.VERSION.SDK_INT)
        append(") okhttp/4.9.3 ")
        append(Build.MODEL)
    }
}
