package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.player.listeners.ActionClickListener
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import fr.m6.tornado.atoms.resolveDrawableAttribute

/**
 * Utility object for Toolbar-related operations.
 */
object ToolbarUtils {

    /**
     * Sets up a Toolbar with a title, logo, and navigation icon.
     */
    fun setupToolbar(
        toolbar: Toolbar,
        title: String?,
        logo: Drawable?,
        showNavIcon: Boolean,
        visibility: Boolean,
        onBackPressed: () -> Unit,
    ) {
        // Set the logo and title
        if (logo != null) {
            // A logo replaces the text title. The title becomes the logo's content description so
            // screen readers still announce it.
            toolbar.logo = logo
            toolbar.logoDescription = title
            toolbar.title = null
        } else {
            toolbar.logo = null
            toolbar.logoDescription = null
            toolbar.title = title
        }

        // Set the navigation icon and click listener
        val clickListener = if (showNavIcon) ActionClickListener(onBackPressed, 5) else null
        // Both branches set or clear the icon and listener, so a reused toolbar never keeps state
        // from an earlier call.
        if (clickListener != null) {
            // Set the navigation icon
            val ctx: Context = toolbar.context
            // Resolved from the theme attribute on every call, so the icon follows the toolbar
            // context's theme.
            toolbar.navigationIcon = ctx.resolveDrawableAttribute(AttrIds.ic_arrowleftwithbase)
            // Set the navigation click listener
            toolbar.setNavigationOnClickListener(clickListener)
        } else {
            toolbar.navigationIcon = null
            toolbar.setNavigationOnClickListener(null)
        }

        // GONE rather than INVISIBLE, so a hidden toolbar takes no layout space.
        toolbar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Sets up a Toolbar whose navigation icon calls [Activity.onBackPressed].
     */
    fun setupToolbarWithActivity(
        toolbar: Toolbar,
        activity: Activity,
        title: String?,
        titleLogo: Drawable?,
        showNavIcon: Boolean,
        visibility: Boolean,
    ) {
        setupToolbar(
            toolbar, title, titleLogo, showNavIcon, visibility,
        ) {
            activity.onBackPressed()
        }
    }

    /**
     * Sets up a Toolbar with a title and navigation icon (no separate title logo).
     */
    fun setupToolbarSimple(
        toolbar: Toolbar,
        activity: Activity,
        title: String?,
        showNavIcon: Boolean,
        visibility: Boolean,
    ) {
        // Passing a null logo means the text title is always shown.
        setupToolbarWithActivity(toolbar, activity, title, null, showNavIcon, visibility)
    }
}
