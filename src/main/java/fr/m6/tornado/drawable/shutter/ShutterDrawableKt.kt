@file:JvmName("ShutterDrawableKt")

package fr.m6.tornado.drawable.shutter

import android.graphics.PorterDuff

/** Default mode of the overlay paint */
internal val defaultMode = PorterDuff.Mode.SRC_OVER
