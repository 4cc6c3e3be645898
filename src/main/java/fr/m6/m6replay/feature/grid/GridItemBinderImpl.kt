/*
 * Fills one grid card template from a NavigationEntry: the icon, the label, its colour, the
 * background image with its tint, and the click listener. The icon is loaded through IconsHelper
 * using the injected ServiceIconType. Whether the entry has an image chooses the theme the label
 * colour comes from. Whether it has a label or icon decides if the background is tinted. A null
 * entry resets the template instead.
 */
package fr.m6.m6replay.feature.grid

import android.graphics.PorterDuff
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.tornado.grid.binder.GridItemBinder
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.feature.layout.inject.GridServiceIconType
import fr.m6.tornado.atoms.tornadoColorPrimary
import fr.m6.tornado.atoms.tornadoColorTertiary60
import fr.m6.tornado.grid.template.GridItemTemplate
import fr.m6.tornado.view.setDrawable
import fr.m6.tornado.view.setDrawableOrGone
import image.ImageLoader
import javax.inject.Inject
import app.ui2.TextViewUtils
import app.resources4.StyleResources as StyleRes
import app.ui.BoundInvokeAction

class GridItemBinderImpl @Inject constructor(
    @GridServiceIconType private val serviceIconType: ServiceIconType,
    private val iconsHelper: IconsHelper
) : GridItemBinder<NavigationEntry> {
    /**
     * Called with a null item, the method takes the run branch and resets the template instead of
     * filling it.
     */
    override fun bind(item: NavigationEntry?, template: GridItemTemplate, listener: ((NavigationEntry) -> Unit)?) {
        item?.let { entry ->
            val context = template.view.context
            // The loaded drawable is kept because it is used twice: it is shown now, and further
            // down it decides whether the background gets a tint.
            val icon = iconsHelper.loadDrawable(context, entry.icon, serviceIconType)
            template.iconImageView.setDrawableOrGone(icon, entry.icon?.caption)
            TextViewUtils.setTextOrHide(template.labelTextView, entry.label)

            // With an image, the label takes its primary colour from the dark overlay theme;
            // without one, it takes it from the view's own theme.
            val hasBackground = entry.image != null
            // Colouring is skipped when the label view ended up GONE after setTextOrHide.
            if (template.labelTextView.visibility != View.GONE) {
                val color = (
                    if (hasBackground) {
                        ContextThemeWrapper(
                            template.view.context,
                            StyleRes.ThemeOverlay_Tornado_Dark
                        ).theme
                    } else {
                        template.view.context.theme
                    }
                ).tornadoColorPrimary()

                template.labelTextView.setTextColor(color)
            }
            ImageLoader.load(template.backgroundImageView, entry.image)
            // With neither label nor icon, the background image is left untinted. Otherwise it
            // gets the dark overlay's background colour at 60%, a veil that the picture shows
            // through, and SRC_ATOP keeps the image's transparent areas clear.
            if (entry.label == null && icon == null) {
                template.backgroundImageView.clearColorFilter()
            } else {
                val darkThemeWrapper = ContextThemeWrapper(
                    template.view.context,
                    StyleRes.ThemeOverlay_Tornado_Dark
                )
                template.backgroundImageView.setColorFilter(darkThemeWrapper.theme.tornadoColorTertiary60(), PorterDuff.Mode.SRC_ATOP)
            }
            // Binds the listener to this entry. When the listener is null, the card's listener is
            // set to null, so a recycled card keeps no click from its previous entry.
            val clickAction = listener?.let { click -> BoundInvokeAction(click, entry) }
            template.cardView.setOnClickListener(clickAction?.let { action -> View.OnClickListener { action() } })
        } ?: run {
            template.iconImageView.setDrawableOrGone(null, null)
            template.backgroundImageView.setDrawable(null, null)
            TextViewUtils.setTextOrHide(template.labelTextView, null)
            template.cardView.setOnClickListener(null)
        }
    }
}
