package fr.m6.m6replay.feature.profile.provider

import androidx.annotation.StringRes

/**
 * Gives the string resource that shows a value of an enum (null gives the hint).
 */
interface EnumResourceProvider<T> {
    @StringRes
    fun getStringRes(e: T?): Int
}
