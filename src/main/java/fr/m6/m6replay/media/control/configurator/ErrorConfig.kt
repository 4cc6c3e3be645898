/*
 * Holds everything DefaultErrorConfigurator reads; null fields select its defaults, and a null
 * button action leaves that button without text.
 */
package fr.m6.m6replay.media.control.configurator

import android.content.Context

import fr.m6.m6replay.media.control.ErrorControl

data class ErrorConfig(
        val context: Context,
        val control: ErrorControl,
        val code: String?,
        val message: String?,
        val button1Text: String?,
        val button2Text: String?,
        val drawablePath: String?,
        val button1Action: Runnable?,
        val button2Action: Runnable?)
