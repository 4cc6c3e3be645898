/*
 * Fills an ErrorControl from an ErrorConfig, starting from a reset control and then setting
 * background, logo, title, description, error code and both buttons. There are two logo paths.
 * Without drawablePath, a header logo sized by device type is shown along with the default title.
 * With drawablePath, a bitmap is loaded from that path and the title is hidden. A null message or
 * null retry text falls back to string resources. Each button gets text only when its action is
 * non-null.
 */
package fr.m6.m6replay.media.control.configurator

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat


import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.drawable.HeaderLogoHandler
import fr.m6.m6replay.drawable.HeaderLogoType
import fr.m6.m6replay.drawable.TwoImagesHeaderDrawable
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.model.DeviceType
import fr.m6.m6replay.model.Theme

import hu.welnovik.android.rtlmost.R

class DefaultErrorConfigurator : ErrorConfigurator {

    override fun configureError(config: ErrorConfig) {
        val control = config.control
        val context = config.context
        val code = config.code
        val message = config.message
        val button1 = config.button1Text
        val button2 = config.button2Text
        val drawablePath = config.drawablePath
        val action1 = config.button1Action
        val action2 = config.button2Action

        // Reset
        control.reset()

        // The solid error colour is set only when this boolean resource is false; otherwise the
        // background stays as reset left it.
        if (!context.resources.getBoolean(R.bool.z_enabled)) {
            control.setImageBackground(ColorDrawable(ContextCompat.getColor(context, R.color.color_player_error)))
        }

        if (drawablePath == null) {
            // Logo
            val headerLogoType = if (AppManager.SingletonHolder.sInstance.mDeviceType == DeviceType.PHONE) HeaderLogoType.TYPE_MEDIUM else HeaderLogoType.TYPE_XLARGE
            // Phones get the medium logo and every other device type gets the extra-large one; a
            // null result leads to a null logo.
            val headerLogo = HeaderLogoHandler.createHeaderLogo(context, headerLogoType)
            val logo: Drawable?
            if (headerLogo != null) {
                // This cast expects any non-null header logo to be a TwoImagesHeaderDrawable; any
                // other type throws ClassCastException.
                val headerDrawable = headerLogo as TwoImagesHeaderDrawable
                headerDrawable.setStartColor(Theme.DEFAULT_H1)
                logo = headerDrawable.drawable
            } else {
                logo = null
            }
            control.setLogo(logo)
            control.setTitleVisibility(View.VISIBLE)
            control.setTitle(context.getString(R.string.player_defaultError_title))
        } else {
            control.setTitleVisibility(View.GONE)
            val scaleMode = BundleDrawable.ScaleMode.CENTER
            val logoBitmap = BundleDrawable.loadBitmap(context, drawablePath, null)
            val logo: Drawable?
            if (logoBitmap != null || 0 ushr 24 != 0) {
                // The loaded bitmap is wrapped in a BundleDrawable with CENTER scaling.
                logo = BundleDrawable(BitmapDrawable(context.resources, logoBitmap), 0, scaleMode)
            } else {
                logo = null
            }
            control.setLogo(logo)
        }

        // Description
        control.setDescription(message ?: context.getString(R.string.player_load_error))

        // Code error
        control.setErrorCode(code)

        // Retry button
        val finalRetryText = if (button1 == null) context.getString(R.string.all_retry) else button1
        // For example, with action1 set and button1 null, the button shows the retry string; with
        // action1 null, it gets no text even if button1 was given.
        control.setButton1Text(if (action1 == null) null else finalRetryText)

        // Cancel button
        control.setButton2Text(if (action2 == null) null else button2)

        //Actions
        control.setButton1Action(action1)
        control.setButton2Action(action2)

        // setButton1Drawable(0) runs only when the caller supplied its own text, so the default
        // retry label keeps the control's current drawable.
        if (button1 != null) {
            control.setButton1Drawable(0)
        }

        if (button2 != null) {
            control.setButton2Drawable(0)
        }
    }
}
